/*
 * Base adapter for LeftListBean rows. It returns item_ppt_left as the single row layout, and a
 * subclass must implement onBindView to populate it.
 */
package com.course.app.adapter

import android.content.Context
import com.course.app.R
import com.course.common.base.BaseRecyclerAdapter
import com.course.common.base.BaseRecyclerHolder
import com.course.common.bean.LeftListBean

abstract class PptLeftAdapter(private val context: Context) :
    BaseRecyclerAdapter<LeftListBean>(context) {

    override fun getItemLayoutId(): Int {
        return R.layout.item_ppt_left
    }

    abstract override fun onBindView(holder: BaseRecyclerHolder, position: Int)
}

/*
 * Base adapter for PptContentListInfo rows. It shares item_ppt_right with PptRightAdapter, so a
 * layout change affects both lists, and subclasses do the binding.
 */
package com.course.app.adapter

import android.content.Context
import com.course.app.R
import com.course.app.info.PptContentListInfo
import com.course.common.base.BaseRecyclerAdapter
import com.course.common.base.BaseRecyclerHolder

abstract class PptRightAdapter2(private val context: Context) :
    BaseRecyclerAdapter<PptContentListInfo>(context) {

    override fun getItemLayoutId(): Int {
        return R.layout.item_ppt_right
    }

    abstract override fun onBindView(holder: BaseRecyclerHolder, position: Int)
}

/*
 * Base adapter for PptTypeInfo.Data entries. Each row is inflated from the status_item layout, and
 * a concrete subclass must provide onBindView to bind it.
 */
package com.course.app.adapter

import android.content.Context
import com.course.app.R
import com.course.app.info.PptTypeInfo
import com.course.common.base.BaseRecyclerAdapter
import com.course.common.base.BaseRecyclerHolder

abstract class PptTypeListAdapter(private val context: Context) :
    BaseRecyclerAdapter<PptTypeInfo.Data>(context) {

    override fun getItemLayoutId(): Int {
        return R.layout.status_item
    }

    abstract override fun onBindView(holder: BaseRecyclerHolder, position: Int)
}

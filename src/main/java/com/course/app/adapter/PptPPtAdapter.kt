/*
 * Base adapter for MbList rows. It shares item_ppt_right_tj with PptRightTjAdapter, so a layout
 * change affects both lists, and subclasses do the binding.
 */
package com.course.app.adapter

import android.content.Context
import com.course.app.R
import com.course.app.data.MbList
import com.course.common.base.BaseRecyclerAdapter
import com.course.common.base.BaseRecyclerHolder

abstract class PptPPtAdapter(private val context: Context) :
    BaseRecyclerAdapter<MbList>(context) {

    override fun getItemLayoutId(): Int {
        return R.layout.item_ppt_right_tj
    }

    abstract override fun onBindView(holder: BaseRecyclerHolder, position: Int)
}

/*
 * Base adapter for PPtTemplateBean.DataBean.ListBean rows. It shares item_ppt_right with
 * PptRightAdapter2, so a layout change affects both lists, and subclasses do the binding.
 */
package com.course.app.adapter

import android.content.Context
import com.course.app.R
import com.course.common.base.BaseRecyclerAdapter
import com.course.common.base.BaseRecyclerHolder
import com.course.common.bean.PPtTemplateBean

abstract class PptRightAdapter(private val context: Context) :
    BaseRecyclerAdapter<PPtTemplateBean.DataBean.ListBean>(context) {

    override fun getItemLayoutId(): Int {
        return R.layout.item_ppt_right
    }

    abstract override fun onBindView(holder: BaseRecyclerHolder, position: Int)
}

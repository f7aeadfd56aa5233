/*
 * Base adapter for PptListResourceBean.DataBean entries. Every row uses item_ppt_list_resource,
 * and onBindView stays abstract, so a subclass decides how each entry appears.
 */
package com.course.app.adapter

import android.content.Context
import com.course.app.R
import com.course.app.data.PptListResourceBean
import com.course.common.base.BaseRecyclerAdapter
import com.course.common.base.BaseRecyclerHolder

abstract class PptResourceListAdapter(private val context: Context) :
    BaseRecyclerAdapter<PptListResourceBean.DataBean>(context) {

    override fun getItemLayoutId(): Int {
        return R.layout.item_ppt_list_resource
    }

    abstract override fun onBindView(holder: BaseRecyclerHolder, position: Int)
}

package com.course.app.adapter

import android.content.Context
import com.course.app.R
import com.course.common.base.BaseRecyclerAdapter
import com.course.common.base.BaseRecyclerHolder
import com.course.common.bean.PPT_Rmjc_bean

/**
 * Shares item_voide_01 with PptVideoAdapter, so a layout change affects both lists; subclasses
 * do binding.
 */
abstract class PptVideoDetailsAdapter(private val context: Context) :
    BaseRecyclerAdapter<PPT_Rmjc_bean.DataBean.SearchListsBean>(context) {

    override fun getItemLayoutId(): Int {
        return R.layout.item_voide_01
    }

    abstract override fun onBindView(holder: BaseRecyclerHolder, position: Int)
}

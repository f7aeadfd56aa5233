/*
 * Base adapter for PptHomeListBean.DataBean entries. It fixes every row to item_ppt_home_list and
 * leaves onBindView abstract, so subclasses fill in each row.
 */
package com.course.app.adapter

import android.content.Context
import com.course.app.R
import com.course.common.base.BaseRecyclerAdapter
import com.course.common.base.BaseRecyclerHolder
import com.course.common.data.PptHomeListBean

abstract class HomePptListAdapter(private val context: Context) :
    BaseRecyclerAdapter<PptHomeListBean.DataBean>(context) {

    override fun getItemLayoutId(): Int {
        return R.layout.item_ppt_home_list
    }

    abstract override fun onBindView(holder: BaseRecyclerHolder, position: Int)
}

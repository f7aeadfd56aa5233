/*
 * Lists course slide rows in a fixed row layout and leaves how each row is filled to a subclass,
 * which must implement onBindView.
 */
package com.course.app.course.bean

import android.content.Context
import com.course.app.R
import com.course.common.base.BaseRecyclerAdapter
import com.course.common.base.BaseRecyclerHolder

abstract class CoursePptAdapter(private val context: Context) :
    BaseRecyclerAdapter<CoursePptBean.RowsBean>(context) {

    override fun getItemLayoutId(): Int {
        return R.layout.item_ppt_right
    }

    abstract override fun onBindView(holder: BaseRecyclerHolder, position: Int)
}

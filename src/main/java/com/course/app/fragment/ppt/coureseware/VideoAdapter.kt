/*
 * Base adapter for nullable KjVideoBean items that uses item_ppt_courerare as every row's layout
 * and leaves binding to subclasses.
 */
package com.course.app.fragment.ppt.coureseware

import android.content.Context

import com.course.app.R
import com.course.common.base.BaseRecyclerAdapter
import com.course.common.base.BaseRecyclerHolder

abstract class VideoAdapter(private val context: Context) :
    BaseRecyclerAdapter<KjVideoBean?>(context) {

    abstract override fun onBindView(holder: BaseRecyclerHolder?, position: Int)

    override fun getItemLayoutId(): Int {
        return R.layout.item_ppt_courerare
    }


}

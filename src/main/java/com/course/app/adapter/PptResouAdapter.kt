/*
 * Base adapter for PptResouBean.VideosBean rows. It inflates item_ppt_resou for each row, and
 * concrete subclasses supply onBindView to fill in the views.
 */
package com.course.app.adapter

import android.content.Context
import com.course.app.R
import com.course.app.data.PptResouBean
import com.course.common.base.BaseRecyclerAdapter
import com.course.common.base.BaseRecyclerHolder

abstract class PptResouAdapter(private val context: Context) :
    BaseRecyclerAdapter<PptResouBean.VideosBean>(context) {

    override fun getItemLayoutId(): Int {
        return R.layout.item_ppt_resou
    }

    abstract override fun onBindView(holder: BaseRecyclerHolder, position: Int)
}

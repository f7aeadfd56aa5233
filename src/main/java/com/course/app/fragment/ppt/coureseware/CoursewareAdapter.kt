/*
 * Binds KeJianBean courseware entries to the item_ppt_courerare row layout. Each subclass supplies
 * onBindView, as the fragment does with an anonymous object for each list it shows.
 */
package com.course.app.fragment.ppt.coureseware

import android.content.Context

import com.course.app.R
import com.course.app.fragment.ppt.KeJianBean
import com.course.common.base.BaseRecyclerAdapter
import com.course.common.base.BaseRecyclerHolder

abstract class CoursewareAdapter(private val context: Context): BaseRecyclerAdapter<KeJianBean>(context) {
    /**
     * 决定使用哪一种布局
     *
     * @return 返回布局文件的Id
     */
    override fun getItemLayoutId(): Int {
        return R.layout.item_ppt_courerare
    }

    abstract override fun onBindView(holder: BaseRecyclerHolder, position: Int)
}

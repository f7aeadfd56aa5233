/*
 * Base adapter for a list of plain strings shown with the item_details_courerare row layout. Each
 * user must implement onBindView to fill a row.
 */
package com.course.app.fragment.ppt.coureseware

import android.content.Context

import com.course.app.R
import com.course.common.base.BaseRecyclerAdapter
import com.course.common.base.BaseRecyclerHolder

abstract class KJDetailAdapter(private val context: Context): BaseRecyclerAdapter<String>(context) {
    /**
     * 决定使用哪一种布局
     *
     * @return 返回布局文件的Id
     */
    override fun getItemLayoutId(): Int {
        return R.layout.item_details_courerare
    }

    abstract override fun onBindView(holder: BaseRecyclerHolder, position: Int)
}

/*
 * Base list adapter for DownloadBean rows. It inflates item_download for every row and leaves the
 * binding of each row to a concrete subclass's onBindView.
 */
package com.course.app.adapter

import android.content.Context
import com.course.app.R
import com.course.app.data.DownloadBean
import com.course.common.base.BaseRecyclerAdapter
import com.course.common.base.BaseRecyclerHolder

abstract class DownloadInfoAdapter(private val context: Context) :
    BaseRecyclerAdapter<DownloadBean>(context) {

    override fun getItemLayoutId(): Int {
        return R.layout.item_download
    }

    abstract override fun onBindView(holder: BaseRecyclerHolder, position: Int)
}

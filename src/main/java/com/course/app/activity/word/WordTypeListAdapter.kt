/*
 * Supplies the status_item row layout for a list of WordTypeInfo.DataBean entries and leaves each
 * row's binding to a subclass.
 */
package com.course.app.activity.word

import android.content.Context
import com.course.app.R
import com.course.common.base.BaseRecyclerAdapter
import com.course.common.base.BaseRecyclerHolder

abstract class WordTypeListAdapter(private val context: Context) :
    BaseRecyclerAdapter<WordTypeInfo.DataBean?>(context) {
    override fun getItemLayoutId(): Int {
        return R.layout.status_item
    }

    /**
     * Subclasses fill the row; the holder may be null.
     */
    abstract override fun onBindView(holder: BaseRecyclerHolder?, position: Int)
}

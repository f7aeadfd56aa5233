/*
 * Abstract adapter that fixes the row layout to item_list_word for WordInfo.RowsBean items and
 * leaves binding each row to subclasses.
 */
package com.course.app.activity.word

import android.content.Context

import com.course.app.R
import com.course.common.base.BaseRecyclerAdapter
import com.course.common.base.BaseRecyclerHolder

abstract class WordAdapter(private val context: Context) : BaseRecyclerAdapter<WordInfo.RowsBean>(context) {
    override fun getItemLayoutId(): Int {
        return R.layout.item_list_word
    }

    abstract override fun onBindView(holder: BaseRecyclerHolder, position: Int)
}

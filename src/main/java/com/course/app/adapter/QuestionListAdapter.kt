/*
 * Base adapter for QuestionInfo rows. It inflates item_question for every row and leaves
 * onBindView abstract, so only a subclass can populate the list.
 */
package com.course.app.adapter

import android.content.Context
import com.course.app.R
import com.course.app.info.QuestionInfo
import com.course.common.base.BaseRecyclerAdapter
import com.course.common.base.BaseRecyclerHolder

abstract class QuestionListAdapter(private val context: Context) :
    BaseRecyclerAdapter<QuestionInfo>(context) {

    override fun getItemLayoutId(): Int {
        return R.layout.item_question
    }

    abstract override fun onBindView(holder: BaseRecyclerHolder, position: Int)
}

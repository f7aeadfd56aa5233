/*
 * Abstract list adapter that binds AiPptHistoryInfo items into the layout_ai_ppt_history row
 * layout; callers must subclass it to supply onBindView, as the history screen does with an
 * anonymous object.
 */
package com.course.app.activity.ai

import android.content.Context
import com.course.app.R
import com.course.common.base.BaseRecyclerAdapter
import com.course.common.base.BaseRecyclerHolder

abstract class AiPptHistoryAdapter(context: Context) :
    BaseRecyclerAdapter<AiPptHistoryInfo>(context) {
    private val context: Context
    override fun getItemLayoutId(): Int {
        return R.layout.layout_ai_ppt_history
    }

    abstract override fun onBindView(holder: BaseRecyclerHolder, position: Int)

    init {
        this.context = context
    }
}

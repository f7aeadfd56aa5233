/*
 * Adapter for NotesDataListInfo items that fixes the row layout to item_notes_home and leaves
 * binding abstract, so each user must subclass it to fill the views.
 */
package com.welnozo

import android.content.Context
import com.course.app.R
import com.course.common.base.BaseRecyclerAdapter
import com.course.common.base.BaseRecyclerHolder
import com.welnozo.bean.NotesDataListInfo

abstract class NotesHomeAdapter(private val context: Context) : BaseRecyclerAdapter<NotesDataListInfo>(context) {

    override fun getItemLayoutId(): Int {
        return R.layout.item_notes_home
    }

    abstract override fun onBindView(holder: BaseRecyclerHolder, position: Int)
}

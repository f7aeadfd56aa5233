/*
 * Base adapter for TaoBaoPPtInfo.RowsBean rows. It fixes every row to item_ppt_tao_bao and
 * requires a subclass to implement onBindView for filling each row.
 */
package com.course.app.adapter

import android.content.Context
import com.course.app.R
import com.course.app.data.TaoBaoPPtInfo
import com.course.common.base.BaseRecyclerAdapter
import com.course.common.base.BaseRecyclerHolder

abstract class PptTaoBaoAdapter(private val context: Context) :
    BaseRecyclerAdapter<TaoBaoPPtInfo.RowsBean>(context) {

    override fun getItemLayoutId(): Int {
        return R.layout.item_ppt_tao_bao
    }

    abstract override fun onBindView(holder: BaseRecyclerHolder, position: Int)
}

/*
 * Base adapter for HomeItem rows. Each row is inflated from item_home_01, and binding is abstract,
 * so only a subclass can be created.
 */
package com.course.app.adapter

import android.content.Context
import com.course.app.R
import com.course.app.data.HomeItem
import com.course.common.base.BaseRecyclerAdapter
import com.course.common.base.BaseRecyclerHolder

abstract class HomeAdapter(private val context: Context) :
    BaseRecyclerAdapter<HomeItem>(context) {

    override fun getItemLayoutId(): Int {
        return R.layout.item_home_01
    }

    abstract override fun onBindView(holder: BaseRecyclerHolder, position: Int)
}

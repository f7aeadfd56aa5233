/*
 * Binds NotesTypeListInfo entries to icon-and-label cells built from item_home_top_icon_text. Each
 * holder looks up its views lazily on first bind. onBindView loads typeIcon with Glide, showing
 * the app logo if loading fails, and sets typeName as the label.
 */
package com.welnozo

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.course.app.R
import com.course.app.fragment.ppt.AppAdapter
import com.welnozo.bean.NotesTypeListInfo

class HomeTopAdapter(context: Context) : AppAdapter<NotesTypeListInfo>(context) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder()
    }

    inner class ViewHolder : AppViewHolder(R.layout.item_home_top_icon_text) {
        // The types stand in a horizontal row: each takes its own width, not the row's.
        init { itemView.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT }

        private val imageView: ImageView? by lazy { findViewById(R.id.iv_icon) }
        private val textView: TextView? by lazy { findViewById(R.id.tv_text) }


        override fun onBindView(position: Int) {
            val item = getItem(position)


            // The !! throws if the layout has no iv_icon view.
            Glide.with(context).load(item?.typeIcon).error(R.mipmap.logo).into(imageView!!)

            // The !! throws if getItem returns null for this position.
            textView?.text = item!!.typeName

        }


    }


}

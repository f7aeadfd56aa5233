/*
 * Displays TypeIconInfo items as icon-and-name cells, using the same item layout as
 * VipResourcesAdapter. Unlike that adapter, it attaches no click listener, so its cells are
 * display-only. Each holder looks up its views once when created, and each bind only sets the name
 * and loads the icon with Glide.
 */
package com.course.app.fragment.more

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.course.app.R

/**
 *  资源列表（只展示图标和名称）
 */
class VipResourcesAdapter2(val activity: Context, private val mData: List<TypeIconInfo>) :
    RecyclerView.Adapter<VipResourcesAdapter2.ViewHolder?>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.item_home_top_icon_text, parent, false)
        return ViewHolder(itemView)
    }

    /**
     * The name goes straight into the TextView, so a "\n" in it breaks the label; the icon is
     * center-cropped into mImageView.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mData[position]
        holder.textView.text = item.name
        Glide.with(activity).load(item.icon).centerCrop().into(holder.mImageView)
    }


    /**
     * An empty list shows no cells.
     */
    override fun getItemCount(): Int {
        return mData.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var textView: TextView
        var cl_item: LinearLayout
        lateinit var mImageView: RoundImageView2

        /**
         * Views are found once per holder; each id must exist in item_home_top_icon_text.
         */
        init {
            textView = itemView.findViewById(R.id.tv_text)
            mImageView = itemView.findViewById(R.id.mRoundImageView2)
            cl_item = itemView.findViewById(R.id.cl_item)
        }
    }
}

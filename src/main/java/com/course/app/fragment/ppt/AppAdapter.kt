/*
 * Generic list adapter that keeps the attached RecyclerView so inner holder subclasses can use it
 * as their inflate parent and as the source they report on a click. Each bind is passed straight
 * to the holder's onBindView.
 */
package com.course.app.fragment.ppt

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.hjq.base.BaseAdapter

/**
 * RecyclerView adapter over a list `data`. Subclasses create an [AppViewHolder] from a layout id and
 * bind it in onBindView(position); a tap on a row goes to the OnItemClickListener, if one is set.
 */
abstract class AppAdapter<T>(val context: Context) : RecyclerView.Adapter<AppAdapter<T>.AppViewHolder>() {

    var data: MutableList<T>? = null
        set(value) {
            field = value
            // Every assignment, even null or the same list, triggers a full redraw; a null list
            // makes getItemCount return 0.
            notifyDataSetChanged()
        }

    private var recyclerView: RecyclerView? = null
    private var onItemClickListener: BaseAdapter.OnItemClickListener? = null

    fun setOnItemClickListener(listener: BaseAdapter.OnItemClickListener?) {
        onItemClickListener = listener
    }

    /**
     * Returns null for an unset list or an out-of-range index instead of throwing.
     */
    fun getItem(position: Int): T? = data?.getOrNull(position)

    override fun getItemCount(): Int = data?.size ?: 0

    override fun onBindViewHolder(holder: AppViewHolder, position: Int) {
        holder.onBindView(position)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    /**
     * Inflates with the stored RecyclerView as parent but not attached, so the row gets that
     * parent's layout params. A holder built before onAttachedToRecyclerView inflates with a null
     * parent.
     */
    abstract inner class AppViewHolder(@LayoutRes layoutId: Int) :
        RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layoutId, recyclerView, false)) {

        init {
            itemView.setOnClickListener {
                onItemClickListener?.onItemClick(recyclerView, itemView, adapterPosition)
            }
        }

        fun <V : View> findViewById(id: Int): V? = itemView.findViewById(id)

        abstract fun onBindView(position: Int)
    }
}

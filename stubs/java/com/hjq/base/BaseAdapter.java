// Stand-in for the hjq base module (BaseAdapter): a RecyclerView adapter base; the app uses its item-click callback type.
package com.hjq.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /** A tap on the row at position of recyclerView. */
    public interface OnItemClickListener {
        void onItemClick(RecyclerView recyclerView, View itemView, int position);
    }
}

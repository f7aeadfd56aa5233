/*
 * Keeps one selected index over a list of titles and redraws only the two rows involved when it
 * moves. A tap goes through the click handler set in onBindViewHolder to the listener, which
 * decides whether the selection follows. The host can also move the selection directly with
 * setSelectedPosition when its pager changes page. The attached RecyclerView is stored so a tap
 * can be reported with it and the strip can scroll to the new tab.
 */
package com.course.app.fragment.ppt;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.course.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal tab strip shown above a ViewPager. Tab i stands for page i: a tap asks the
 * OnTabListener to switch, and the host marks the page it shows with setSelectedPosition.
 */
public final class TabAdapter extends RecyclerView.Adapter<TabAdapter.ViewHolder> {

    private static final int COLOR_CHECKED = Color.parseColor("#28292F");
    private static final int COLOR_UNCHECK = Color.parseColor("#6D6E72");

    private final Context mContext;
    private final List<String> mData = new ArrayList<>();
    /**
     * Starts at 0, so the first tab is drawn selected before any call; no range check is made on
     * it.
     */
    private int mSelectedPosition = 0;
    @Nullable
    private OnTabListener mListener;
    @Nullable
    private RecyclerView mRecyclerView;

    public TabAdapter(Context context) {
        mContext = context;
    }

    public void addItem(String title) {
        mData.add(title);
        // Notifies only the appended row; for example, the second title added is inserted at index
        // 1.
        notifyItemInserted(mData.size() - 1);
    }

    public void setSelectedPosition(int position) {
        // Returning early on the same index avoids a second redraw and scroll when both a tap and
        // the pager's onPageSelected report the same tab.
        if (position == mSelectedPosition) {
            return;
        }
        int old = mSelectedPosition;
        mSelectedPosition = position;
        // Both the old and new rows are rebound so the old one loses its bold face and colour;
        // moving from 0 to 1 notifies rows 0 and 1.
        notifyItemChanged(old);
        notifyItemChanged(position);
        if (mRecyclerView != null) {
            mRecyclerView.smoothScrollToPosition(position);
        }
    }

    public void setOnTabListener(@Nullable OnTabListener listener) {
        mListener = listener;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        // The hosts only set the adapter, so the strip lays itself out in a row.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(
                    new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        mRecyclerView = null;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = (TextView) LayoutInflater.from(mContext)
                .inflate(R.layout.item_frag_tab, parent, false);
        return new ViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        boolean selected = position == mSelectedPosition;
        holder.textView.setText(mData.get(position));
        holder.textView.setTextColor(selected ? COLOR_CHECKED : COLOR_UNCHECK);
        holder.textView.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        holder.textView.setOnClickListener(v -> {
            // The position is read at tap time, not captured during the bind, so it stays right
            // after rows are inserted. NO_POSITION means the row is being removed or is not laid
            // out yet.
            int clicked = holder.getAdapterPosition();
            if (clicked == RecyclerView.NO_POSITION || mRecyclerView == null || mListener == null) {
                return;
            }
            if (mListener.onTabSelected(mRecyclerView, clicked)) {
                setSelectedPosition(clicked);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        ViewHolder(TextView itemView) {
            super(itemView);
            textView = itemView;
        }
    }

    /**
     * Told when a tab is tapped; returning true marks that tab as selected.
     */
    public interface OnTabListener {
        boolean onTabSelected(RecyclerView recyclerView, int position);
    }
}

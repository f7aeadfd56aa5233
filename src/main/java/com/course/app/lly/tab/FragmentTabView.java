/*
 * FrameLayout container that forwards tab switches to a TabViewAdapter, passing itself as the
 * parent. It remembers only the current index, so repeated requests for the same tab do nothing.
 */
package com.course.app.lly.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Holds the fragment of the selected tab. The adapter creates each tab's fragment once and then
 * shows or hides it.
 */
public class FragmentTabView extends FrameLayout {
    private TabViewAdapter mAdapter;
    /**
     * -1 means no tab is shown yet, so the first in-range setCurrentItem call reaches the adapter.
     */
    private int currentPosition = -1;

    public FragmentTabView(@NonNull Context context) {
        super(context);
    }

    public FragmentTabView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FragmentTabView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(TabViewAdapter adapter) {
        this.mAdapter = adapter;
        // Reset so a new adapter gets its first item even when the index matches the one shown
        // before.
        currentPosition = -1;
    }

    public void setCurrentItem(int position) {
        if (mAdapter == null || position < 0 || position >= mAdapter.getCount()) {
            return;
        }
        if (currentPosition != position) {
            currentPosition = position;
            mAdapter.instantiateItem(this, position);
        }
    }
}

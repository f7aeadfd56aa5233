// Stand-in for the hi-ui tab module (org.devio.hi.ui.tab.bottom.TabBottomLayout): the bottom tab bar; one tab per TabBottomInfo, a tap selects it and tells the listeners.
package org.devio.hi.ui.tab.bottom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.devio.hi.ui.tab.common.IHiTabLayout;

import java.util.ArrayList;
import java.util.List;

public class TabBottomLayout extends FrameLayout implements IHiTabLayout<TabBottom, TabBottomInfo<?>> {
    private static final int BAR_HEIGHT_DP = 50;

    private final LinearLayout mBar;
    private final ColorDrawable mBarBackground = new ColorDrawable(Color.WHITE);
    private final List<OnTabSelectedListener<TabBottomInfo<?>>> mListeners = new ArrayList<>();
    private final List<TabBottom> mTabs = new ArrayList<>();
    private List<TabBottomInfo<?>> mInfoList = new ArrayList<>();
    private TabBottomInfo<?> mSelectedInfo;

    public TabBottomLayout(@NonNull Context context) {
        this(context, null);
    }

    public TabBottomLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        int barHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, BAR_HEIGHT_DP,
                getResources().getDisplayMetrics());
        View divider = new View(context);
        divider.setBackgroundColor(0xFFDDDDDD);
        addView(divider, new LayoutParams(LayoutParams.MATCH_PARENT, 1, Gravity.TOP));
        mBar = new LinearLayout(context);
        mBar.setOrientation(LinearLayout.HORIZONTAL);
        mBar.setBackground(mBarBackground);
        LayoutParams barParams = new LayoutParams(LayoutParams.MATCH_PARENT, barHeight, Gravity.BOTTOM);
        barParams.topMargin = 1;
        addView(mBar, barParams);
    }

    /** Opacity of the bar's white background, 0 (clear) to 1. */
    public void setTabAlpha(float alpha) {
        mBarBackground.setAlpha(Math.round(Math.max(0f, Math.min(1f, alpha)) * 255));
    }

    @Override
    public void inflateInfo(@NonNull List<TabBottomInfo<?>> infoList) {
        mInfoList = new ArrayList<>(infoList);
        mSelectedInfo = null;
        mTabs.clear();
        mBar.removeAllViews();
        for (TabBottomInfo<?> info : mInfoList) {
            TabBottom tab = new TabBottom(getContext());
            tab.setHiTabInfo(info);
            tab.setOnClickListener(v -> select(info));
            mTabs.add(tab);
            mBar.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        }
    }

    @Override
    public void addTabSelectedChangeListener(OnTabSelectedListener<TabBottomInfo<?>> listener) {
        mListeners.add(listener);
    }

    @Override
    public void defaultSelected(@NonNull TabBottomInfo<?> defaultInfo) {
        select(defaultInfo);
    }

    @Nullable
    @Override
    public TabBottom findTab(@NonNull TabBottomInfo<?> info) {
        for (TabBottom tab : mTabs) {
            if (tab.getHiTabInfo() == info) {
                return tab;
            }
        }
        return null;
    }

    private void select(TabBottomInfo<?> nextInfo) {
        int index = mInfoList.indexOf(nextInfo);
        if (index < 0 || nextInfo == mSelectedInfo) {
            return;
        }
        TabBottomInfo<?> prevInfo = mSelectedInfo;
        mSelectedInfo = nextInfo;
        for (TabBottom tab : mTabs) {
            tab.showSelected(tab.getHiTabInfo() == nextInfo);
        }
        for (OnTabSelectedListener<TabBottomInfo<?>> listener : new ArrayList<>(mListeners)) {
            listener.onTabSelectedChange(index, prevInfo, nextInfo);
        }
    }
}

// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout): pull-to-refresh through SwipeRefreshLayout, load-more when the RecyclerView inside reaches its end.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * The children declared in the layout are moved into an inner SwipeRefreshLayout (several children
 * are stacked in a FrameLayout first). Pull-to-refresh is on once a refresh listener is set. The
 * first RecyclerView found inside is watched: scrolling down to its last item fires the load-more
 * listener once and shows a small spinner at the bottom until finishLoadMore().
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final SwipeRefreshLayout mSwipe;
    private final ProgressBar mLoadMoreSpinner;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private RecyclerView mScrollingChild;
    private boolean mLoadingMore;

    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                startLoadMore();
            }
        }
    };

    public SmartRefreshLayout(@NonNull Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mSwipe = new SwipeRefreshLayout(context);
        // Pull-to-refresh stays off until a non-null refresh listener is set, unlike
        // SmartRefreshLayout, where refresh is on by default and a pull without a listener still
        // shows the header.
        mSwipe.setEnabled(false);
        mSwipe.setOnRefreshListener(() -> {
            if (mRefreshListener != null) {
                mRefreshListener.onRefresh(this);
            } else {
                mSwipe.setRefreshing(false);
            }
        });
        mSwipe.setOnChildScrollUpCallback((parent, child) -> {
            View scrolling = mScrollingChild != null ? mScrollingChild : child;
            return scrolling != null && scrolling.canScrollVertically(-1);
        });
        int size = (int) (32 * getResources().getDisplayMetrics().density);
        mLoadMoreSpinner = new ProgressBar(context);
        mLoadMoreSpinner.setIndeterminate(true);
        mLoadMoreSpinner.setVisibility(GONE);
        LayoutParams spinnerParams = new LayoutParams(size, size, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        spinnerParams.bottomMargin = size / 4;
        mLoadMoreSpinner.setLayoutParams(spinnerParams);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View content;
        // Any number of children is accepted and stacked here, unlike SmartRefreshLayout, which
        // takes its children as header, content and footer and throws when there are more than
        // three.
        if (getChildCount() == 1) {
            content = getChildAt(0);
            removeViewAt(0);
        } else {
            FrameLayout stack = new FrameLayout(getContext());
            while (getChildCount() > 0) {
                View child = getChildAt(0);
                ViewGroup.LayoutParams params = child.getLayoutParams();
                removeViewAt(0);
                stack.addView(child, params);
            }
            content = stack;
        }
        mSwipe.addView(content, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(mSwipe, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mLoadMoreSpinner);
        watchScrollingChild();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        watchScrollingChild();
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        mSwipe.setEnabled(listener != null);
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        watchScrollingChild();
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        mSwipe.setRefreshing(false);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        mLoadingMore = false;
        mLoadMoreSpinner.setVisibility(GONE);
        return this;
    }

    private void startLoadMore() {
        if (mLoadMoreListener == null || mLoadingMore || mSwipe.isRefreshing()) {
            return;
        }
        mLoadingMore = true;
        mLoadMoreSpinner.setVisibility(VISIBLE);
        mLoadMoreListener.onLoadMore(this);
    }

    private void watchScrollingChild() {
        // Only a RecyclerView is searched for, so load-more never fires for other scrolling
        // content such as a ListView or ScrollView, which SmartRefreshLayout also handles.
        RecyclerView found = findRecyclerView(mSwipe);
        if (found == mScrollingChild) {
            return;
        }
        if (mScrollingChild != null) {
            mScrollingChild.removeOnScrollListener(mScrollListener);
        }
        mScrollingChild = found;
        if (found != null) {
            found.addOnScrollListener(mScrollListener);
        }
    }

    private static RecyclerView findRecyclerView(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findRecyclerView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

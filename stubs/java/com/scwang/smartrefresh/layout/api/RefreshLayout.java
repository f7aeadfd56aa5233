// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api.RefreshLayout): what a refresh/load-more listener gets to end its spinner.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    /** Ends the pull-to-refresh spinner. */
    RefreshLayout finishRefresh();

    /** Ends the load-more spinner and lets the next load-more fire. */
    RefreshLayout finishLoadMore();
}

package com.zj.views.list.refresh.layout.api;

import com.zj.views.list.refresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * What a refresh callback may do with the layout that called it.
 */
public interface RefreshLayoutIn {

    void finishRefresh();

    void finishRefresh(int delayed);

    void finishLoadMore();

    void finishLoadMore(int delayed);

    void setNoMoreData(boolean noMoreData);

    void setEnableRefresh(boolean enabled);

    void setEnableLoadMore(boolean enabled);

    void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener);
}

package com.pridelio.widget.leanback.widget;

/**
 * Asked by a grid for its next page.
 */
public interface OnLoadMoreListener {
    void loadMore();

    /**
     * VerticalLoadMoreGridView calls this just before loadMore for each page.
     */
    void showMsgLoading();

    void showMsgAllLoaded();
}

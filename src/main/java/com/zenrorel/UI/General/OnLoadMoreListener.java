package com.zenrorel.UI.General;

/**
 * Interface to handle load more events
 */
public interface OnLoadMoreListener {
    /**
     * Callback for when the load more event is detected
     */
    void onLoadMore();
}

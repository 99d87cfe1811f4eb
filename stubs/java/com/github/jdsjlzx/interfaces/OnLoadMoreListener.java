// Stand-in for LRecyclerView (com.github.jdsjlzx): load-more callback.
package com.github.jdsjlzx.interfaces;

public interface OnLoadMoreListener {
    void onLoadMore();
}

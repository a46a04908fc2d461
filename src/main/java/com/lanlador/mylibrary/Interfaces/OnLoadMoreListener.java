/*
 * Callback fired when a list needs its next batch of items.
 */
package com.lanlador.mylibrary.Interfaces;

public interface OnLoadMoreListener {
    void onLoadMore();
}

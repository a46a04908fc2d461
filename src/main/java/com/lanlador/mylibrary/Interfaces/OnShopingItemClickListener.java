/*
 * Callback receiving the ProductListModel.Product whose shopping item was clicked.
 */
package com.lanlador.mylibrary.Interfaces;

import com.lanlador.mylibrary.model.ProductListModel;

public interface OnShopingItemClickListener {
    void onItemClick(ProductListModel.Product product);
}

/*
 * Shows a grid or list of products, each with an image, a price and a name. The price is stored in
 * hundredths and shown divided by 100 after a rupee sign. Tapping a row's shopping icon passes
 * that row's product to the OnShopingItemClickListener given to the constructor.
 */
package com.lanlador.mylibrary.ui.Adapters;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanlador.mylibrary.Interfaces.OnShopingItemClickListener;
import com.lanlador.mylibrary.R;
import com.lanlador.mylibrary.model.ProductListModel;
import com.lanlador.mylibrary.ui.Views.AutoResizeTextView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ShopingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private Activity activity;
    /**
     * The caller's product list; rows are indexed into it by adapter position.
     */
    private List<ProductListModel.Product> mcs;


    private OnShopingItemClickListener onShopingItemClickListener;

    public ShopingAdapter(List<ProductListModel.Product> objects, OnShopingItemClickListener onShopingItemClickListener) {
        this.mcs = objects;
        this.onShopingItemClickListener = onShopingItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shoping_list, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyHolder myHolder = (MyHolder) holder;
        // Any exception from building or starting the image request is ignored, so the price and
        // name still bind.
        try {
            Picasso.with(myHolder.img_pp.getContext())
                    .load(Uri.parse(mcs.get(position).img))
                    .fit()
                    .centerCrop()
                    .into(myHolder.img_pp);

        } catch (Exception e) {
        }
        // Float division keeps the hundredths: amt 4999 shows "₹49.99", and amt 1000 shows
        // "₹10.0".
        myHolder.txt_coins.setText("₹" + String.valueOf(mcs.get(position).amt / 100f));
        myHolder.txt_product_name.setText(mcs.get(position).name);
    }

    @Override
    public int getItemCount() {
        return mcs.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private AppCompatTextView txt_product_name;
        private AutoResizeTextView txt_coins;
        private AppCompatImageView img_pp, ic_shoping;

        public MyHolder(View itemView) {
            super(itemView);
            img_pp = (AppCompatImageView) itemView.findViewById(R.id.img_pp);
            txt_coins = (AutoResizeTextView) itemView.findViewById(R.id.txt_coins);
            txt_product_name = (AppCompatTextView) itemView.findViewById(R.id.txt_product_name);
            ic_shoping = (AppCompatImageView) itemView.findViewById(R.id.ic_shoping);
            // Only the shopping icon is clickable; taps elsewhere on the row do nothing.
            ic_shoping.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // Resolves the product by current adapter position, so it matches the row even after
            // the list shifts.
            onShopingItemClickListener.onItemClick(mcs.get(getAdapterPosition()));
        }
    }
}

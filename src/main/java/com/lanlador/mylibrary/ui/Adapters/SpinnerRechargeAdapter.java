/*
 * Renders recharge products in a spinner, each row showing the product name and a logo loaded with
 * Picasso. Both the closed spinner view and each drop-down entry are built by getCustomView from
 * the same row layout.
 */
package com.lanlador.mylibrary.ui.Adapters;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlador.mylibrary.R;
import com.lanlador.mylibrary.model.ProductListModel;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SpinnerRechargeAdapter extends ArrayAdapter<ProductListModel.Product> {

    private LayoutInflater inflater;
    private Activity activity;
    private List<ProductListModel.Product> mcs;

    /**
     * textViewResourceId is passed on only to ArrayAdapter; rows are actually built from
     * item_spinner_row.
     */
    public SpinnerRechargeAdapter(Activity activitySpinner, int textViewResourceId, List<ProductListModel.Product> objects) {
        super(activitySpinner, textViewResourceId, objects);
        activity = activitySpinner;
        mcs = objects;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        return getCustomView(position, convertView, parent);
    }

    public View getCustomView(int position, View convertView, ViewGroup parent) {

        // Each call inflates its own row; convertView is not used.
        View row = inflater.inflate(R.layout.item_spinner_row, parent, false);
        TextView label = (TextView) row.findViewById(R.id.spinner_carrer_name);
        label.setText(mcs.get(position).name);
        ImageView logo = (ImageView) row.findViewById(R.id.logo);

        Picasso.with(getContext())
                .load(Uri.parse(mcs.get(position).img))
                .fit()
                .centerCrop()
                .into(logo);


        return row;
    }
}

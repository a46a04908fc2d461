/*
 * Shows a ranked list of entries, each with a rank number, profile photo, amount and user name.
 * The list comes from the caller and is kept by reference, so addDay and clearAll change the
 * caller's list as well. addDay appends one entry, reports the insert and scrolls to it.
 */
package com.lanlador.mylibrary.ui.Adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlador.mylibrary.Constants.APIURI;
import com.lanlador.mylibrary.R;
import com.lanlador.mylibrary.model.HotModel;
import com.squareup.picasso.Picasso;

import java.util.List;

public class HotListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<HotModel.Day> datumList;
    private RecyclerView recyclerView;

    public HotListAdapter(RecyclerView recyclerView, List<HotModel.Day> datumList) {
        this.recyclerView = recyclerView;
        this.datumList = datumList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_of_list, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyHolder myHolder = (MyHolder) holder;
        // The rank comes only from the position, so position 0 shows "1" whatever the entry holds.
        myHolder.txt_rank.setText(String.valueOf(position + 1));

        Picasso.with(myHolder.img_pp.getContext())
                .load(APIURI.getFaceBookProfileUri(datumList.get(position).sid))
                .fit()
                .centerCrop()
                .into(myHolder.img_pp);

        // Any exception while setting the amount or the name is swallowed, so one bad field leaves
        // that view unchanged without stopping the rest of the bind.
        try {
            myHolder.txt_earn.setText(String.valueOf(datumList.get(position).amt));
        } catch (Exception e) {}

        try {
            myHolder.txt_un.setText(String.valueOf(datumList.get(position).un));
        } catch (Exception e) {}
    }

    public void addDay(HotModel.Day datum) {
        this.datumList.add(datum);
        notifyItemInserted(datumList.size() - 1);
        // Scrolls to the new last index so the item just added comes into view.
        recyclerView.scrollToPosition(datumList.size() - 1);
    }

    @Override
    public int getItemCount() {
        return datumList.size();
    }

    private class MyHolder extends RecyclerView.ViewHolder {

        protected TextView txt_un, txt_rank, txt_earn;
        protected ImageView img_pp;

        public MyHolder(View itemView) {
            super(itemView);
            txt_rank = (TextView) itemView.findViewById(R.id.txt_rank);
            txt_un = (TextView) itemView.findViewById(R.id.txt_un);
            img_pp = (ImageView) itemView.findViewById(R.id.img_pp);
            txt_earn = (TextView) itemView.findViewById(R.id.txt_earn);
        }
    }

    public void clearAll() {
        // Only empties the shared list; it sends no change notification of its own.
        datumList.clear();
    }
}

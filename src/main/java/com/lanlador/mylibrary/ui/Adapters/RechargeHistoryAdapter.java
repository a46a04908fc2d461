/*
 * Shows past recharges, each with a status label, date, mobile, amount and operator logo. The
 * numeric status code sets both the label text and its background colour, and the logo loads
 * through Picasso from the item's img string. The list passed in is used as given.
 */
package com.lanlador.mylibrary.ui.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlador.mylibrary.R;
import com.lanlador.mylibrary.model.UserPurchaseHistoryModel;
import com.squareup.picasso.Picasso;

import java.util.List;

public class RechargeHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<UserPurchaseHistoryModel.Userpurchase> data;
    private Context context;

    public RechargeHistoryAdapter(Context context, List<UserPurchaseHistoryModel.Userpurchase> data) {
        this.data = data;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recharge_history, parent, false);
        return new MyHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only creates MyHolder, so this check holds for every row.
        if (holder instanceof MyHolder) {
            MyHolder myHolder = (MyHolder) holder;
            // sts 1 gives "Success" and 2 gives "Reject"; any other value, such as 0 or 3, gives
            // "Pending".
            myHolder.history_status.setText("" + (data.get(position).sts == 1 ? "Success" : data.get(position).sts == 2 ? "Reject" : "Pending"));
            // Uses the same three-way choice as the label, so each status gets its own background
            // colour.
            myHolder.history_status.setBackgroundColor(data.get(position).sts == 1 ? Color.parseColor("#15b76c") : data.get(position).sts == 2 ? Color.parseColor("#F44336") : Color.parseColor("#FF9800"));
            myHolder.history_date.setText("Date:-" + data.get(position).date);
            myHolder.history_mo.setText("Mo:-" + data.get(position).mo);
            myHolder.history_amount.setText("Amount:-" + data.get(position).amt);
            // Loads with the adapter's Context rather than the view's, then fits and centre-crops
            // into the logo.
            Picasso.with(context)
                    .load(Uri.parse(data.get(position).img))
                    .fit()
                    .centerCrop()
                    .into(myHolder.logo);


        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    private class MyHolder extends RecyclerView.ViewHolder {

        protected TextView history_amount, history_mo, history_date, history_status;
        protected ImageView logo;

        public MyHolder(View itemView) {
            super(itemView);
            history_amount = (TextView) itemView.findViewById(R.id.history_amount);
            history_mo = (TextView) itemView.findViewById(R.id.history_mo);
            history_date = (TextView) itemView.findViewById(R.id.history_date);
            history_status = (TextView) itemView.findViewById(R.id.history_status);
            logo = (ImageView) itemView.findViewById(R.id.logo);
        }
    }
}

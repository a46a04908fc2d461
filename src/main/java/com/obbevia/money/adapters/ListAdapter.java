/*
 * Feeds a list with a fixed set of twelve keys, each shown as the string resource of the same
 * name. Tapping a row opens ShayriActivity with that row's key. The keys are added once in the
 * constructor and never change, so positions stay the same between binding and clicks.
 */
package com.obbevia.money.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obbevia.money.R;
import com.obbevia.money.ShayriActivity;

import java.util.ArrayList;
import java.util.List;

public class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context ctx=null;
    /**
     * Each name must match a string resource name. ShayriActivity also expects a second resource
     * with the same name plus "_".
     */
    private List<Datas> datas=new ArrayList<>();
    public ListAdapter(Context context) {
        ctx=context;
        datas.add(new Datas("Rent"));
        datas.add(new Datas("Sell_plasma"));
        datas.add(new Datas("Have_a_Garage_Sale"));
        datas.add(new Datas("ebay"));
        datas.add(new Datas("Cans"));
        datas.add(new Datas("Borrow"));
        datas.add(new Datas("Babysit"));
        datas.add(new Datas("books"));
        datas.add(new Datas("snow"));
        datas.add(new Datas("pawn"));
        datas.add(new Datas("couch"));
        datas.add(new Datas("garage"));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // The default getItemViewType returns 0 for every position, so each row gets an
        // ItemHolder; any other type would return null.
        if (viewType == 0) {
            final View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list, parent, false);
            viewHolder = new ItemHolder(layoutView);
        }
        return viewHolder;
    }
    /**
     * Looks up the resource ID by name at bind time. For example, position 1 resolves the string
     * named "Sell_plasma".
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ItemHolder) holder).details.setText(ctx.getResources().getIdentifier(datas.get(position).name, "string",ctx.getPackageName()));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    private class ItemHolder extends RecyclerView.ViewHolder {
        TextView details;
        public ItemHolder(final View itemView) {
            super(itemView);
            details = (TextView) itemView.findViewById(R.id.details);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(itemView.getContext(),ShayriActivity.class);
                    // Reads the position at click time, so the key sent as "sha" matches the row
                    // that was tapped.
                    intent.putExtra("sha", datas.get(getAdapterPosition()).name);
                    itemView.getContext().startActivity(intent);
                }
            });
        }
    }
    class Datas {
        String name="";
        Datas(String s){
            this.name=s;
        }
    }
}

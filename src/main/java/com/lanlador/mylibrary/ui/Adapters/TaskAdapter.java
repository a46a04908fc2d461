/*
 * Shows a list of Tasklist entries in a RecyclerView. Each row shows a 1-based rank, a coin
 * amount, the app name, the package name and an icon. Each row also shows a good or bad mark,
 * depending on whether SQLHelper already records its package. Tapping a row whose sts is 0 and
 * whose package is not yet recorded saves the task's ucid through AdSaved and opens that package's
 * store page. Tapping such a row when the package is already recorded shows a toast instead.
 */
package com.lanlador.mylibrary.ui.Adapters;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlador.mylibrary.R;
import com.lanlador.mylibrary.database.SQLHelper;
import com.lanlador.mylibrary.model.initmodels.Tasklist;
import com.lanlador.mylibrary.preference.AdSaved;
import com.squareup.picasso.Picasso;

import java.util.List;

public class TaskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Stored by reference, so clearAll empties the caller's own list. getItemCount treats a null
     * list as empty.
     */
    private List<Tasklist> taskList;
    private Context context;
    private RecyclerView recyclerView;

    public TaskAdapter(Context ctx, RecyclerView recyclerView, List<Tasklist> taskList) {
        this.recyclerView = recyclerView;
        this.taskList = taskList;
        this.context = ctx;

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_task_list, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        MyHolder myHolder = (MyHolder) holder;
        // Rank comes from the adapter position, not from the data, so position 0 shows "1" and
        // ranks follow the list order.
        myHolder.txt_rank.setText(String.valueOf(position + 1));
        // amt is passed through String.valueOf because TextView.setText with an int would be read
        // as a string resource id.
        myHolder.txt_coins.setText(String.valueOf(taskList.get(position).amt));
        myHolder.txt_app_name.setText(taskList.get(position).appname);
        myHolder.txt_packagename.setText(taskList.get(position)._package);
        // A failing icon load is swallowed, so the rest of the row still binds.
        try {

            Picasso.with(myHolder.img_pp.getContext()).load(taskList.get(position).icon).fit().centerCrop().into(myHolder.img_pp);
        } catch (Exception e) {

        }


        // The database is queried on every bind, so the mark shows the recorded state as of the
        // last time this row was bound.
        boolean state = SQLHelper.with(context).isAppAleradyAdd(taskList.get(position)._package);
        myHolder.img_symbol.setImageResource(state ? R.drawable.ic_good : R.drawable.ic_bad);

    }

    @Override
    public int getItemCount() {
        return taskList == null ? 0 : taskList.size();
    }


    public void clearAll() {
        taskList.clear();
    }

    /**
     * Caches one row's views and acts as that row's click listener. It reads taskList and context
     * from the adapter.
     */
    private class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView img_pp, img_symbol;
        private TextView txt_app_name, txt_packagename, txt_coins, txt_rank;


        public MyHolder(final View itemView) {
            super(itemView);
            img_pp = (ImageView) itemView.findViewById(R.id.img_pp);
            img_symbol = (ImageView) itemView.findViewById(R.id.img_symbol);
            txt_app_name = (TextView) itemView.findViewById(R.id.txt_app_name);
            txt_packagename = (TextView) itemView.findViewById(R.id.txt_packagename);
            txt_coins = (TextView) itemView.findViewById(R.id.txt_coins);
            txt_rank = (TextView) itemView.findViewById(R.id.txt_rank);
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {

            // The task is looked up by the holder's position at click time, not by the position it
            // was bound with.
            Tasklist appDetails = taskList.get(getAdapterPosition());
            // Only tasks with sts 0 react to a tap; any other status ignores it. The recorded
            // check is repeated here rather than taken from the shown mark.
            if (appDetails.sts == 0 && !SQLHelper.with(v.getContext()).isAppAleradyAdd(appDetails._package)) {
                // The ucid is saved before the store is opened, so it is stored by the time the
                // user leaves the app.
                AdSaved.getInstances(context).saveUCID(appDetails.ucid);
                String appPackageName = appDetails._package;

                try {
                    // The market: scheme opens a store app. If no activity handles it,
                    // ActivityNotFoundException falls back to the same page as a web URL.
                    v.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {

                    v.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            } else if (appDetails.sts == 0 && SQLHelper.with(v.getContext()).isAppAleradyAdd(appDetails._package)) {

                // Reached only for sts 0 tasks whose package is already recorded.
                Toast.makeText(context, "This app is alerady installed", Toast.LENGTH_LONG).show();
            }

        }
    }
}

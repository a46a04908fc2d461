/*
 * Lists pending apps with coin count, app name, package name and installed days. Each row's icon
 * comes from the installed package through the PackageManager, with Picasso as the loader. When
 * the package is not installed, the row's image is cleared instead.
 */
package com.lanlador.mylibrary.ui.Adapters;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlador.mylibrary.R;
import com.lanlador.mylibrary.ui.Fragments.PendingListFragment;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PendingListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<PendingListFragment.AllPendingData> pendingList;
    private RecyclerView recyclerView;
    /**
     * Used only to reach the PackageManager when looking up app icons.
     */
    private Context context;

    public PendingListAdapter(Context context,RecyclerView recyclerView, List<PendingListFragment.AllPendingData> pendingList) {
        this.recyclerView = recyclerView;
        this.pendingList = pendingList;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pending_list, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyHolder myHolder = (MyHolder) holder;
        // cc and installeddays go through String.valueOf so numbers are shown as text.
        myHolder.txt_coins.setText(String.valueOf(pendingList.get(position).cc));
        myHolder.txt_app_name.setText(pendingList.get(position).appname);
        myHolder.txt_packagename.setText(pendingList.get(position).packagename);
        // getDrawableByPackage throws NameNotFoundException when the package is not installed. The
        // catch then skips the image load and clears the row's image.
        try{
            // The dummy URL never loads, so the installed app's icon is shown instead
            Picasso.with(myHolder.img_pp.getContext())
                    .load("http://fake")
                    .placeholder(getDrawableByPackage(pendingList.get(position).packagename))
                    .error(getDrawableByPackage(pendingList.get(position).packagename))
                    .into(myHolder.img_pp);
        } catch (Exception e){
            // Cancels any earlier Picasso request on this recycled view, so a late load cannot
            // overwrite the cleared image.
            Picasso.with(myHolder.img_pp.getContext()).cancelRequest(myHolder.img_pp);
            myHolder.img_pp.setImageDrawable(null);
        }
        myHolder.txt_time.setText(String.valueOf(pendingList.get(position).installeddays));

    }

    @Override
    public int getItemCount() {
        return pendingList.size();
    }

    private class MyHolder extends RecyclerView.ViewHolder {

        private TextView txt_app_name, txt_packagename, txt_coins, txt_time;
        private ImageView img_pp, img_symbol;

        public MyHolder(View itemView) {
            super(itemView);
            img_pp = (ImageView) itemView.findViewById(R.id.img_pp);
            img_symbol = (ImageView) itemView.findViewById(R.id.img_symbol);
            txt_app_name = (TextView) itemView.findViewById(R.id.txt_app_name);
            txt_packagename = (TextView) itemView.findViewById(R.id.txt_packagename);
            txt_coins = (TextView) itemView.findViewById(R.id.txt_coins);
            txt_time = (TextView) itemView.findViewById(R.id.txt_time);
        }
    }

    /**
     * Returns the installed app's icon for the package name pn, or throws NameNotFoundException
     * when no such package is installed.
     */
    private Drawable getDrawableByPackage(String pn) throws PackageManager.NameNotFoundException {
        return context.getPackageManager()
                .getApplicationIcon(pn);
    }
}

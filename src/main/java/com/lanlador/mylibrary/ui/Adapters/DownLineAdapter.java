/*
 * Shows a paged list of down-line users, each with a profile photo, name and down-line count. A
 * scroll listener fires onLoadMore once the last row is visible, which appends a null placeholder
 * that is drawn as a progress row. The loading flag stays set until disLoading removes that
 * placeholder, so a page is requested only once per load. Tapping the name of a user whose count
 * is positive restarts DownLineActivity for that user's code and closes the current screen.
 */
package com.lanlador.mylibrary.ui.Adapters;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanlador.mylibrary.Constants.APIURI;
import com.lanlador.mylibrary.Interfaces.OnLoadMoreListener;
import com.lanlador.mylibrary.R;
import com.lanlador.mylibrary.activity.DownLineActivity;
import com.lanlador.mylibrary.model.DownLineModel;

import java.util.ArrayList;
import java.util.List;

public class DownLineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnLoadMoreListener {

    /**
     * Starts as the adapter itself, so reaching the end appends the progress placeholder;
     * setOnLoadMoreListener can replace it with another target.
     */
    private OnLoadMoreListener onLoadMoreListener;
    private ArrayList<DownLineModel.Datum> downDatas;
    private DownLineActivity downLineActivity;
    /**
     * True from the moment a load is triggered until disLoading runs, which stops the scroll
     * listener from firing again while a page is pending.
     */
    private boolean loading;
    private int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;

    public DownLineAdapter(final DownLineActivity downLineActivity, RecyclerView recyclerView) {
        this.onLoadMoreListener = this;
        this.downLineActivity = downLineActivity;
        this.downDatas = new ArrayList<>();
        // Paging works only with a LinearLayoutManager; with any other layout manager no scroll
        // listener is added, and scrolling never calls onLoadMore.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    // Fires when the last item is visible: with 20 items and last visible position
                    // 19, 20 <= 20 triggers, while position 18 does not.
                    if (!loading && totalItemCount <= (lastVisibleItem + 1)) {
                        if (onLoadMoreListener != null) {
                            onLoadMoreListener.onLoadMore();
                        }
                        loading = true;
                    }

                }
            });
        }

    }


    private enum ViewTypes {
        Offline,
        Online,
        Progress
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        // getItemViewType returns only the Offline or Progress ordinal, so these two branches
        // cover every row the list can hold.
        if (viewType == ViewTypes.Offline.ordinal()) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_downadapter_list, parent, false);
            viewHolder = new ListHolder(view);
        } else if (viewType == ViewTypes.Progress.ordinal()) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_downadapter_loader, parent, false);
            viewHolder = new ProgressHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ListHolder) {
            // Only real rows reach this point; the null placeholder gets a ProgressHolder, which
            // needs no binding.
            Glide.with(downLineActivity).load(Uri.parse(APIURI.getFaceBookProfileUri(downDatas.get(position).sid)))
                    .fitCenter()
                    .centerCrop()
                    .into(((ListHolder) holder).adapterImage);
            ((ListHolder) holder).dwnUserName.setText(downDatas.get(position).un);
            ((ListHolder) holder).dwnTxtCount.setText(downDatas.get(position).dwCount + "");
        }
    }

    @Deprecated
    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }


    @Override
    public int getItemCount() {
        return downDatas.size();
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Assumes the progress placeholder is the last item, so it must run before the next page is
     * added with addAll. The removed index equals the new size: with 21 items, index 20 is dropped
     * and reported.
     */
    public void disLoading() {
        downDatas.remove(downDatas.size() - 1);
        notifyItemRemoved(downDatas.size());
        loading = false;
    }

    // A null item is shown as the progress row
    @Override
    public void onLoadMore() {
        addItem(null);
    }

    public void removeNull() {}

    public void addItem(DownLineModel.Datum downData) {
        this.downDatas.add(downData);
        this.notifyItemInserted(this.downDatas.size() - 1);
    }

    public void addAll(List<DownLineModel.Datum> downDatas) {
        this.downDatas.addAll(downDatas);
        // The start index is the old size: adding 10 items to 20 reports the range 20 to 29.
        this.notifyItemRangeInserted(this.downDatas.size() - downDatas.size(), downDatas.size());
    }

    @Override
    public int getItemViewType(int position) {
        return downDatas.get(position) != null ? ViewTypes.Offline.ordinal() : ViewTypes.Progress.ordinal();
    }

    private class ProgressHolder extends RecyclerView.ViewHolder {
        ProgressBar progress;

        public ProgressHolder(View itemView) {
            super(itemView);
            progress = (ProgressBar) itemView.findViewById(R.id.progressLoading);
        }
    }

    public class ListHolder extends RecyclerView.ViewHolder {
        public ImageView adapterImage;
        public TextView dwnUserName, dwnTxtCount;

        public ListHolder(View itemView) {
            super(itemView);
            adapterImage = (ImageView) itemView.findViewById(R.id.dwnUserPhoto);
            dwnUserName = (TextView) itemView.findViewById(R.id.dwnUserName);
            dwnTxtCount = (TextView) itemView.findViewById(R.id.dwnTxtCount);
            dwnUserName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the row's current data by adapter position. Only users with a positive
                    // count open a new DownLineActivity for their code, starting at page 1, and
                    // the current activity is finished.
                    if (downDatas.get(getAdapterPosition()).dwCount > 0) {
                        Intent intent = new Intent(downLineActivity, DownLineActivity.class);
                        intent.putExtra("code", downDatas.get(getAdapterPosition()).code);
                        intent.putExtra("page", 1);
                        downLineActivity.startActivity(intent);
                        downLineActivity.finish();
                    }
                }
            });
        }
    }
}

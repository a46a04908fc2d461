/*
 * Shows chat messages in two layouts, chosen per message by its isuser flag: user messages use the
 * send layout, all others use the receive layout. getItemViewType picks one of two type ids,
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder fills the message text and
 * date the same way for both. The list is the caller's own, appended to by addMsg and emptied by
 * clearAll.
 */
package com.lanlador.mylibrary.ui.Adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlador.mylibrary.R;
import com.lanlador.mylibrary.ui.Fragments.MessageFragment;

import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<MessageFragment.MessagesDatum> datumList;
    /**
     * View type ids returned by getItemViewType and checked in onCreateViewHolder; the two values
     * must differ.
     */
    private int viewTypeSend = 0, viewTypeRecived = 1;
    private RecyclerView recyclerView;

    public MessageAdapter(RecyclerView recyclerView, List<MessageFragment.MessagesDatum> datumList) {
        this.recyclerView = recyclerView;
        this.datumList = datumList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder recyclerViewHolder = null;
        View view;
        if (viewType == viewTypeSend) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_msg_send, parent, false);
            recyclerViewHolder = new MyHolderSend(view);
        } else if (viewType == viewTypeRecived) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_msg_recive, parent, false);
            recyclerViewHolder = new MyHolderReciver(view);
        }
        return recyclerViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Both holder types have the same fields; the branches differ only in the cast.
        if (holder instanceof MyHolderSend) {
            ((MyHolderSend) holder).msg.setText(datumList.get(position).msg);
            ((MyHolderSend) holder).date.setText(datumList.get(position).date);
        } else if (holder instanceof MyHolderReciver) {
            ((MyHolderReciver) holder).msg.setText(datumList.get(position).msg);
            ((MyHolderReciver) holder).date.setText(datumList.get(position).date);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A message with isuser true gets viewTypeSend (0); any other gets viewTypeRecived (1).
        return datumList.get(position).isuser ? viewTypeSend : viewTypeRecived;
    }

    public void addMsg(MessageFragment.MessagesDatum datum) {
        this.datumList.add(datum);
        // Reports the insert at the new last index and scrolls there, so the newest message is
        // shown.
        notifyItemInserted(datumList.size() - 1);
        recyclerView.scrollToPosition(datumList.size() - 1);
    }

    @Override
    public int getItemCount() {
        return datumList.size();
    }

    private class MyHolderSend extends RecyclerView.ViewHolder {

        protected TextView msg, date;

        public MyHolderSend(View itemView) {
            super(itemView);
            msg = (TextView) itemView.findViewById(R.id.msg);
            date = (TextView) itemView.findViewById(R.id.date);
        }
    }

    private class MyHolderReciver extends RecyclerView.ViewHolder {

        protected TextView msg, date;

        public MyHolderReciver(View itemView) {
            super(itemView);
            msg = (TextView) itemView.findViewById(R.id.msg);
            date = (TextView) itemView.findViewById(R.id.date);
        }
    }

    public void clearAll() {
        // Clears the caller's list directly; no change notification is sent from here.
        datumList.clear();
    }
}

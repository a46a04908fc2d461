/*
 * Lists pending entries read from the local database through ADSQLHelper. getPendingList replaces
 * the contents of pendingDatas, the list shared with PendingListAdapter, and notifies the adapter.
 * It runs once when the view is created and again on each swipe-to-refresh. The query runs
 * synchronously on the calling thread.
 */
package com.lanlador.mylibrary.ui.Fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanlador.mylibrary.R;
import com.lanlador.mylibrary.database.ADSQLHelper;
import com.lanlador.mylibrary.ui.Adapters.PendingListAdapter;

import java.util.ArrayList;

public class PendingListFragment extends Fragment {

    /**
     * Shared with PendingListAdapter and only changed in place, never reassigned, so the adapter
     * keeps seeing the same object.
     */
    private ArrayList<AllPendingData> pendingDatas = new ArrayList<>();
    private RecyclerView pending_lists;
    PendingListAdapter pendingListAdapter;
    private SwipeRefreshLayout swiperefreshlayout;

    public static PendingListFragment newInstance(String param1, String param2) {
        PendingListFragment fragment = new PendingListFragment();
        return fragment;
    }

    public PendingListFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_pendinglist, container, false);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        pending_lists = view.findViewById(R.id.pending_lists);
        swiperefreshlayout = view.findViewById(R.id.swiperefreshlayout);
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getPendingList();
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        pending_lists.setLayoutManager(linearLayoutManager);

        pendingListAdapter = new PendingListAdapter(getContext(), pending_lists, pendingDatas);
        pending_lists.setAdapter(pendingListAdapter);

        getPendingList();


    }

    /**
     * Loads synchronously, so the spinner is shown only for the duration of the call. It is turned
     * off after the try block whether or not the query threw.
     */
    private void getPendingList() {
        swiperefreshlayout.setRefreshing(true);
        try {
            // Clearing and then adding into the same list keeps the adapter's reference valid.
            // Without the clear, each refresh would duplicate the rows.
            pendingDatas.clear();
            pendingDatas.addAll(ADSQLHelper.with(getContext()).getAllUCID());
            pendingListAdapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
        swiperefreshlayout.setRefreshing(false);
    }



    /**
     * Row holder for one pending entry. The defaults (ucid -1, counts 0, empty strings) mean no
     * field is null even when the loader leaves it unset.
     */
    public final static class AllPendingData {
        public int ucid=-1;
        public int cc=0;
        public int installeddays=0;
        public int expireddays=0;
        public String appname="";
        public String packagename="";
        public String intalledtime="";
    }
}

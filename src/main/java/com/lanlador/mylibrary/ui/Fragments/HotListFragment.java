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
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanlador.mylibrary.Constants.APIURI;
import com.lanlador.mylibrary.R;
import com.lanlador.mylibrary.Utill.APIcallUtill;
import com.lanlador.mylibrary.Utill.AllParams.Params;
import com.lanlador.mylibrary.model.HotModel;
import com.lanlador.mylibrary.ui.Adapters.HotListAdapter;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class HotListFragment extends Fragment {

    private RecyclerView hot_lists;
    private HotListAdapter hotlistadapter;
    private ArrayList<HotModel.Day> datumList = new ArrayList<>();


    private SwipeRefreshLayout swiperefreshlayout;

    private CircleImageView img_mon_pp;
    private CircleImageView img_week_pp_1, img_week_pp_2, img_week_pp_3;

    private TextView txt_mon_un, txt_mon_earn;
    private TextView txt_week_un_1, txt_week_earn_1;
    private TextView txt_week_un_2, txt_week_earn_2;
    private TextView txt_week_un_3, txt_week_earn_3;

    public HotListFragment() {
        // Required empty public constructor
    }

    public static HotListFragment newInstance(String param1, String param2) {
        HotListFragment fragment = new HotListFragment();

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hotlist, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        img_mon_pp = view.findViewById(R.id.img_mon_pp);
        img_week_pp_1 = view.findViewById(R.id.img_week_pp_1);
        img_week_pp_2 = view.findViewById(R.id.img_week_pp_2);
        img_week_pp_3 = view.findViewById(R.id.img_week_pp_3);

        txt_mon_un = view.findViewById(R.id.txt_mon_un);
        txt_mon_earn = view.findViewById(R.id.txt_mon_earn);
        txt_week_un_1 = view.findViewById(R.id.txt_week_un_1);
        txt_week_earn_1 = view.findViewById(R.id.txt_week_earn_1);
        txt_week_un_2 = view.findViewById(R.id.txt_week_un_2);
        txt_week_earn_2 = view.findViewById(R.id.txt_week_earn_2);
        txt_week_un_3 = view.findViewById(R.id.txt_week_un_3);
        txt_week_earn_3 = view.findViewById(R.id.txt_week_earn_3);

        hot_lists = view.findViewById(R.id.hot_lists);
        swiperefreshlayout = view.findViewById(R.id.swiperefreshlayout);
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getHotList();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        hot_lists.setLayoutManager(linearLayoutManager);
        hotlistadapter = new HotListAdapter(hot_lists, datumList);
        hot_lists.setAdapter(hotlistadapter);
        getHotList();
    }

    private void getHotList() {
        try {
            swiperefreshlayout.setRefreshing(true);
            APIcallUtill.getInstance(getContext(), new APIcallUtill.APIResponse() {
                @Override
                public void getResponse(String Response) {
                    swiperefreshlayout.setRefreshing(false);
                    Gson gson = new Gson();
                    HotModel hotModel = gson.fromJson(Response, new TypeToken<HotModel>() {
                    }.getType());
                    setData(hotModel);

                }
            }).execute(Params.getInstances(getContext()).getHotList().toString());
        } catch (Exception e) {

        }
    }

    private void setData(HotModel hotModel) {
        hotlistadapter.clearAll();
        hotlistadapter.notifyDataSetChanged();
        for(HotModel.Day day : hotModel.data.day){
            hotlistadapter.addDay(day);
        }
        if(hotModel.data.month.size()>0) {
            HotModel.Month month = hotModel.data.month.get(0);
            Picasso.with(getContext()).load(APIURI.getFaceBookProfileUri(month.sid)).fit().centerCrop().into(img_mon_pp);
            txt_mon_un.setText(month.un);
            txt_mon_earn.setText(String.valueOf(month.amt));
        }
        if(hotModel.data.week.size()>0) {
            try {
                HotModel.Week week = hotModel.data.week.get(0);
                Picasso.with(getContext()).load(APIURI.getFaceBookProfileUri(week.sid)).fit().centerCrop().into(img_week_pp_1);
                txt_week_un_1.setText(week.un);
                txt_week_earn_1.setText(String.valueOf(week.amt));
            } catch (Exception ex) {

            }

            try {
                HotModel.Week week = hotModel.data.week.get(1);
                Picasso.with(getContext()).load(APIURI.getFaceBookProfileUri(week.sid)).fit().centerCrop().into(img_week_pp_2);
                txt_week_un_2.setText(week.un);
                txt_week_earn_2.setText(String.valueOf(week.amt));
            } catch (Exception ex) {

            }

            try {
                HotModel.Week week = hotModel.data.week.get(2);
                Picasso.with(getContext()).load(APIURI.getFaceBookProfileUri(week.sid)).fit().centerCrop().into(img_week_pp_3);
                txt_week_un_3.setText(week.un);
                txt_week_earn_3.setText(String.valueOf(week.amt));
            } catch (Exception ex) {

            }
        }
    }


}

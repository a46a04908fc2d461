package com.lanlador.mylibrary.ui.Fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanlador.mylibrary.Interfaces.OnAdFragmentInteractionListener;
import com.lanlador.mylibrary.R;
import com.lanlador.mylibrary.Utill.APIcallUtill;
import com.lanlador.mylibrary.Utill.AdManager;
import com.lanlador.mylibrary.Utill.AllParams.Params;
import com.lanlador.mylibrary.model.UserClickReportModel;
import com.lanlador.mylibrary.preference.LoginPreference;

public class EarningFragment extends Fragment implements View.OnClickListener {

    private static final String REQTP = "reqtp";
    private int mReqTp;
    private OnAdFragmentInteractionListener mListener;
    private TextView txv_total_click, txv_pending_click, txv_sucess_click, txv_reject_click, txv_remain_click;
    private Button btn_earning;
    private UserClickReportModel userClickReportModel;

    public EarningFragment() {
        // Required empty public constructor
    }

    public static EarningFragment newInstance(int reqTp) {
        EarningFragment fragment = new EarningFragment();
        Bundle args = new Bundle();
        args.putInt(REQTP, reqTp);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mReqTp = getArguments().getInt(REQTP, 1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_earning, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AdManager.BannerAD bannerAD = AdManager.BannerAD.getInstances(getActivity());
        AdView adView = bannerAD.getBannerAd(R.string.banner_ad_unit_id);
        ((ViewGroup) view).addView(adView);
        bannerAD.getAdRequest(adView);
        view.invalidate();
        btn_earning = view.findViewById(R.id.btn_earning);
        btn_earning.setOnClickListener(this);
        txv_total_click = view.findViewById(R.id.txv_total_click);
        txv_pending_click = view.findViewById(R.id.txv_pending_click);
        txv_sucess_click = view.findViewById(R.id.txv_sucess_click);
        txv_reject_click = view.findViewById(R.id.txv_reject_click);
        txv_remain_click = view.findViewById(R.id.txv_remain_click);
        init();
    }

    public void onButtonPressed(Uri uri) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnAdFragmentInteractionListener) {
            mListener = (OnAdFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    private void init() {
        getClickReport();
    }

    private void getClickReport() {
        try {
            APIcallUtill.getInstance(getContext(), new APIcallUtill.APIResponse() {
                @Override
                public void getResponse(String Response) {
                    ClickReportAnalyse(Response);
                }
            }).execute(Params.getInstances(getContext()).getUserClickReport(mReqTp).toString());
        } catch (Exception e) {

        }

    }

    private void adUserClick(String ucId, boolean adcsts) {

    }


    private void ClickReportAnalyse(String response) {
        Gson gson = new Gson();
        userClickReportModel = gson.fromJson(response, new TypeToken<UserClickReportModel>() {
        }.getType());
        LoginPreference.getInstances(getContext()).saveNAD(userClickReportModel.data.pc);
        txv_total_click.setText ("Total Click :: " + userClickReportModel.data.tc);
        txv_remain_click.setText ("Remain Click :: " + userClickReportModel.data.rc);
        txv_pending_click.setText ("Pending Click :: " + userClickReportModel.data.pc);
        txv_sucess_click.setText ("Success Click :: " + userClickReportModel.data.sc);
        txv_reject_click.setText ("Reject Click :: " + userClickReportModel.data.rjc);
        if (userClickReportModel.data.rc > 0) {
            btn_earning.setEnabled(true);
            btn_earning.setVisibility(View.VISIBLE);
        } else {
            btn_earning.setEnabled(false);
            btn_earning.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onClick(View v) {
        if (v == btn_earning) {
            if (mListener != null) {
                mListener.onAdFragmentInteraction(false);
            }
        }
    }
}

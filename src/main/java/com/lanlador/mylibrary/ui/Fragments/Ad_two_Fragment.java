package com.lanlador.mylibrary.ui.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdView;
import com.lanlador.mylibrary.Interfaces.OnAdFragmentInteractionListener;
import com.lanlador.mylibrary.R;
import com.lanlador.mylibrary.Utill.FacebookAdManager;
import com.lanlador.mylibrary.model.adreqmodel.Data;
import com.lanlador.mylibrary.preference.AdSaved;

import it.sephiroth.android.library.tooltip.Tooltip;

public class Ad_two_Fragment extends Fragment implements View.OnClickListener {
    private static final String AD_ID = "adid";
    private static final String AD_TM = "adtm";
    private static final String AD_TP = "adtp";
    private static final String REQ_TP = "reqtp";
    private static final String UC_ID = "ucid";

    private String adId;
    private String adTm;
    private String adTp;
    private int reqTp;
    private String ucId;

    private OnAdFragmentInteractionListener mListener;
    private ProgressBar adCountDownBar;
    private RelativeLayout ad_parent;
    private AdView adView;
    private CountDownTimer adDisplayCounter;
    private CountDownTimer adClickDuration;
    private boolean adClickDuration_isRunning = false;
    private boolean adDisplayCounter_isRunning = false;
    private TextView textTimer;
    private TextView adMsg;
    private Button btn_ad_cancel,btn_ad_ok;
    private FrameLayout customDialog;

    public Ad_two_Fragment() {
        // Required empty public constructor
    }

    public static Fragment newInstance(Data data) {
        Ad_two_Fragment fragment = new Ad_two_Fragment();
        Bundle args = new Bundle();
        args.putString(AD_ID, data.url);
        args.putString(AD_TM, String.valueOf(data.beforeclicktime));
        args.putInt(REQ_TP, data.reqtp);
        args.putString(UC_ID, String.valueOf(data.ucid));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            adId = getArguments().getString(AD_ID);
            adTm = getArguments().getString(AD_TM);
            adTp = getArguments().getString(AD_TP);
            reqTp = getArguments().getInt(REQ_TP);
            ucId = getArguments().getString(UC_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ad_one_, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        adCountDownBar = view.findViewById(R.id.adCountDownBar);
        ad_parent = view.findViewById(R.id.ad_parent);
        textTimer = view.findViewById(R.id.textTimer);
        adMsg = view.findViewById(R.id.adMsg);

        btn_ad_cancel = view.findViewById(R.id.btn_ad_cancel);
        btn_ad_cancel.setOnClickListener(this);

        btn_ad_ok = view.findViewById(R.id.btn_ad_ok);
        btn_ad_ok.setOnClickListener(this);

        customDialog = view.findViewById(R.id.customDialog);
        FacebookAdManager.BannerAD bannerAD = FacebookAdManager.BannerAD.getInstances(getActivity());
        adView = bannerAD.getBannerAd(adId);

        adView.setAdListener(new AbstractAdListener() {
            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                if (adDisplayCounter_isRunning) {
                    adDisplayCounter.cancel();
                    adDisplayCounter_isRunning = false;
                    adUserClick(false);
                } else if (adClickDuration_isRunning) {
                    adClickDuration.cancel();
                    adClickDuration_isRunning = false;
                    adUserClick(true);
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
                adCountDownBar.setMax(Integer.parseInt(adTm));
                AdCountDownTimer(Integer.parseInt(adTm) / 60.0, adCountDownBar.getMax());
            }

            @Override
            public void onError(Ad ad, AdError error) {


            }
        });
        ad_parent.addView(adView);
        bannerAD.getAdRequest(adView);
        view.invalidate();
    }

    private void AdCountDownTimer(double minuti, int barMax) {

        adDisplayCounter = new CountDownTimer((int) ((minuti * 60) * 1000), 500) {

            public void onTick(long millisUntilFinished) {
                adDisplayCounter_isRunning = true;
                long secondsRemaining = (millisUntilFinished / 1000);
                int val = (int) ((secondsRemaining / 60 * 60) + secondsRemaining % 60);
                int barValue = barMax - val;
                textTimer.setText(String.format("%02d", secondsRemaining / 60) + ":" + String.format("%02d", secondsRemaining % 60));
                adCountDownBar.setProgress(barValue);
            }

            public void onFinish() {
                adDisplayCounter_isRunning = false;
                if (adView != null) {
                    try {
                        toolTip(adView);
                    } catch (Exception ex) {

                    }
                }
                textTimer.setText("Click On Ad in " + String.format("%02d", 1) + " minute");
                adCountDownBar.setMax(60);
                AdCountDownTimerToClick(1, adCountDownBar.getMax());
            }
        };
        adDisplayCounter.start();

    }

    private void AdCountDownTimerToClick(double minuti, int barMax) {

        adClickDuration = new CountDownTimer((int) ((minuti * 60) * 1000), 500) {

            public void onTick(long millisUntilFinished) {
                adClickDuration_isRunning = true;
                long secondsRemaining = (millisUntilFinished / 1000);
                int val = (int) ((secondsRemaining / 60 * 60) + secondsRemaining % 60);
                int barValue = barMax - val;
                textTimer.setText(String.format("%02d", secondsRemaining / 60) + ":" + String.format("%02d", secondsRemaining % 60));
                adCountDownBar.setProgress(barValue);
            }

            public void onFinish() {
                adClickDuration_isRunning = false;
                adUserClick(false);
            }
        };
        adClickDuration.start();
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

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }


    private void toolTip(View v) {
        try {
            Tooltip.make(getContext(),
                    new Tooltip.Builder(101)
                            .anchor(v, Tooltip.Gravity.BOTTOM)
                            .closePolicy(new Tooltip.ClosePolicy()
                                    .insidePolicy(true, false)
                                    .outsidePolicy(true, false), 40000)
                            .activateDelay(0)
                            .showDelay(100)
                            .text("Click On Ad")
                            .maxWidth(600)
                            .withArrow(true)
                            .withOverlay(true)
                            .build()
            ).show();
        } catch (NullPointerException ex) {

        } catch (Exception ex) {

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
        if (adDisplayCounter != null) {
            adDisplayCounter.cancel();
        }
        if (adClickDuration != null) {
            adClickDuration.cancel();
        }
    }

    private void adUserClick(boolean adcsts) {
        customDialog.setVisibility(View.VISIBLE);
        try {
            Tooltip.remove(getContext(), 101);
        } catch (Exception e) {

        }
        AdSaved.getInstances(getContext()).saveUCID(Integer.parseInt(ucId));

    }

    @Override
    public void onClick(View v) {
        if(btn_ad_ok == v){
            if(mListener != null){
                mListener.onAdFragmentInteraction(true);
            }
        }else if(btn_ad_cancel == v){
            getActivity().finish();
        }
    }
}

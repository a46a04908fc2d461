/*
 * Loads an interstitial ad through AdManager.InterstitialAD and, once it loads, shows it and
 * starts a countdown of adTm seconds on a progress bar. When that ends, a one-minute click
 * countdown starts. If the user leaves the app or closes the ad, any running countdown is
 * cancelled and adUserClick shows customDialog and saves the ucid. The two running flags tell the
 * ad callbacks which countdown to cancel. Dialog buttons and the host listener work as in the
 * banner fragment.
 */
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

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.lanlador.mylibrary.Interfaces.OnAdFragmentInteractionListener;
import com.lanlador.mylibrary.R;
import com.lanlador.mylibrary.Utill.AdManager;
import com.lanlador.mylibrary.model.adreqmodel.Data;
import com.lanlador.mylibrary.preference.AdSaved;

public class Ad_three_Fragment extends Fragment implements View.OnClickListener {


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
    private TextView textTimer;
    private ProgressBar adCountDownBar;
    private RelativeLayout ad_parent;
    /**
     * Kept as fields so the ad listener and onDestroy can cancel whichever one exists.
     */
    private CountDownTimer adClickDuration, adDisplayCounter;
    private TextView adMsg;
    private FrameLayout customDialog;
    /**
     * Each flag is set on its timer's ticks and cleared on finish or cancel. onAdLeftApplication
     * checks the display flag first.
     */
    private boolean adDisplayCounter_isRunning = false, adClickDuration_isRunning = false;
    private InterstitialAd interstitialAd;
    private OnAdFragmentInteractionListener mListener;
    private Button btn_ad_cancel, btn_ad_ok;


    public static Fragment newInstance(Data data) {
        Ad_three_Fragment fragment = new Ad_three_Fragment();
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

        // Reuses the banner fragment's layout, so that layout must also hold adCountDownBar.
        return inflater.inflate(R.layout.fragment_ad_one_, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adCountDownBar = (ProgressBar) view.findViewById(R.id.adCountDownBar);
        ad_parent = (RelativeLayout) view.findViewById(R.id.ad_parent);
        textTimer = (TextView) view.findViewById(R.id.textTimer);
        adMsg = (TextView) view.findViewById(R.id.adMsg);
        btn_ad_cancel = (Button) view.findViewById(R.id.btn_ad_cancel);
        btn_ad_cancel.setOnClickListener(this);
        btn_ad_ok = (Button) view.findViewById(R.id.btn_ad_ok);
        btn_ad_ok.setOnClickListener(this);
        customDialog = (FrameLayout) view.findViewById(R.id.customDialog);


        final AdManager.InterstitialAD interstitialAD = AdManager.InterstitialAD.getInstances(getActivity());
        interstitialAd = interstitialAD.getInterstialAd(adId);
        interstitialAD.interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                // The ad is shown only if it reports as loaded, but the countdown below starts
                // either way.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }

                // adTm must be whole seconds as text. For example, "30" sets the bar max to 30 and
                // runs 0.5 minutes, which is 30000 ms.
                adCountDownBar.setMax(Integer.parseInt(adTm));
                AdCountDownTimer(Integer.parseInt(adTm) / 60.0, adCountDownBar.getMax());

            }

            @Override
            public void onAdLeftApplication() {

                // Leaving the app during the display countdown and during the click countdown both
                // end in adUserClick; only the boolean passed differs.
                if (adDisplayCounter_isRunning) {
                    adDisplayCounter.cancel();
                    adDisplayCounter_isRunning = false;

                    adUserClick(false);
                } else if (adClickDuration_isRunning) {
                    adClickDuration.cancel();
                    adClickDuration_isRunning = false;
                    adUserClick(true);
                }
                super.onAdLeftApplication();

            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);


            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Both timers are cancelled so that no later onFinish calls adUserClick a second
                // time after this one.
                if (adDisplayCounter_isRunning) {
                    adDisplayCounter.cancel();
                    adDisplayCounter_isRunning = false;
                }
                if (adClickDuration_isRunning) {
                    adClickDuration.cancel();
                    adClickDuration_isRunning = false;
                }

                adUserClick(false);

            }
        });


        interstitialAD.getAdRequestCustom();

    }


    private void AdCountDownTimer(double minuti, final int barMax) {
        // Ticks every 500 ms. With barMax 30 and 12400 ms left, it shows "00:12" and sets progress
        // to 30 - 12 = 18.
        adDisplayCounter = new CountDownTimer((int) (minuti * 60 * 1000), 500) {

            @Override
            public void onTick(long leftTimeInMilliseconds) {
                adDisplayCounter_isRunning = true;

                long seconds = leftTimeInMilliseconds / 1000;
                int barVal = barMax - ((int) (seconds / 60) * 60 + (int) (seconds % 60));
                textTimer.setText(String.format("%02d", seconds / 60) + ":" + String.format("%02d", seconds % 60));
                adCountDownBar.setProgress(barVal);
            }

            @Override
            public void onFinish() {
                adDisplayCounter_isRunning = false;
                // The bar is reset to 60 so that the one-minute click countdown fills it over its
                // 60 seconds.
                adCountDownBar.setMax(60);
                textTimer.setText("Click On Ad in " + String.format("%02d", 1) + " minute");
                AdCountDownTimerToClick(1, adCountDownBar.getMax());


            }
        };

        adDisplayCounter.start();
    }

    private void AdCountDownTimerToClick(double minuti, final int barMax) {

        adClickDuration = new CountDownTimer((int) (minuti * 60 * 1000), 500) {

            @Override
            public void onTick(long leftTimeInMilliseconds) {
                adClickDuration_isRunning = true;

                long seconds = leftTimeInMilliseconds / 1000;
                // For example, with 42 seconds left the text is "00:42" and progress is 60 - 42 =
                // 18.
                int barVal = barMax - ((int) (seconds / 60) * 60 + (int) (seconds % 60));
                textTimer.setText(String.format("%02d", seconds / 60) + ":" + String.format("%02d", seconds % 60));
                adCountDownBar.setProgress(barVal);
            }

            @Override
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


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (interstitialAd != null) {

        }
        // Cancelling stops ticks from touching views after the fragment is destroyed.
        if (adDisplayCounter != null) {
            adDisplayCounter.cancel();
        }
        if (adClickDuration != null) {
            adClickDuration.cancel();
        }

    }

    private void adUserClick(boolean adUserClick) {

        customDialog.setVisibility(View.VISIBLE);
        // Integer.parseInt throws if ucId is null or not a number.
        AdSaved.getInstances(getContext()).saveUCID(Integer.parseInt(ucId));
    }

    @Override
    public void onClick(View v) {

        if (btn_ad_ok == v) {

            if (mListener != null) {
                mListener.onAdFragmentInteraction(true);
            }

        } else if (btn_ad_cancel == v) {

            // Cancel finishes the host activity.
            getActivity().finish();

        }
    }
}

/*
 * Shows a banner ad from AdManager.BannerAD inside ad_parent, using the ad unit id passed in
 * through newInstance. When a click on the ad takes the user out of the app, the fragment shows
 * customDialog and saves the ucid through AdSaved. In that dialog, OK reports to the host through
 * OnAdFragmentInteractionListener and Cancel finishes the host activity. The host must implement
 * that listener, or onAttach throws. Two countdown helpers show the remaining time as mm:ss; the
 * second one ends by showing the same dialog.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.lanlador.mylibrary.Interfaces.OnAdFragmentInteractionListener;
import com.lanlador.mylibrary.R;
import com.lanlador.mylibrary.Utill.AdManager;
import com.lanlador.mylibrary.model.adreqmodel.Data;
import com.lanlador.mylibrary.preference.AdSaved;

import it.sephiroth.android.library.tooltip.Tooltip;

public class Ad_one_Fragment extends Fragment implements View.OnClickListener {


    /**
     * Bundle keys shared by newInstance and onCreate. newInstance writes nothing under AD_TP, so
     * adTp is null for fragments made through it.
     */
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
    private AdView adView;
    private RelativeLayout ad_parent;
    private TextView adMsg;
    private FrameLayout customDialog;
    private OnAdFragmentInteractionListener mListener;
    private Button btn_ad_cancel, btn_ad_ok;


    /**
     * Puts the data into the arguments Bundle, which the framework keeps when it recreates the
     * fragment. beforeclicktime and ucid are stored as strings, and ucId is later turned back into
     * an int with Integer.parseInt.
     */
    public static Fragment newInstance(Data data) {
        Ad_one_Fragment fragment = new Ad_one_Fragment();
        Bundle args = new Bundle();
        args.putString(AD_ID, data.url);
        args.putString(AD_TM, String.valueOf(data.beforeclicktime));
        args.putInt(REQ_TP, data.reqtp);
        args.putString(UC_ID, String.valueOf(data.ucid));
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The framework needs a public no-argument constructor to recreate the fragment; state travels
     * only through the arguments.
     */
    public Ad_one_Fragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field keeps its default, and ucId stays null.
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

        ad_parent = (RelativeLayout) view.findViewById(R.id.ad_parent);
        textTimer = (TextView) view.findViewById(R.id.textTimer);
        adMsg = (TextView) view.findViewById(R.id.adMsg);
        btn_ad_cancel = (Button) view.findViewById(R.id.btn_ad_cancel);
        btn_ad_cancel.setOnClickListener(this);
        btn_ad_ok = (Button) view.findViewById(R.id.btn_ad_ok);
        btn_ad_ok.setOnClickListener(this);
        customDialog = (FrameLayout) view.findViewById(R.id.customDialog);


        // The listener is attached before the view is added and the request is made, so it is in
        // place for every callback of that request.
        AdManager.BannerAD bannerAD = AdManager.BannerAD.getInstances(getActivity());
        adView = bannerAD.getBannerAd(adId);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdLeftApplication() {

                adUserClick(true);
                super.onAdLeftApplication();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);


            }
        });

        ad_parent.addView(adView);

        // reqTp comes straight from the request data and is handed to AdManager together with the
        // view to load.
        bannerAD.getAdRequest(reqTp, adView);


        view.invalidate();
    }

    /**
     * Counts down minuti minutes with a tick every 500 ms. For example, minuti 0.5 gives 30000 ms,
     * and with 25400 ms left the tick shows "00:25".
     */
    private void AdCountDownTimer(double minuti, final int barMax) {
        CountDownTimer adDisplayCounter = new CountDownTimer((int) (minuti * 60 * 1000), 500) {

            @Override
            public void onTick(long leftTimeInMilliseconds) {

                long seconds = leftTimeInMilliseconds / 1000;
                // (seconds / 60) * 60 + seconds % 60 equals seconds, so barVal is barMax minus the
                // seconds left. With barMax 30 and 25 seconds left, it is 5.
                int barVal = barMax - ((int) (seconds / 60) * 60 + (int) (seconds % 60));
                textTimer.setText(String.format("%02d", seconds / 60) + ":" + String.format("%02d", seconds % 60));

            }

            @Override
            public void onFinish() {
                // When the countdown ends, a tooltip is anchored under the ad and the timer text
                // is replaced by the prompt.
                if (adView != null) {
                    try {
                        toolTip(adView);
                    } catch (Exception e) {

                    }
                }
                textTimer.setText("Click On Ad in " + String.format("%02d", 1) + " minute");

            }
        };

        adDisplayCounter.start();
    }

    /**
     * Same countdown as above, but its end shows the dialog and saves the ucid through
     * adUserClick.
     */
    private void AdCountDownTimerToClick(double minuti, final int barMax) {

        CountDownTimer adClickDuration = new CountDownTimer((int) (minuti * 60 * 1000), 500) {

            @Override
            public void onTick(long leftTimeInMilliseconds) {

                long seconds = leftTimeInMilliseconds / 1000;
                int barVal = barMax - ((int) (seconds / 60) * 60 + (int) (seconds % 60));
                textTimer.setText(String.format("%02d", seconds / 60) + ":" + String.format("%02d", seconds % 60));

            }

            @Override
            public void onFinish() {
                adUserClick(false);

            }
        };
        adClickDuration.start();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity is the only listener source, so a host without the interface fails
        // right at attach time.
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
        // Cleared so that button clicks after detach do not call the old host; onClick checks for
        // null.
        mListener = null;
    }


    /**
     * The tooltip uses id 101, the same id adUserClick removes, so the two must stay in step. It
     * closes on a touch inside or outside, or after 40000 ms.
     */
    private void toolTip(View view) {
        //showing custom tool tip
        try {
            Tooltip.make(getContext(),
                    new Tooltip.Builder(101)
                            .anchor(view, Tooltip.Gravity.BOTTOM)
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
        } catch (NullPointerException e) {

        } catch (Exception e) {

        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the banner; adView is null only if the view was never created.
        if (adView != null) {
            adView.destroy();
        }

    }

    /**
     * Integer.parseInt throws if ucId is null or not a number, for example when the fragment was
     * built without arguments.
     */
    private void adUserClick(boolean adUserClick) {

        customDialog.setVisibility(View.VISIBLE);
        try {
            Tooltip.remove(getContext(), 101);
        } catch (Exception e) {

        }
        AdSaved.getInstances(getContext()).saveUCID(Integer.parseInt(ucId));
    }

    @Override
    public void onClick(View v) {

        // Buttons are told apart by identity against the cached fields, so clicks from any other
        // view do nothing.
        if (btn_ad_ok == v) {

            if (mListener != null) {
                mListener.onAdFragmentInteraction(true);
            }

        } else if (btn_ad_cancel == v) {

            // Cancel closes the whole host activity, not just this fragment.
            getActivity().finish();

        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}

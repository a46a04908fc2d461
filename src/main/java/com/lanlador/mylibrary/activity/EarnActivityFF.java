/*
 * Loads a Facebook interstitial for the ad's url, passes load and click events to the base class's
 * adLoaded and adLeftApplication hooks, and shows the ad when the user taps.
 */
package com.lanlador.mylibrary.activity;

import android.view.View;
import android.widget.Toast;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.lanlador.mylibrary.Utill.FacebookAdManager;

public class EarnActivityFF extends EarnActivityGF {
    private FacebookAdManager.InterstitialAD interstitialAD;

    @Override
    protected void adInit() {
        interstitialAD = FacebookAdManager.InterstitialAD.getInstances(this);
        // The listener is attached before loadAd below, so the load result reaches it.
        interstitialAD.getInterstialAd(data.url).setAdListener(new AbstractAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                adLoaded();
            }

            @Override
            public void onAdClicked(Ad ad) {
                adLeftApplication();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // A load error only shows a toast; neither base-class hook is called.
                Toast.makeText(EarnActivityFF.this, "Please, try againe ad failed", Toast.LENGTH_SHORT).show();
            }
        });
        interstitialAD.interstitialAd.loadAd();
    }

    @Override
    public void onClick(View view) {
        // Every tap asks adShow to display the interstitial, leaving any readiness check to
        // adShow.
        interstitialAD.adShow();
    }
}

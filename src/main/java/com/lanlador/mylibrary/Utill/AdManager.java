/*
 * Wraps Google Mobile Ads setup for an activity: InterstitialAD creates an interstitial from a
 * resource or literal unit ID, loads it and shows it, and BannerAD builds top-aligned banner views
 * and loads them. An InterstitialAD needs getInterstialAd called first, since its load and show
 * methods do nothing while the stored ad is null; each call to getInterstialAd replaces the stored
 * ad.
 */
package com.lanlador.mylibrary.Utill;

import android.app.Activity;
import android.support.annotation.StringRes;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AdManager {

    public static class InterstitialAD{
        Activity activity;
        public InterstitialAd interstitialAd;
        public InterstitialAD(Activity activity) {
            this.activity = activity;
        }

        public static InterstitialAD getInstances(Activity activity) {
            return new InterstitialAD(activity);
        }

        /**
         * adId is a string resource ID, resolved through the activity's resources into the unit
         * ID.
         */
        public InterstitialAd getInterstialAd(@StringRes int adId) {
            interstitialAd = new InterstitialAd(activity);
            interstitialAd.setAdUnitId(activity.getResources().getString(adId));
            return interstitialAd;
        }

        public InterstitialAd getInterstialAd(String adId) {
            interstitialAd = new InterstitialAd(activity);
            interstitialAd.setAdUnitId(adId);
            return interstitialAd;
        }

        /**
         * Registers a listener that shows the ad as soon as it loads when auto is true; with auto
         * false the caller shows it later through adShow. The request marks the emulator as a test
         * device.
         */
        public void getAdRequest(final boolean auto) {
            if (interstitialAd != null) {
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        if (auto) {
                            interstitialAd.show();
                        }
                    }
                });
                AdRequest request = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
                interstitialAd.loadAd(request);
            }
        }

        /**
         * Loads without setting a listener or test device, so any listener already set by
         * getAdRequest on this ad stays in place.
         */
        public void getAdRequestCustom() {
            if (interstitialAd != null) {
                AdRequest request = new AdRequest.Builder().build();
                interstitialAd.loadAd(request);
            }
        }

        /**
         * Returns true only when an ad exists and has finished loading; otherwise nothing is
         * shown.
         */
        public boolean adShow() {
            boolean shown=false;
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                interstitialAd.show();
                shown=true;
            }
            return shown;
        }

    }
    public static class BannerAD{
        Activity activity;
        public BannerAD(Activity activity) {
            this.activity = activity;
        }

        public static BannerAD getInstances(Activity activity) {
            return new BannerAD(activity);
        }

        /**
         * Creates a standard banner with wrap-content size; the ALIGN_PARENT_TOP rule only takes
         * effect once the caller adds the view to a RelativeLayout.
         */
        public AdView getBannerAd(int adId){
            AdView adView = new AdView(activity);
            adView.setAdUnitId(activity.getResources().getString(adId));
            adView.setAdSize(AdSize.BANNER);
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            adView.setLayoutParams(params1);
            return adView;
        }

        public AdView getBannerAd(String adId){
            AdView adView = new AdView(activity);
            adView.setAdUnitId(adId);
            adView.setAdSize(AdSize.BANNER);
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            adView.setLayoutParams(params1);
            return adView;
        }
        /**
         * Loads a plain request with no test devices into the given view.
         */
        public void getAdRequest(AdView adView) {
            AdRequest.Builder adBillder = new AdRequest.Builder();
            adView.loadAd(adBillder.build());
        }

        public void getAdRequest(int ReuestCode, AdView adView) {
            AdRequest.Builder adBillder = new AdRequest.Builder();
            adView.loadAd(adBillder.build());
        }

    }

}

/*
 * Mirrors the Google ad helper using the Facebook Audience Network SDK: InterstitialAD creates,
 * loads and shows an interstitial, and BannerAD builds 50-dp-high banners aligned to the parent
 * top and loads them. getInterstialAd must run before getAdRequest or adShow, which do nothing
 * while the stored ad is null.
 */
package com.lanlador.mylibrary.Utill;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;

public class FacebookAdManager {

    public static class InterstitialAD {
        Activity activity;
        public InterstitialAd interstitialAd;

        public InterstitialAD(Activity activity) {
            this.activity = activity;
        }

        public static InterstitialAD getInstances(Activity activity) {
            return new InterstitialAD(activity);
        }

        /**
         * The unit ID goes into the constructor, and each call replaces the stored ad.
         */
        public InterstitialAd getInterstialAd(String adId) {
            interstitialAd = new InterstitialAd(activity, adId);
            return interstitialAd;
        }

        /**
         * Sets a listener in which only onAdLoaded acts, showing the ad at once when auto is true;
         * errors, clicks, display and dismissal are ignored. The listener is set before loadAd so
         * the load event reaches it.
         */
        public void getAdRequest(final boolean auto) {
            if (interstitialAd != null) {
                interstitialAd.setAdListener(new AbstractAdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        if (auto) {
                            interstitialAd.show();
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                    }
                });
                interstitialAd.loadAd();
            }
        }

        /**
         * Returns true only when an ad exists and isAdLoaded reports it ready.
         */
        public boolean adShow() {
            boolean shown = false;
            if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                interstitialAd.show();
                shown = true;
            }
            return shown;
        }
    }

    public static class BannerAD {
        Activity activity;

        public BannerAD(Activity activity) {
            this.activity = activity;
        }

        public static BannerAD getInstances(Activity activity) {
            return new BannerAD(activity);
        }

        /**
         * adId is a string resource ID; the view uses BANNER_HEIGHT_50 and wrap-content layout
         * params, whose top-alignment rule applies only inside a RelativeLayout.
         */
        public AdView getBannerAd(int adId) {
            AdView adView = new AdView(activity, activity.getResources().getString(adId), AdSize.BANNER_HEIGHT_50);
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            adView.setLayoutParams(params1);
            return adView;
        }

        public AdView getBannerAd(String adId) {
            AdView adView = new AdView(activity, adId, AdSize.BANNER_HEIGHT_50);
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            adView.setLayoutParams(params1);
            return adView;
        }

        /**
         * Starts loading; this SDK takes no request object here.
         */
        public void getAdRequest(AdView adView) {
            adView.loadAd();
        }
    }

}

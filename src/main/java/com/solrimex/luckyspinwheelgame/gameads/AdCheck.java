/*
 * Shows one interstitial ad, trying a loaded and valid Facebook Audience Network ad first, then
 * the AppLovin dialog held by ApplovinAdsClass. If neither is ready, it calls adClose at once. A
 * shown ad waits 3000 ms behind a non-cancelable progress dialog, posted to the main looper, so
 * the dismiss and show run on the UI thread. Only the AppLovin branch calls adClose later, when
 * that ad is hidden. In the Facebook branch this method does not call adClose.
 */
package com.solrimex.luckyspinwheelgame.gameads;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.facebook.ads.InterstitialAd;

public class AdCheck {
    public static void displayAds(final InterstitialAd interstitial, final AdClose adClose, final Activity mContext) {
        System.out.println("Method AD");
        // These log lines print the same two readiness checks that choose the branch below.
        Log.e("bbb", "" + (interstitial != null && !interstitial.isAdInvalidated() && interstitial.isAdLoaded()));
        Log.e("bbb","" + (ApplovinAdsClass.ApplovininterstitialAd() != null && ApplovinAdsClass.ApplovininterstitialAd().isAdReadyToDisplay()));

        System.out.println("Method AD====" + (interstitial != null && !interstitial.isAdInvalidated() && interstitial.isAdLoaded()));
        System.out.println("Method AD====" + (ApplovinAdsClass.ApplovininterstitialAd() != null && ApplovinAdsClass.ApplovininterstitialAd().isAdReadyToDisplay()));

        if (interstitial != null && !interstitial.isAdInvalidated() && interstitial.isAdLoaded()) {
            // The dialog cannot be cancelled, so the user waits out the full delay before the ad
            // appears.
            ProgressDialog progressDialog = ProgressDialog.show(mContext,"Ads Loading", "Please wait...",true);
            progressDialog.setCancelable(false);
            progressDialog.show();
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

                @Override
                public void run() {
                    progressDialog.dismiss();
                    interstitial.show();
                }
            }, 3000);

        } else if (ApplovinAdsClass.ApplovininterstitialAd() != null && ApplovinAdsClass.ApplovininterstitialAd().isAdReadyToDisplay()) {
            ProgressDialog progressDialog = ProgressDialog.show(mContext,"Ads Loading", "Please wait...",true);
            progressDialog.setCancelable(false);
            progressDialog.show();

            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

                @Override
                public void run() {
                    // The progress dialog is dismissed before the ad shows, so the ad is not
                    // covered by it.
                    progressDialog.dismiss();
                    ApplovinAdsClass.ApplovininterstitialAd().show();
                    // The display listener is attached right after show(). Its adHidden is the
                    // point where the caller is told to continue.
                    ApplovinAdsClass.ApplovininterstitialAd().setAdDisplayListener(new AppLovinAdDisplayListener() {
                        @Override
                        public void adDisplayed(AppLovinAd appLovinAd) {

                        }

                        @Override
                        public void adHidden(AppLovinAd appLovinAd) {
                            adClose.adCloseEvent();
                        }
                    });
                }
            }, 3000);


        } else {
            // With no ad ready, the caller's continuation runs at once and on the calling thread.
            adClose.adCloseEvent();
        }

    }
}

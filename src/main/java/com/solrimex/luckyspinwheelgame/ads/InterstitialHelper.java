/*
 * Shows at most one interstitial, picking the first ready source in a fixed order: the Facebook ad
 * passed in, then the AppLovin dialog, then the StartApp ad; if none is ready it calls the
 * callback at once. Before a chosen ad, a non-cancellable "Ads Loading" dialog is shown, and a
 * task posted to the main looper 3000 ms later dismisses it and shows the ad. It relies on the ads
 * having been loaded earlier through AdManager.loadInterstitial, AppLovinInterstitials and
 * StartAppManager.
 */
package com.solrimex.luckyspinwheelgame.ads;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.facebook.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

public class InterstitialHelper {
    /**
     * For Facebook, dismissal is reported to the callback given to AdManager.loadInterstitial, not
     * this one; for AppLovin and StartApp it is reported to this callback.
     */
    public static void showInterstitial(final InterstitialAd interstitialAd, final AdCallback callback, final Activity activity) {
        System.out.println("Method AD");
        String fbReady = "" + (interstitialAd != null && !interstitialAd.isAdInvalidated() && interstitialAd.isAdLoaded());
        String appLovinReady = "" + (AppLovinInterstitials.getInterstitialDialog() != null && AppLovinInterstitials.getInterstitialDialog().isAdReadyToDisplay());
        StartAppAd startAppAd = StartAppManager.getStartAppAd();
        String startAppReady = "" + (startAppAd != null && startAppAd.isReady());
        // Prints the three readiness checks to standard output, in the order the branches below
        // test them.
        System.out.println("Method AD====" + (interstitialAd != null && !interstitialAd.isAdInvalidated() && interstitialAd.isAdLoaded()));
        System.out.println("Method AD====" + (AppLovinInterstitials.getInterstitialDialog() != null && AppLovinInterstitials.getInterstitialDialog().isAdReadyToDisplay()));
        System.out.println("Method AD====" + (StartAppManager.getStartAppAd() != null && StartAppManager.getStartAppAd().isReady()));
        // Facebook counts as ready only if loaded and not invalidated; a null ad, as
        // loadInterstitial returns when Facebook is off, moves on to AppLovin.
        if (interstitialAd != null && !interstitialAd.isAdInvalidated() && interstitialAd.isAdLoaded()) {
            final ProgressDialog progressDialog = ProgressDialog.show(activity, "Ads Loading", "Please wait...", true);
            progressDialog.setCancelable(false);
            progressDialog.show();
            // Readiness is checked here, before the 3-second wait, and not again when the ad is
            // shown.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                public void run() {
                    progressDialog.dismiss();
                    // No callback here: the listener set in loadInterstitial calls onDismissed
                    // when this ad closes.
                    interstitialAd.show();

                }
            }, 3000);

        } else {
            if (AppLovinInterstitials.getInterstitialDialog() != null && AppLovinInterstitials.getInterstitialDialog().isAdReadyToDisplay()) {
                final ProgressDialog progressDialog = ProgressDialog.show(activity, "Ads Loading", "Please wait...", true);
                progressDialog.setCancelable(false);
                progressDialog.show();
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    public void run() {
                        progressDialog.dismiss();
                        AppLovinInterstitials.getInterstitialDialog().show();

                        // The display listener is attached just after show(); adHidden returns
                        // control to the caller.
                        AppLovinInterstitials.getInterstitialDialog().setAdDisplayListener(new AppLovinAdDisplayListener() {
                            @Override
                            public void adDisplayed(AppLovinAd appLovinAd) {

                            }

                            @Override
                            public void adHidden(AppLovinAd appLovinAd) {
                                callback.onDismissed();
                            }
                        });
                    }
                }, 3000);
            } else {
                // getStartAppAd stays null until StartAppManager.loadVideoAd has run.
                if (StartAppManager.getStartAppAd() != null && StartAppManager.getStartAppAd().isReady()) {
                    final ProgressDialog progressDialog = ProgressDialog.show(activity, "Ads Loading", "Please wait...", true);
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        public void run() {
                            progressDialog.dismiss();
                            StartAppManager.getStartAppAd().showAd(new AdDisplayListener() {
                                @Override
                                public void adHidden(Ad ad) {
                                    callback.onDismissed();
                                }

                                @Override
                                public void adDisplayed(Ad ad) {

                                }

                                @Override
                                public void adClicked(Ad ad) {

                                }

                                @Override
                                public void adNotDisplayed(Ad ad) {

                                }
                            });

                        }
                    }, 3000);

                } else {
                    // Nothing ready: the caller continues straight away, without the wait dialog.
                    callback.onDismissed();
                }

            }

        }
    }
}

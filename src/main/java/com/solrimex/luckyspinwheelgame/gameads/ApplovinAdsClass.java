/*
 * Holds AppLovin interstitial state in static fields shared across the app. LoadFullScreen parses
 * the saved login JSON and, only when its full_ap_flag is "1", requests an ad and creates the
 * interstitial dialog. AdCheck reads that dialog through ApplovininterstitialAd(). Both getters
 * return null until LoadFullScreen has run with the flag set.
 */
package com.solrimex.luckyspinwheelgame.gameads;

import android.app.Activity;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.solrimex.luckyspinwheelgame.gamedatamodel.GsonLogin;
import com.solrimex.luckyspinwheelgame.gameutils.GameConfigData;
import com.solrimex.luckyspinwheelgame.gameutils.Params;
import com.google.gson.Gson;

public class ApplovinAdsClass {

    static AppLovinAd fullAd;
    static AppLovinInterstitialAdDialog interstitialAd;

    public static void LoadFullScreen(final Activity mContext) {
        // Gson returns null for null or empty JSON, which the null check below handles.
        GsonLogin gsonLogin = new Gson().fromJson(GameConfigData.getValue(mContext, Params.DataLogin), GsonLogin.class);
        if (gsonLogin != null) {

            if (gsonLogin.getConfigData().getFull_ap_flag().equals("1")) {
                AppLovinSdk.getInstance(mContext).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {
                    @Override
                    public void adReceived(AppLovinAd appLovinAd) {
                        // Stored asynchronously when the ad arrives. On failure fullAd keeps its
                        // previous value.
                        fullAd = appLovinAd;
                    }

                    @Override
                    public void failedToReceiveAd(int errorCode) {

                    }
                });

                // The dialog is created right away, without waiting for fullAd. Each call replaces
                // the previous dialog in the static field.
                interstitialAd = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(mContext), mContext);
                interstitialAd.setAdLoadListener(new AppLovinAdLoadListener() {

                    @Override
                    public void adReceived(AppLovinAd appLovinAd) {
                        System.out.println("Ad load success");
                    }

                    @Override
                    public void failedToReceiveAd(int errorCode) {
                        System.out.println("Ad load success" + errorCode);
                    }
                });
            }
        }
    }

    /**
     * Returns the last ad received by LoadFullScreen, or null if none has arrived yet.
     */
    public static AppLovinAd getApplovinFullAds(Activity mContext) {
        return fullAd;
    }

    public static AppLovinInterstitialAdDialog ApplovininterstitialAd() {
        return interstitialAd;
    }
}

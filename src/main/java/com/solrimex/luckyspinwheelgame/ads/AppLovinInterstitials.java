/*
 * Preloads AppLovin interstitials when the config's full-screen AppLovin flag is "1", keeping them
 * in static fields that InterstitialHelper reads through the getters. preloadInterstitial fetches
 * an ad from the SDK ad service into loadedAd. It also creates a fresh interstitial dialog whose
 * load failure triggers a StartApp video load when that flag is "1".
 */
package com.solrimex.luckyspinwheelgame.ads;

import android.app.Activity;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.solrimex.luckyspinwheelgame.gameutils.GameConfigData;
import com.solrimex.luckyspinwheelgame.gameutils.Params;
import com.solrimex.luckyspinwheelgame.model.ConfigResponse;
import com.google.gson.Gson;

public class AppLovinInterstitials {
    /**
     * Last ad delivered by the ad service; null until one arrives.
     */
    static AppLovinAd loadedAd;
    /**
     * Replaced on each preload call; null until the first call made with the AppLovin flag on.
     */
    static AppLovinInterstitialAdDialog interstitialDialog;

    public static AppLovinInterstitialAdDialog getInterstitialDialog() {
        return interstitialDialog;
    }


    public static void preloadInterstitial(final Activity activity) {
         ConfigResponse config = new Gson().fromJson(GameConfigData.getValue(activity,Params.DataLogin), ConfigResponse.class);

        if (config!=null && config.getConfigData().getFullApFlag().equals("1")) {
            AppLovinSdk.getInstance(activity).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {
                @Override
                public void adReceived(AppLovinAd appLovinAd) {
                    loadedAd = appLovinAd;
                }

                @Override
                public void failedToReceiveAd(int errorCode) {

                }
            });


            interstitialDialog = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(activity), activity);
            // The dialog's own load callbacks; on failure the config is re-read at that moment to
            // decide on the StartApp fallback.
            interstitialDialog.setAdLoadListener(new AppLovinAdLoadListener() {
                @Override
                public void adReceived(AppLovinAd appLovinAd) {

                    System.out.println("Ad load success");

                }

                @Override
                public void failedToReceiveAd(int errorCode) {

                    System.out.println("Ad load success" + errorCode);
                    ConfigResponse config = new Gson().fromJson(GameConfigData.getValue(activity,Params.DataLogin), ConfigResponse.class);

                    if (config!=null && config.getConfigData().getFullSuFlag().equals("1")) {
                        StartAppManager.loadVideoAd(activity);
                    }
                }
            });
        }
    }

    /**
     * Returns the last ad from the ad service, or null if none has arrived yet.
     */
    public static AppLovinAd getLoadedAd(Activity activity) {
        return loadedAd;
    }


}

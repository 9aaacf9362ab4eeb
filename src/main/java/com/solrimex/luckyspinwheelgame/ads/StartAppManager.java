/*
 * Keeps the latest StartApp video ad for InterstitialHelper and creates rewarded StartApp videos
 * on request.
 */
package com.solrimex.luckyspinwheelgame.ads;

import android.app.Activity;

import com.startapp.android.publish.adsCommon.StartAppAd;

public class StartAppManager {

    /**
     * Replaced on each loadVideoAd call; rewarded ads from loadRewardedVideoAd are never stored
     * here.
     */
    static StartAppAd startAppAd;

    public static StartAppAd loadVideoAd(Activity activity) {
        startAppAd = new StartAppAd(activity);
        startAppAd.loadAd(StartAppAd.AdMode.VIDEO);
        return startAppAd;

    }

    public static StartAppAd loadRewardedVideoAd(Activity activity) {
        StartAppAd rewardedVideo = new StartAppAd(activity);
        rewardedVideo.loadAd(StartAppAd.AdMode.REWARDED_VIDEO);
        return rewardedVideo;
    }

    public static StartAppAd getStartAppAd() {
        return startAppAd;
    }


}

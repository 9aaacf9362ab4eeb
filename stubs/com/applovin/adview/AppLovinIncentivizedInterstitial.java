// Stand-in for the AppLovin SDK: rewarded interstitial that preloads at once and, shown, is displayed, plays to its end and is hidden at once.
package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

public class AppLovinIncentivizedInterstitial {
    private final AppLovinAd ad = new AppLovinAd();
    private boolean loaded = false;

    public static AppLovinIncentivizedInterstitial create(Context context) {
        return new AppLovinIncentivizedInterstitial();
    }

    /**
     * Loads at once; the listener, when one is given, hears adReceived before this returns.
     */
    public void preload(AppLovinAdLoadListener listener) {
        loaded = true;
        if (listener != null) {
            listener.adReceived(ad);
        }
    }

    public boolean isAdReadyToDisplay() {
        return loaded;
    }

    /**
     * Callers pass null for the reward listener; at once the display listener hears displayed,
     * the playback listener the video played to its end, and the display listener hidden.
     */
    public void show(Context context, Object rewardListener, AppLovinAdVideoPlaybackListener playbackListener, AppLovinAdDisplayListener displayListener) {
        if (displayListener != null) {
            displayListener.adDisplayed(ad);
        }
        if (playbackListener != null) {
            playbackListener.videoPlaybackBegan(ad);
            playbackListener.videoPlaybackEnded(ad, 100, true);
        }
        if (displayListener != null) {
            displayListener.adHidden(ad);
        }
    }
}

// Stand-in for the AppLovin SDK: rewarded interstitial that preloads at once and, shown, is displayed and hidden at once.
package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;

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
     * Callers pass null for the reward and playback listeners; the display listener hears
     * displayed and hidden at once.
     */
    public void show(Context context, Object rewardListener, Object playbackListener, AppLovinAdDisplayListener displayListener) {
        if (displayListener != null) {
            displayListener.adDisplayed(ad);
            displayListener.adHidden(ad);
        }
    }
}

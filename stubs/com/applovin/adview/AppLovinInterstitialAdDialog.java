// Stand-in for the AppLovin SDK: interstitial dialog, ready at once; shown, it is displayed and hidden at once.
package com.applovin.adview;

import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;

public class AppLovinInterstitialAdDialog {
    private final AppLovinAd ad = new AppLovinAd();
    private AppLovinAdDisplayListener adDisplayListener;

    AppLovinInterstitialAdDialog() {
    }

    /**
     * The dialog's ad is there from the start: the listener hears adReceived at once.
     */
    public void setAdLoadListener(AppLovinAdLoadListener adLoadListener) {
        if (adLoadListener != null) {
            adLoadListener.adReceived(ad);
        }
    }

    public void setAdDisplayListener(AppLovinAdDisplayListener adDisplayListener) {
        this.adDisplayListener = adDisplayListener;
    }

    public boolean isAdReadyToDisplay() {
        return true;
    }

    /**
     * Displayed and hidden are reported on the main thread's next turn, so a display listener
     * set right after show() (as callers do) still hears them.
     */
    public void show() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adDisplayListener != null) {
                    adDisplayListener.adDisplayed(ad);
                    adDisplayListener.adHidden(ad);
                }
            }
        });
    }
}

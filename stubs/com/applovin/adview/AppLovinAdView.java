// Stand-in for the AppLovin SDK: banner view, an empty View that loads at once.
package com.applovin.adview;

import android.content.Context;
import android.view.View;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;

public class AppLovinAdView extends View {
    private AppLovinAdLoadListener adLoadListener;

    public AppLovinAdView(AppLovinAdSize adSize, Context context) {
        super(context);
    }

    public void setAdLoadListener(AppLovinAdLoadListener adLoadListener) {
        this.adLoadListener = adLoadListener;
    }

    /**
     * The banner loads at once: the listener hears adReceived before this returns.
     */
    public void loadNextAd() {
        if (adLoadListener != null) {
            adLoadListener.adReceived(new AppLovinAd());
        }
    }
}

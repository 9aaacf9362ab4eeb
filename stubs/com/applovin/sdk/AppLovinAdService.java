// Stand-in for the AppLovin SDK: the ad service; every ad loads at once.
package com.applovin.sdk;

public class AppLovinAdService {

    AppLovinAdService() {
    }

    public void loadNextAd(AppLovinAdSize adSize, AppLovinAdLoadListener listener) {
        if (listener != null) {
            listener.adReceived(new AppLovinAd());
        }
    }
}

package com.solrimex.luckyspinwheelgame.gameads;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

/**
 * Remembers whether a shown rewarded video played to its end, for the reward given when it closes.
 */
public class VideoWatched implements AppLovinAdVideoPlaybackListener {
    public boolean fully;

    @Override
    public void videoPlaybackBegan(AppLovinAd ad) {
    }

    @Override
    public void videoPlaybackEnded(AppLovinAd ad, double percentViewed, boolean fullyWatched) {
        fully = fullyWatched;
    }
}

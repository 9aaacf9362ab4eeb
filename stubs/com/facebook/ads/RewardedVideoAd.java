// Stand-in for the Facebook Audience Network SDK: rewarded video that loads at once and, shown, plays to its end and closes at once.
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd implements Ad {
    private RewardedVideoAdListener adListener;
    private boolean loaded = false;

    public RewardedVideoAd(Context context, String placementId) {
    }

    public RewardedVideoAdLoadConfigBuilder buildLoadAdConfig() {
        return new RewardedVideoAdLoadConfigBuilder();
    }

    /**
     * The video loads at once: the listener hears onAdLoaded before this returns.
     */
    public void loadAd(RewardedVideoLoadConfig config) {
        adListener = config.adListener;
        loaded = true;
        if (adListener != null) {
            adListener.onAdLoaded(this);
        }
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /**
     * Reports the impression, the completed video (the reward) and the close at once.
     */
    public boolean show() {
        if (!loaded) {
            return false;
        }
        if (adListener != null) {
            adListener.onLoggingImpression(this);
            adListener.onRewardedVideoCompleted();
            adListener.onRewardedVideoClosed();
        }
        return true;
    }

    public void destroy() {
        adListener = null;
        loaded = false;
    }

    public static class RewardedVideoAdLoadConfigBuilder {
        private RewardedVideoAdListener adListener;

        public RewardedVideoAdLoadConfigBuilder withAdListener(RewardedVideoAdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        public RewardedVideoLoadConfig build() {
            return new RewardedVideoLoadConfig(adListener);
        }
    }

    public static class RewardedVideoLoadConfig {
        private final RewardedVideoAdListener adListener;

        RewardedVideoLoadConfig(RewardedVideoAdListener adListener) {
            this.adListener = adListener;
        }
    }
}

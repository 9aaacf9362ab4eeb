// Stand-in for the Facebook Audience Network SDK: interstitial that loads at once and, shown, is seen and dismissed at once.
package com.facebook.ads;

import android.content.Context;

import java.util.EnumSet;

public class InterstitialAd implements Ad {
    private AbstractAdListener adListener;
    private boolean loaded = false;

    public InterstitialAd(Context context, String placementId) {
    }

    public InterstitialAdLoadConfigBuilder buildLoadAdConfig() {
        return new InterstitialAdLoadConfigBuilder();
    }

    /**
     * The ad loads at once: the listener hears onAdLoaded before this returns.
     */
    public void loadAd(InterstitialLoadAdConfig config) {
        adListener = config.adListener;
        loaded = true;
        if (adListener != null) {
            adListener.onAdLoaded(this);
        }
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean isAdInvalidated() {
        return false;
    }

    /**
     * Reports the impression and the dismissal at once, so the caller's flow goes on.
     */
    public boolean show() {
        if (!loaded) {
            return false;
        }
        if (adListener != null) {
            adListener.onLoggingImpression(this);
            adListener.onInterstitialDismissed(this);
        }
        return true;
    }

    public static class InterstitialAdLoadConfigBuilder {
        private AbstractAdListener adListener;

        public InterstitialAdLoadConfigBuilder withAdListener(AbstractAdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        public InterstitialAdLoadConfigBuilder withCacheFlags(EnumSet<CacheFlag> cacheFlags) {
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return new InterstitialLoadAdConfig(adListener);
        }
    }

    public static class InterstitialLoadAdConfig {
        private final AbstractAdListener adListener;

        InterstitialLoadAdConfig(AbstractAdListener adListener) {
            this.adListener = adListener;
        }
    }
}

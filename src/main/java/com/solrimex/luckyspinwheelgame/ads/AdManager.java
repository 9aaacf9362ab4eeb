/*
 * Fills the game's ad slots from a saved configuration. Each config-driven method re-parses the
 * JSON stored under Params.DataLogin with Gson and reads string flags, where "1" turns a network
 * on. loadBanner puts a "Loading Ads..." placeholder, animated by Shimmer, into the given layout
 * and swaps in whichever banner loads: AppLovin alone when the Facebook banner flag is "0",
 * otherwise Facebook with StartApp or AppLovin as fallback. loadInterstitial starts loading the
 * interstitial networks the flags enable, so that InterstitialHelper can later show the first one
 * that is ready. loadRewardedVideo loads a Facebook rewarded video and reports through
 * ResponseListener whether it was watched to the end.
 */
package com.solrimex.luckyspinwheelgame.ads;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.applovin.adview.AppLovinAdView;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.solrimex.luckyspinwheelgame.R;
import com.solrimex.luckyspinwheelgame.gameutils.GameConfigData;
import com.solrimex.luckyspinwheelgame.gameutils.Params;
import com.solrimex.luckyspinwheelgame.model.ConfigResponse;
import com.solrimex.luckyspinwheelgame.shimmer.Shimmer;
import com.solrimex.luckyspinwheelgame.shimmer.ShimmerTextView;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.google.gson.Gson;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.ads.banner.BannerListener;
import com.startapp.android.publish.ads.banner.bannerstandard.BannerStandard;
import com.unity3d.services.core.misc.ViewUtilities;

import java.util.EnumSet;

public class AdManager {
    /**
     * Main-ads display flag from the last loadBanner call; the asynchronous Facebook banner error
     * callback reads it to choose StartApp ("1") or AppLovin (any other value).
     */
    private static String displayFlag;
    public static InterstitialAd interstitialAd;
    public static NativeAd nativeAd;
    /**
     * Set when a rewarded video finishes and reported when it closes; shared by every ad that
     * loadRewardedVideo creates.
     */
    static boolean rewardCompleted;
    /**
     * Last parsed configuration, overwritten by each loadBanner and loadInterstitial call.
     */
    private static ConfigResponse config;
    public static LinearLayout bannerLayout;

    /**
     * Changes views directly, so call it from the activity's UI thread; every banner is loaded
     * asynchronously and replaces the placeholder from its listener.
     */
    public static void loadBanner(final Activity activity, final LinearLayout bannerLayout) {
        // Parsed on each call, so the banner follows whatever configuration was saved most
        // recently.
        config = new Gson().fromJson(GameConfigData.getValue(activity, Params.DataLogin), ConfigResponse.class);
        if (config != null && config.getConfigData().getBannerFlag().equals("0")) {
            bannerLayout.setVisibility(View.GONE);
        }
        // Stored for the Facebook error callback; with no config it is "0", which selects the
        // AppLovin fallback.
        if (config != null) {
            displayFlag = config.getConfigData().getFbMainAdsDisplayFlag();
        } else {
            displayFlag = "0";
        }

        // Only banner flag "1" shows a banner; any other value, or a null config, ends in the
        // final else, which hides the slot.
        if (config != null && config.getConfigData().getBannerFlag().equals("1")) {
            // Facebook banner flag "0" uses AppLovin alone; any other value tries Facebook first.
            if (config != null && config.getConfigData().getBannerFbFlag().equals("0")) {
                // Clear any earlier banner or placeholder and fix the slot at 60 dp, then force a
                // redraw and relayout so the new height takes effect.
                bannerLayout.removeAllViews();
                bannerLayout.getLayoutParams().height = (int) ViewUtilities.pxFromDp(activity, 60);
                bannerLayout.postInvalidate();
                bannerLayout.requestLayout();
                bannerLayout.setBackgroundColor(Color.parseColor("#368F3A"));
                bannerLayout.setGravity(Gravity.BOTTOM);

                // Placeholder shown in the slot until a banner arrives.
                final ShimmerTextView shimmerTextView = new ShimmerTextView(activity);

                shimmerTextView.setText("Loading Ads...");
                shimmerTextView.setPadding(10, 0, 10, 0);
                shimmerTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtilities.pxFromDp(activity, 12));

                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) ViewUtilities.pxFromDp(activity, 60));
                shimmerTextView.setTextColor(Color.WHITE);
                shimmerTextView.setLayoutParams(lp);
                shimmerTextView.setGravity(Gravity.CENTER);

                final Shimmer shimmer = new Shimmer();
                // Started before the view is added and cancelled in whichever load callback
                // replaces the placeholder.
                shimmer.start(shimmerTextView);

                bannerLayout.addView(shimmerTextView);

                // The AppLovin banner replaces the placeholder only once an ad is received; when
                // loading fails, the placeholder stays in the slot.
                final AppLovinAdView appLovinBanner = new AppLovinAdView(AppLovinAdSize.BANNER, activity);
                appLovinBanner.setAdLoadListener(new AppLovinAdLoadListener() {
                    @Override
                    public void adReceived(AppLovinAd appLovinAd) {
                        shimmer.cancel();
                        bannerLayout.removeAllViews();
                        bannerLayout.addView(appLovinBanner);
                    }

                    @Override
                    public void failedToReceiveAd(int errorCode) {
                        String message = "AppLovinAdViewBanner failedToReceiveAd" + errorCode;
                    }
                });
                appLovinBanner.loadNextAd();

            } else {
                // Same slot and placeholder setup as the AppLovin-only branch.
                bannerLayout.removeAllViews();
                bannerLayout.getLayoutParams().height = (int) ViewUtilities.pxFromDp(activity, 60);
                bannerLayout.postInvalidate();
                bannerLayout.requestLayout();
                bannerLayout.setBackgroundColor(Color.parseColor("#368F3A"));
                bannerLayout.setGravity(Gravity.BOTTOM);

                final ShimmerTextView shimmerTextView = new ShimmerTextView(activity);

                shimmerTextView.setText("Loading Ads...");
                shimmerTextView.setPadding(10, 0, 10, 0);
                shimmerTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtilities.pxFromDp(activity, 12));

                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) ViewUtilities.pxFromDp(activity, 60));
                shimmerTextView.setTextColor(Color.WHITE);
                shimmerTextView.setLayoutParams(lp);
                shimmerTextView.setGravity(Gravity.CENTER);

                final Shimmer shimmer = new Shimmer();
                shimmer.start(shimmerTextView);

                bannerLayout.addView(shimmerTextView);


                // Facebook banner 50 dp high, using the banner_fb placement id, inside the 60 dp
                // slot.
                final AdView adView = new AdView(activity, activity.getString(R.string.banner_fb), AdSize.BANNER_HEIGHT_50);
                AdListener adListener = new AdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        String message = "Facebok banner ad code " + adError.getErrorCode() + " with " + adError.getErrorMessage();

                        // On a Facebook failure, display flag "1" puts a StartApp banner in the
                        // slot at once; any other value requests an AppLovin banner, which
                        // replaces the placeholder only when it arrives.
                        if (displayFlag.equals("1")) {
                            String flagMessage = "fb_main_ads_display_flag " + displayFlag;
                            // Added at bottom centre; its listener methods are empty, so the
                            // StartApp view stays in the slot whether or not it receives an ad.
                            BannerStandard bannerStandard = new Banner(activity);
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                                    RelativeLayout.LayoutParams.WRAP_CONTENT);
                            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                            // The placeholder is removed before the StartApp banner has loaded
                            // anything.
                            shimmer.cancel();

                            bannerLayout.removeAllViews();
                            bannerLayout.addView(bannerStandard, layoutParams);

                            bannerStandard.setBannerListener(new BannerListener() {
                                @Override
                                public void onReceiveAd(View view) {
                                }

                                @Override
                                public void onFailedToReceiveAd(View view) {

                                }

                                @Override
                                public void onClick(View view) {

                                }
                            });
                        } else {
                            final AppLovinAdView appLovinBanner = new AppLovinAdView(AppLovinAdSize.BANNER, activity);
                            appLovinBanner.setAdLoadListener(new AppLovinAdLoadListener() {
                                @Override
                                public void adReceived(AppLovinAd appLovinAd) {
                                    shimmer.cancel();


                                    bannerLayout.removeAllViews();
                                    bannerLayout.addView(appLovinBanner);
                                }

                                @Override
                                public void failedToReceiveAd(int errorCode) {
                                    String failMessage = "AppLovinAdViewBanner failedToReceiveAd" + errorCode;
                                }
                            });
                            appLovinBanner.loadNextAd();
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {

                        // On success the Facebook view replaces the placeholder.
                        shimmer.cancel();

                        bannerLayout.removeAllViews();
                        bannerLayout.addView(adView);
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }
                };
                // The call returns at once; the listener above decides what ends up in the slot.
                adView.loadAd(
                        adView.buildLoadAdConfig()
                                .withAdListener(adListener)
                                .build());
            }

        } else {
            // Banner flag not "1", or no config: the slot is hidden entirely.
            bannerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the Facebook interstitial still loading when the full-screen Facebook flag is "1",
     * otherwise null; the caller passes that value to InterstitialHelper.showInterstitial. The
     * callback given here is the one called when a Facebook interstitial is dismissed.
     */
    public static InterstitialAd loadInterstitial(Activity activity, final AdCallback callback) {
        config = new Gson().fromJson(GameConfigData.getValue(activity, Params.DataLogin), ConfigResponse.class);
        // Order of networks: Facebook, with AppLovin also preloaded when its flag is "1"; without
        // Facebook, AppLovin if flagged, else a StartApp video if flagged, else nothing.
        if (config != null && config.getConfigData().getFullFbFlag().equals("1")) {
            String fbFlagMessage = "getFull_fb_flag " + config.getConfigData().getFullFbFlag();
            String apFlagMessage = "getFull_ap_flag " + config.getConfigData().getFullApFlag();
            String suFlagMessage = "getFull_su_flag " + config.getConfigData().getFullSuFlag();

            final InterstitialAd interstitialAd = new InterstitialAd(activity, activity.getString(R.string.interstitial_fb));

            AbstractAdListener listener = new AbstractAdListener() {
                @Override
                public void onAdLoaded(Ad ad) {
                    super.onAdLoaded(ad);
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    super.onError(ad, adError);
                    String message = "Fb full failed with " + adError.getErrorMessage();
                }

                // Only dismissal reaches the caller; load success and errors just run the base
                // listener.
                @Override
                public void onInterstitialDismissed(Ad ad) {
                    super.onInterstitialDismissed(ad);
                    callback.onDismissed();
                }
            };

            // Request the video to be cached before the interstitial is shown.
            EnumSet<CacheFlag> cacheFlags = EnumSet.of(CacheFlag.VIDEO);

            // The ad is returned while still loading; InterstitialHelper checks isAdLoaded before
            // showing it.
            interstitialAd.loadAd(
                    interstitialAd.buildLoadAdConfig()
                            .withAdListener(listener)
                            .withCacheFlags(cacheFlags)
                            .build());

            // Preloading AppLovin as well gives InterstitialHelper a second choice if Facebook is
            // not ready at show time.
            if (config != null && config.getConfigData().getFullApFlag().equals("1")) {

                AppLovinInterstitials.preloadInterstitial(activity);
            }


            return interstitialAd;
        } else {
            // In this branch StartApp loads only when the AppLovin flag is not "1"; AppLovin's own
            // load failure can still fall back to StartApp inside preloadInterstitial.
            if (config != null && config.getConfigData().getFullApFlag().equals("1")) {

                AppLovinInterstitials.preloadInterstitial(activity);
            } else {
                if (config != null && config.getConfigData().getFullSuFlag().equals("1")) {
                    StartAppManager.loadVideoAd(activity);
                }
            }
            // Null makes InterstitialHelper skip Facebook and try the preloaded AppLovin or
            // StartApp ad.
            return null;
        }
    }

    /**
     * Creates a Facebook rewarded video with the rewarded_video_fb placement, starts loading it
     * and returns it, leaving the showing to the caller. It reads no config flag.
     */
    public static RewardedVideoAd loadRewardedVideo(Activity activity, final ResponseListener listener) {


        RewardedVideoAd rewardedVideoAd = new RewardedVideoAd(activity, activity.getString(R.string.rewarded_video_fb));

        // Reset so that a completion from an earlier video is not reported for this one.
        rewardCompleted = false;

        RewardedVideoAdListener rewardedVideoAdListener = new RewardedVideoAdListener() {
            // Load errors are not forwarded, so the listener hears nothing when loading fails.
            @Override
            public void onError(Ad ad, AdError error) {
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onRewardedVideoCompleted() {
                rewardCompleted = true;
            }

            // Every close reports a result: true only if onRewardedVideoCompleted ran first, false
            // when the video is closed before completion.
            @Override
            public void onRewardedVideoClosed() {
                listener.onRewardResult(rewardCompleted);
            }
        };

        rewardedVideoAd.loadAd(
                rewardedVideoAd.buildLoadAdConfig()
                        .withAdListener(rewardedVideoAdListener)
                        .build());

        return rewardedVideoAd;
    }

}

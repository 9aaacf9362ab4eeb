/*
 * Places banner, interstitial and rewarded-video ads from the Facebook ads SDK, using AppLovin
 * instead of it or alongside it according to flags in the stored login configuration.
 * FacebookBanner and interstitialAdLoadObj both parse the saved login JSON into the shared static
 * loginData before deciding, so the flags are read fresh on each call. Banners first show a
 * shimmering placeholder in the caller's container and swap in the ad view once an ad loads. The
 * interstitial and rewarded methods only start loading and return the ad object; showing it is
 * left to the caller, and dismissal comes back through AdClose or VideoAdClose.
 */
package com.solrimex.luckyspinwheelgame.gameads;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.applovin.adview.AppLovinAdView;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.solrimex.luckyspinwheelgame.gamedatamodel.GsonLogin;
import com.solrimex.luckyspinwheelgame.gameutils.GameConfigData;
import com.solrimex.luckyspinwheelgame.gameutils.Params;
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

import java.util.EnumSet;

public class FacebookAds {
    public static LinearLayout adView;
    public static InterstitialAd interstitialAd;
    public static NativeAd nativeAd;

    /**
     * Set from st_banner_status on each FacebookBanner call, or "0" when no login data could be
     * parsed.
     */
    private static String fb_main_ads_display_flag;
    /**
     * Config snapshot that FacebookBanner and interstitialAdLoadObj overwrite at their start; null
     * when the stored JSON parses to nothing, which hides banners and skips every interstitial.
     */
    private static GsonLogin loginData = null;

    /**
     * Reward flag for rewardedVideoAd: reset to false before each load and set true when the video
     * completes; being static, it is shared by every rewarded ad this class creates.
     */
    static boolean rewards = false;

    /**
     * Fills adContainer according to the config: hidden when there is no login data or
     * flag_all_bnr is not "1"; an AppLovin banner when flag_display_fb_banner is "0"; otherwise a
     * Facebook banner that falls back to AppLovin on error. It changes views directly, so it must
     * run on the UI thread.
     */
    public static void FacebookBanner(Activity activity, LinearLayout adContainer) {
        loginData = new Gson().fromJson(GameConfigData.getValue(activity, Params.DataLogin), GsonLogin.class);

        if (loginData != null) {
            // "0" hides the container here; any other value except "1" is hidden by the final else
            // branch.
            if (loginData.getConfigData().getFlag_all_bnr().equals("0")) {
                adContainer.setVisibility(View.GONE);
            }
        }

        if (loginData != null) {
            fb_main_ads_display_flag = loginData.getConfigData().getSt_banner_status();
        } else {
            fb_main_ads_display_flag = "0";
        }

        if (loginData != null) {
            if (loginData.getConfigData().getFlag_all_bnr().equals("1")) {
                if (loginData != null && loginData.getConfigData().getFlag_display_fb_banner().equals("0")) {

                    // Placeholder: the container is cleared, forced to 60 dp and given a
                    // shimmering "Loading Ads..." label that stays until an ad arrives.
                    adContainer.removeAllViews();
                    // getLayoutParams() must be non-null, so the container needs to come from a
                    // layout or already have params set.
                    adContainer.getLayoutParams().height = (int) GameConfigData.pxFromDp(activity, 60);
                    adContainer.postInvalidate();
                    adContainer.requestLayout();
                    adContainer.setBackgroundColor(Color.parseColor("#DCDBDB"));
                    adContainer.setGravity(Gravity.BOTTOM);
                    ShimmerTextView tv = new ShimmerTextView(activity);
                    tv.setText("Loading Ads...");
                    tv.setPadding(10, 0, 10, 0);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameConfigData.pxFromDp(activity, 12));
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) GameConfigData.pxFromDp(activity, 60));
                    tv.setTextColor(Color.BLACK);
                    tv.setLayoutParams(lp);
                    tv.setGravity(Gravity.CENTER);
                    Shimmer s = new Shimmer();
                    s.start(tv);
                    adContainer.addView(tv);
                    AppLovinAdView adView = new AppLovinAdView(AppLovinAdSize.BANNER, activity);
                    // On success the shimmer stops and the banner replaces the placeholder; a
                    // failure is only logged, so the placeholder stays visible.
                    adView.setAdLoadListener(new AppLovinAdLoadListener() {
                        @Override
                        public void adReceived(AppLovinAd ad) {
                            Log.e("bbb", "AppLovinAdViewBanner adReceived");
                            s.cancel();
                            adContainer.removeAllViews();
                            adContainer.addView(adView);
                        }

                        @Override
                        public void failedToReceiveAd(int errorCode) {
                            Log.e("bbb", "AppLovinAdViewBanner failedToReceiveAd" + errorCode);
                        }
                    });

                    adView.loadNextAd();

                } else {

                    // Facebook path: the same placeholder as above, followed by a 50-dp-high
                    // Facebook banner.
                    adContainer.removeAllViews();
                    adContainer.getLayoutParams().height = (int) GameConfigData.pxFromDp(activity, 60);
                    adContainer.postInvalidate();
                    adContainer.requestLayout();
                    adContainer.setBackgroundColor(Color.parseColor("#DCDBDB"));
                    adContainer.setGravity(Gravity.BOTTOM);
                    ShimmerTextView tv = new ShimmerTextView(activity);
                    tv.setText("Loading Ads...");
                    tv.setPadding(10, 0, 10, 0);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameConfigData.pxFromDp(activity, 12));
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) GameConfigData.pxFromDp(activity, 60));
                    tv.setTextColor(Color.BLACK);
                    tv.setLayoutParams(lp);
                    tv.setGravity(Gravity.CENTER);
                    Shimmer s = new Shimmer();
                    s.start(tv);
                    adContainer.addView(tv);
                    com.facebook.ads.AdView adView = new com.facebook.ads.AdView(activity, GameConfigData.fb_banner_ads, AdSize.BANNER_HEIGHT_50);
                    AdListener adListener = new AdListener() {
                        @Override
                        public void onError(Ad ad, AdError adError) {
                            Log.e("bbb", "Facebok banner ad code " + adError.getErrorCode() + " with " + adError.getErrorMessage());
                            // Fall back to an AppLovin banner when Facebook fails
                            AppLovinAdView adView = new AppLovinAdView(AppLovinAdSize.BANNER, activity);
                            // This local adView shadows the Facebook one, so the container
                            // receives the AppLovin view, and the still-running shimmer s is
                            // cancelled only if AppLovin delivers.
                            adView.setAdLoadListener(new AppLovinAdLoadListener() {
                                @Override
                                public void adReceived(AppLovinAd ad) {
                                    Log.e("bbb", "AppLovinAdViewBanner adReceived");
                                    s.cancel();
                                    adContainer.removeAllViews();
                                    adContainer.addView(adView);
                                }

                                @Override
                                public void failedToReceiveAd(int errorCode) {
                                    Log.e("bbb", "AppLovinAdViewBanner failedToReceiveAd" + errorCode);
                                }
                            });
                            adView.loadNextAd();
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            // Only the Facebook banner is swapped in here; the AppLovin fallback
                            // swaps itself in from its own listener.
                            s.cancel();
                            adContainer.removeAllViews();
                            adContainer.addView(adView);
                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {
                        }
                    };
                    // The listener has to travel in the load config passed to loadAd; the view
                    // joins the container only from onAdLoaded.
                    AdView.AdViewLoadConfig loadAdConfig = adView.buildLoadAdConfig().withAdListener(adListener).build();
                    adView.loadAd(loadAdConfig);
                }
            } else {
                adContainer.setVisibility(View.GONE);
            }
        } else {
            adContainer.setVisibility(View.GONE);
        }
    }


    /**
     * Starts loading a Facebook interstitial and returns it when full_fb_flag is "1", otherwise
     * returns null; in both branches an AppLovin full-screen ad is also preloaded when
     * full_ap_flag is "1". Nothing is shown here; adClose_vo hears about it only when a Facebook
     * interstitial the caller showed is dismissed.
     */
    public static InterstitialAd interstitialAdLoadObj(Activity activity, AdClose adClose_vo) {
        loginData = new Gson().fromJson(GameConfigData.getValue(activity, Params.DataLogin), GsonLogin.class);
        InterstitialAd interstitialAd = null;
        if (loginData != null && loginData.getConfigData().getFull_fb_flag().equals("1")) {
            Log.e("bbb", "getFull_fb_flag " + loginData.getConfigData().getFull_fb_flag());
            Log.e("bbb", "getFull_ap_flag " + loginData.getConfigData().getFull_ap_flag());
            Log.e("bbb", "getFull_su_flag " + loginData.getConfigData().getFull_su_flag());

            // This local shadows the static interstitialAd field, which this method leaves
            // untouched.
            interstitialAd = new InterstitialAd(activity, GameConfigData.fb_full_ads);
            AbstractAdListener interstitialAdListener = new AbstractAdListener() {
                @Override
                public void onInterstitialDismissed(Ad ad) {
                    super.onInterstitialDismissed(ad);
                    adClose_vo.adCloseEvent();
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    super.onError(ad, adError);
                    Log.e("bbb", "Fb full failed with " + adError.getErrorMessage());
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    super.onAdLoaded(ad);
                    Log.e("bbb", "onAdLoaded");
                }
            };

            // Video assets are cached while loading; load errors are only logged, so the caller
            // gets no signal that the load failed.
            InterstitialAd.InterstitialLoadAdConfig loadAdConfig = interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).withCacheFlags(EnumSet.of(CacheFlag.VIDEO)).build();
            interstitialAd.loadAd(loadAdConfig);
            if (loginData != null) {
                if (loginData.getConfigData().getFull_ap_flag().equals("1")) {
                    ApplovinAdsClass.LoadFullScreen(activity);
                }
            }
            return interstitialAd;

        } else {
            if (loginData != null && loginData.getConfigData().getFull_ap_flag().equals("1")) {
                ApplovinAdsClass.LoadFullScreen(activity);
                Log.e("bbb", "applovin");
            } else {
                Log.e("bbb", "else part");
            }
        }
        return interstitialAd;
    }

    /**
     * Creates and starts loading a Facebook rewarded video and returns it unshown; on close,
     * adClose receives whether the video played to completion. Load errors are ignored, so a
     * failed load never reaches adClose.
     */
    public static RewardedVideoAd rewardedVideoAd(Activity activity, VideoAdClose adClose) {
        RewardedVideoAd rewardedVideoAd = new RewardedVideoAd(activity, GameConfigData.fb_rv_video_ads);
        RewardedVideoAdListener listener = new RewardedVideoAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {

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
                rewards = true;

            }

            @Override
            public void onRewardedVideoClosed() {
                // A close without completion passes false, because the flag was reset before
                // loading.
                adClose.adCloseEvent(rewards);
            }
        };
        // Reset before loading so that a completion from an earlier video does not carry over into
        // this one.
        rewards = false;
        RewardedVideoAd.RewardedVideoLoadConfig loadAdConfig = rewardedVideoAd.buildLoadAdConfig().withAdListener(listener).build();
        rewardedVideoAd.loadAd(loadAdConfig);
        return rewardedVideoAd;
    }
}

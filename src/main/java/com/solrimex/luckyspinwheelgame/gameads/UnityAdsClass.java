/*
 * Wraps the Unity Ads SDK for initialization, loading and showing placements, reporting results to
 * the game as RewardsAdsListner booleans or AdClose events. An instance starts with a
 * setInitialize overload; the init callbacks on this object set isintilize and, when an ad unit id
 * was given, load that unit, passing each outcome to the stored adsListner. Loading does nothing
 * until initialization has completed, while the show methods call UnityAds.show directly. Every
 * call to a RewardsAdsListner is wrapped in a try that discards any exception, so a failing or
 * null listener does not escape into the SDK callback.
 */
package com.solrimex.luckyspinwheelgame.gameads;

import android.app.Activity;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

public class UnityAdsClass implements IUnityAdsInitializationListener, IUnityAdsLoadListener {
    /**
     * Game id given to UnityAds.initialize by both setInitialize overloads, together with
     * testMode.
     */
    private String unityGameID = "YOUR_UNITY_GAME_ID";
    private Boolean testMode = false;
    RewardsAdsListner adsListner;
    /**
     * Unit loaded automatically once initialization completes; when null, completion is reported
     * to adsListner as true instead.
     */
    private String adUnitId;
    /**
     * Set true only in onInitializationComplete; both loadFullAds overloads check it.
     */
    boolean isintilize = false;

    /**
     * Initializes and, on success, loads adUnitId with this object as load listener, so adsListner
     * later gets true on load, or false on load or init failure.
     */
    public void setInitialize(Activity act, String adUnitId, RewardsAdsListner adsListner) {
        this.adUnitId = adUnitId;
        UnityAds.initialize(act, unityGameID, testMode, this);
        this.adsListner = adsListner;

    }
    /**
     * Initializes without loading anything: adsListner gets true on success and false on failure.
     */
    public void setInitialize(Activity act, RewardsAdsListner adsListner) {
        this.adUnitId = null;
        UnityAds.initialize(act, unityGameID, testMode, this);
        this.adsListner = adsListner;
    }
    /**
     * The result goes to adsListner through this object's load callbacks; a call made before
     * initialization completes is dropped without any callback.
     */
    public void loadFullAds(String placat_rewardedVideoId) {
        if (isintilize) {
            UnityAds.load(placat_rewardedVideoId, this);
        }
    }

    /**
     * Same gate, but the result goes to fulladsListner; before initialization neither true nor
     * false is ever delivered.
     */
    public void loadFullAds(String placat_rewardedVideoId, RewardsAdsListner fulladsListner) {
        if (isintilize) {
            UnityAds.load(placat_rewardedVideoId, new IUnityAdsLoadListener() {
                @Override
                public void onUnityAdsAdLoaded(String placementId) {
                    try {
                        fulladsListner.isRewrds(true);
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                    try {
                        fulladsListner.isRewrds(false);
                    } catch (Exception e) {
                    }
                }
            });
        }
    }

    /**
     * Reports true only for the COMPLETED state; a show failure or any other completion state
     * reports false. This is not gated by isintilize.
     */
    public void loadRewardsVideo(Activity act, String placat_rewardedVideoId, RewardsAdsListner fulladsListner) {
        UnityAds.show(act, placat_rewardedVideoId, new IUnityAdsShowListener() {
            @Override
            public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                try {
                    fulladsListner.isRewrds(false);
                } catch (Exception e) {
                }
            }

            @Override
            public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                try {
                    if (state.equals(UnityAds.UnityAdsShowCompletionState.COMPLETED)) {
                        // Reward the user for watching the ad to completion
                        fulladsListner.isRewrds(true);
                    } else {
                        // Do not reward the user for skipping the ad
                        fulladsListner.isRewrds(false);
                    }
                } catch (Exception e) {

                }

            }

            @Override
            public void onUnityAdsShowClick(String placementId) {

            }

            @Override
            public void onUnityAdsShowStart(String placementId) {

            }
        });
    }
    public void loadRewardsVideoskip(Activity act, String placat_rewardedVideoId, RewardsAdsListner fulladsListner) {
        UnityAds.show(act, placat_rewardedVideoId, new IUnityAdsShowListener() {
            @Override
            public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                try {
                    fulladsListner.isRewrds(false);
                } catch (Exception e) {
                }
            }

            @Override
            public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                try {
                    // Skipped ads are rewarded as well
                    if (state.equals(UnityAds.UnityAdsShowCompletionState.COMPLETED)) {
                        fulladsListner.isRewrds(true);
                    } else {
                        fulladsListner.isRewrds(true);
                    }
                } catch (Exception e) {

                }

            }

            @Override
            public void onUnityAdsShowClick(String placementId) {

            }

            @Override
            public void onUnityAdsShowStart(String placementId) {

            }
        });
    }


    /**
     * adCloseEvent fires once, on a show failure or on completion in any state, so the game
     * resumes the same way either way; unlike the reward callbacks, this call is not wrapped in a
     * try.
     */
    public void showFullAds(Activity act, String placat_rewardedVideoId, AdClose fulladsListner) {
        UnityAds.show(act, placat_rewardedVideoId, new IUnityAdsShowListener() {
            @Override
            public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                fulladsListner.adCloseEvent();
            }

            @Override
            public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                fulladsListner.adCloseEvent();
            }

            @Override
            public void onUnityAdsShowClick(String placementId) {

            }

            @Override
            public void onUnityAdsShowStart(String placementId) {

            }
        });
    }

    @Override
    public void onInitializationComplete() {
        try {
            isintilize = true;
            // With a unit id, the listener hears later from the load callbacks; without one,
            // completion itself counts as success.
            if(adUnitId!=null)
            loadFullAds(adUnitId);
            else
                adsListner.isRewrds(true);
        } catch (Exception e) {
        }
        System.out.println("Isunityadsload==isintilize==" + isintilize);
    }

    @Override
    public void onInitializationFailed(UnityAds.UnityAdsInitializationError unityAdsInitializationError, String message) {
        // On an initialization failure isintilize stays false and the listener is told false.
        System.out.println("Isunityadsload==isintilize==" + message);
        try {
            adsListner.isRewrds(false);
        } catch (Exception e) {
        }
    }

    @Override
    public void onUnityAdsAdLoaded(String placementId) {
        System.out.println("onInitializationComplete====" + placementId);
        try {adsListner.isRewrds(true);
        } catch (Exception e) {

        }
    }

    @Override
    public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
        try {
            adsListner.isRewrds(false);
        } catch (Exception e) {

        }
    }

    public void loadBanner() {

    }
}

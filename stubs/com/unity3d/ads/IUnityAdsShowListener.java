// Stand-in for the Unity Ads SDK: listener of a shown ad.
package com.unity3d.ads;

public interface IUnityAdsShowListener {
    void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message);

    void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state);

    void onUnityAdsShowClick(String placementId);

    void onUnityAdsShowStart(String placementId);
}

/*
 * Callback carrying one success or reward boolean from the Unity Ads wrapper.
 */
package com.solrimex.luckyspinwheelgame.gameads;

public interface RewardsAdsListner {
    void isRewrds(boolean reward);
}

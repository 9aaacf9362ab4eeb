/*
 * Receives whether a rewarded video was watched to completion before closing.
 */
package com.solrimex.luckyspinwheelgame.ads;

public interface ResponseListener {
    void onRewardResult(boolean success);
}

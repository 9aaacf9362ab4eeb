/*
 * Callback run when an interstitial closes or none can be shown.
 */
package com.solrimex.luckyspinwheelgame.ads;

public interface AdCallback {
    void onDismissed();
}

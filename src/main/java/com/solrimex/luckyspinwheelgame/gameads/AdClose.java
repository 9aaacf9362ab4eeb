/*
 * Callback that AdCheck.displayAds uses to tell its caller the ad step is over and it can
 * continue.
 */
package com.solrimex.luckyspinwheelgame.gameads;

public interface AdClose {
    void adCloseEvent();
}

/*
 * Callback told on rewarded-video close whether the video completed.
 */
package com.solrimex.luckyspinwheelgame.gameads;

public interface VideoAdClose {
    void adCloseEvent(boolean close);
}

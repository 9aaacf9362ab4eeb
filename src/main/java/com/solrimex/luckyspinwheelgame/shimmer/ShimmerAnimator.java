package com.solrimex.luckyspinwheelgame.shimmer;

/**
 * What Shimmer needs from a view it animates: where the light band is, and whether it is drawn.
 */
public interface ShimmerAnimator {

    /**
     * Moves the light band; 0 is its start at the left edge and 1 its end past the right edge.
     */
    void setGradientX(float gradientX);

    void setShimmering(boolean shimmering);
}

/*
 * Mutable holder of four int edges, each 0 until set; the setters store values as given, with no
 * check that left stays at or below right or top at or below bottom.
 */
package com.solrimex.luckyspinwheelgame.model;

public class Bounds {
    int left;
    int top;
    int right;
    int bottom;

    public int getLeft() {
        return left;
    }

    public int getRight() {
        return right;
    }

    public int getBottom() {
        return bottom;
    }

    public int getTop() {
        return top;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public void setRight(int right) {
        this.right = right;
    }

    public void setBottom(int bottom) {
        this.bottom = bottom;
    }

    public void setTop(int top) {
        this.top = top;
    }
}

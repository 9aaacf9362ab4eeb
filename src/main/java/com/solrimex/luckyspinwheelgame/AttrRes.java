package com.solrimex.luckyspinwheelgame;

public final class AttrRes {

    public static final class styleable {
        public static final int[] SpinnerTextView = R.styleable.SpinnerTextView;
    }
}

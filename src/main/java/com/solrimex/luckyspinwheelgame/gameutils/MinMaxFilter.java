/*
 * EditText input filter that accepts an edit only when the resulting text parses as an integer
 * inside an inclusive range. The bounds may be given in either order.
 */
package com.solrimex.luckyspinwheelgame.gameutils;

import android.text.InputFilter;
import android.text.Spanned;

public class MinMaxFilter implements InputFilter {
    private int max;
    private int min;

    public MinMaxFilter(String min, String max) {
        this.min = Integer.parseInt(min);
        this.max = Integer.parseInt(max);
    }

    public MinMaxFilter(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            // Builds the text as it would be after the edit. With range 1 to 100, typing "0" after
            // "1" gives "10" and is kept, while "101" is refused.
            String newVal = dest.toString().substring(0, dstart) + source.subSequence(start, end) + dest.toString().substring(dend);
            if (isInRange(this.min, this.max, Integer.parseInt(newVal))) {
                return null;
            }
        } catch (NumberFormatException e) {
        }
        // Returning "" drops the typed characters. A deletion has an empty source anyway, so
        // deleting always goes through, even down to an empty field.
        return "";
    }

    /**
     * Inclusive on both ends, and a/b work as bounds in either order, so (100, 1) accepts the same
     * values as (1, 100).
     */
    private boolean isInRange(int a, int b, int c) {
        if (b > a) {
            if (c < a || c > b) {
                return false;
            }
            return true;
        } else if (c < b || c > a) {
            return false;
        } else {
            return true;
        }
    }
}

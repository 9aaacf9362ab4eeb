package com.solrimex.luckyspinwheelgame.shimmer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView whose text a light band sweeps across while Shimmer runs it. Used as the
 * "Loading Ads..." placeholder of the banners.
 */
public class ShimmerTextView extends AppCompatTextView implements ShimmerAnimator {

    private boolean shimmering = false;
    private float gradientX = 0f;
    private final Matrix matrix = new Matrix();

    public ShimmerTextView(Context context) {
        super(context);
    }

    @Override
    public void setGradientX(float gradientX) {
        this.gradientX = gradientX;
        invalidate();
    }

    @Override
    public void setShimmering(boolean shimmering) {
        this.shimmering = shimmering;
        if (!shimmering) {
            getPaint().setShader(null);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (shimmering && getWidth() > 0) {
            // The band is a third of the width wide and travels from just left of the text to
            // just right of it.
            float band = getWidth() / 3f;
            int color = getCurrentTextColor();
            LinearGradient gradient = new LinearGradient(-band, 0, 0, 0,
                    new int[]{color, Color.WHITE, color}, new float[]{0f, 0.5f, 1f}, Shader.TileMode.CLAMP);
            matrix.setTranslate(gradientX * (getWidth() + band), 0);
            gradient.setLocalMatrix(matrix);
            getPaint().setShader(gradient);
        }
        super.onDraw(canvas);
    }
}

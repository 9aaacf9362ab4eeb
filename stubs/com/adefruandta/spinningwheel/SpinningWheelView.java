// Stand-in for the unserved com.adefruandta.spinningwheel.SpinningWheelView: a wheel of the layout's wheel_items that rotate() turns.
package com.adefruandta.spinningwheel;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class SpinningWheelView extends View {

    private static final int[] COLORS = {0xFFE53935, 0xFF1E88E5, 0xFF43A047, 0xFFFB8C00, 0xFF8E24AA, 0xFF00ACC1};

    private List<String> items = new ArrayList<>();
    private float wheelAngle;
    private boolean rotating;
    private OnRotationListener<String> onRotationListener;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Random random = new Random();
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final Path pointer = new Path();

    public SpinningWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        pointerPaint.setColor(Color.BLACK);
        Context ctx = getContext();
        int attr = ctx.getResources().getIdentifier("wheel_items", "attr", ctx.getPackageName());
        if (attr == 0) return;
        TypedArray typedArray = ctx.obtainStyledAttributes(attrs, new int[]{attr});
        int arrayId = typedArray.getResourceId(0, 0);
        typedArray.recycle();
        if (arrayId != 0) {
            items = new ArrayList<>(Arrays.asList(ctx.getResources().getStringArray(arrayId)));
        }
    }

    public interface OnRotationListener<T> {
        void onRotation();

        void onStopRotation(T item);
    }

    public void setOnRotationListener(OnRotationListener<String> onRotationListener) {
        this.onRotationListener = onRotationListener;
    }

    /**
     * Turns the wheel for {@code duration} ms, one step every {@code interval} ms; the step starts at up to
     * {@code maxAngle} degrees and slows to nothing. Then reports the item under the top pointer.
     */
    public void rotate(float maxAngle, long duration, long interval) {
        if (rotating || items.isEmpty()) return;
        rotating = true;
        final long step = Math.max(1, interval);
        final int ticks = (int) Math.max(1, duration / step);
        final float speed = maxAngle * (0.5f + 0.5f * random.nextFloat());
        handler.post(new Runnable() {
            int tick = 0;

            @Override
            public void run() {
                wheelAngle = (wheelAngle + speed * (ticks - tick) / ticks) % 360f;
                invalidate();
                if (onRotationListener != null) onRotationListener.onRotation();
                tick++;
                if (tick < ticks) {
                    handler.postDelayed(this, step);
                } else {
                    rotating = false;
                    if (onRotationListener != null) onRotationListener.onStopRotation(getItemUnderPointer());
                }
            }
        });
    }

    private String getItemUnderPointer() {
        int n = items.size();
        // slice i is centred at the top (270 degrees) when wheelAngle = -i * sweep
        int i = Math.round(-wheelAngle / (360f / n));
        return items.get(((i % n) + n) % n);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int n = items.size();
        if (n == 0) return;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        if (radius <= 0) return;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float sweep = 360f / n;
        textPaint.setTextSize(radius / 9f);
        for (int i = 0; i < n; i++) {
            float centre = 270f + i * sweep + wheelAngle;
            int color = COLORS[i % COLORS.length];
            if (i == n - 1 && n > 1 && color == COLORS[0]) color = COLORS[1];
            slicePaint.setColor(color);
            canvas.drawArc(oval, centre - sweep / 2f, sweep, true, slicePaint);
            canvas.save();
            canvas.rotate(centre + 90f, cx, cy);
            canvas.drawText(items.get(i), cx, cy - radius * 0.7f, textPaint);
            canvas.restore();
        }
        float w = radius / 10f;
        pointer.reset();
        pointer.moveTo(cx - w, cy - radius);
        pointer.lineTo(cx + w, cy - radius);
        pointer.lineTo(cx, cy - radius + 2f * w);
        pointer.close();
        canvas.drawPath(pointer, pointerPaint);
    }
}

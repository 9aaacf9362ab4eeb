// Stand-in for the unserved wheel library's rubikstudio.library.LuckyWheelView: draws the items as pie slices and turns to a target.
package rubikstudio.library;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

import rubikstudio.library.model.LuckyItem;

public class LuckyWheelView extends View {

    private static final int TURNS = 5;
    private static final long DURATION = 4000;

    private List<LuckyItem> items = new ArrayList<>();
    private float wheelAngle;
    private boolean spinning;
    private LuckyRoundItemSelectedListener listener;

    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final Path pointer = new Path();

    public LuckyWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
        pointerPaint.setColor(Color.RED);
    }

    public interface LuckyRoundItemSelectedListener {
        void LuckyRoundItemSelected(int index);
    }

    public void setLuckyRoundItemSelectedListener(LuckyRoundItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setData(List<LuckyItem> data) {
        items = data != null ? data : new ArrayList<LuckyItem>();
        invalidate();
    }

    /** Turns the wheel until item {@code index} (counted from 1, as the callers do) is under the top pointer, then reports index. */
    public void startLuckyWheelWithTargetIndex(final int index) {
        if (spinning || items.isEmpty()) return;
        int n = items.size();
        int slot = ((index - 1) % n + n) % n;
        float sweep = 360f / n;
        float current = wheelAngle % 360f;
        float delta = ((-slot * sweep - current) % 360f + 360f) % 360f;
        float end = current + TURNS * 360f + delta;
        spinning = true;
        ValueAnimator animator = ValueAnimator.ofFloat(current, end);
        animator.setDuration(DURATION);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                wheelAngle = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        final float target = end;
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                wheelAngle = target % 360f;
                spinning = false;
                invalidate();
                if (listener != null) listener.LuckyRoundItemSelected(index);
            }
        });
        animator.start();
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
        textPaint.setTextSize(radius / 8f);
        int iconSize = (int) (radius / 4f);
        for (int i = 0; i < n; i++) {
            LuckyItem item = items.get(i);
            // slice i is centred at the top (270 degrees) when wheelAngle = -i * sweep
            float centre = 270f + i * sweep + wheelAngle;
            slicePaint.setColor(item.color != 0 ? item.color : (i % 2 == 0 ? Color.DKGRAY : Color.GRAY));
            canvas.drawArc(oval, centre - sweep / 2f, sweep, true, slicePaint);

            canvas.save();
            canvas.rotate(centre + 90f, cx, cy);
            if (item.text != null) {
                canvas.drawText(item.text, cx, cy - radius * 0.78f, textPaint);
            }
            if (item.icon != 0) {
                Drawable icon = null;
                try {
                    icon = getResources().getDrawable(item.icon, getContext().getTheme());
                } catch (RuntimeException ignored) {
                }
                if (icon != null) {
                    int top = (int) (cy - radius * 0.6f);
                    icon.setBounds((int) cx - iconSize / 2, top, (int) cx + iconSize / 2, top + iconSize);
                    icon.draw(canvas);
                }
            }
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

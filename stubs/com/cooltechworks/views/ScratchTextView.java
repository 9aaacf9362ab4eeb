// Stand-in for the unserved com.cooltechworks.views.ScratchTextView: a TextView under a cover that touch scratches away.
package com.cooltechworks.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class ScratchTextView extends TextView {

    private static final int GRID = 20;
    private static final float REVEAL_SHARE = 0.6f;
    private static final int COVER_COLOR = Color.GRAY;

    private Bitmap cover;
    private Canvas coverCanvas;
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final boolean[][] scratched = new boolean[GRID][GRID];
    private int scratchedCount;
    private float brushRadius;
    private float lastX, lastY;
    private boolean revealed;
    private IRevealListener revealListener;

    public ScratchTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        brushRadius = 16 * getResources().getDisplayMetrics().density;
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        clearPaint.setStyle(Paint.Style.STROKE);
        clearPaint.setStrokeCap(Paint.Cap.ROUND);
        clearPaint.setStrokeJoin(Paint.Join.ROUND);
        clearPaint.setStrokeWidth(brushRadius * 2);
    }

    public interface IRevealListener {
        void onRevealed(ScratchTextView tv);

        void onRevealPercentChangedListener(ScratchTextView stv, float percent);
    }

    public void setRevealListener(IRevealListener listener) {
        this.revealListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w <= 0 || h <= 0) return;
        cover = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        coverCanvas = new Canvas(cover);
        coverCanvas.drawColor(COVER_COLOR);
        for (int r = 0; r < GRID; r++) {
            for (int c = 0; c < GRID; c++) {
                if (scratched[r][c]) clearCell(r, c);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!revealed && cover != null) canvas.drawBitmap(cover, 0, 0, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (revealed || getWidth() <= 0 || getHeight() <= 0) return super.onTouchEvent(event);
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                scratch(x, y, x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < event.getHistorySize(); i++) {
                    float hx = event.getHistoricalX(i);
                    float hy = event.getHistoricalY(i);
                    scratch(lastX, lastY, hx, hy);
                    lastX = hx;
                    lastY = hy;
                }
                scratch(lastX, lastY, x, y);
                break;
            default:
                return true;
        }
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    private void scratch(float x0, float y0, float x1, float y1) {
        if (coverCanvas != null) coverCanvas.drawLine(x0, y0, x1, y1, clearPaint);
        float cellW = (float) getWidth() / GRID;
        float cellH = (float) getHeight() / GRID;
        float reach = Math.max(brushRadius, (float) Math.hypot(cellW, cellH) / 2f);
        int before = scratchedCount;
        for (int r = 0; r < GRID; r++) {
            for (int c = 0; c < GRID; c++) {
                if (scratched[r][c]) continue;
                float px = (c + 0.5f) * cellW;
                float py = (r + 0.5f) * cellH;
                if (distanceToSegment(px, py, x0, y0, x1, y1) <= reach) {
                    scratched[r][c] = true;
                    scratchedCount++;
                }
            }
        }
        if (scratchedCount == before) return;
        float percent = (float) scratchedCount / (GRID * GRID);
        if (revealListener != null) revealListener.onRevealPercentChangedListener(this, percent);
        if (percent >= REVEAL_SHARE && !revealed) {
            revealed = true;
            invalidate();
            if (revealListener != null) revealListener.onRevealed(this);
        }
    }

    private void clearCell(int r, int c) {
        float cellW = (float) getWidth() / GRID;
        float cellH = (float) getHeight() / GRID;
        float px = (c + 0.5f) * cellW;
        float py = (r + 0.5f) * cellH;
        coverCanvas.drawPoint(px, py, clearPaint);
    }

    private static float distanceToSegment(float px, float py, float x0, float y0, float x1, float y1) {
        float dx = x1 - x0;
        float dy = y1 - y0;
        float len2 = dx * dx + dy * dy;
        float t = len2 == 0 ? 0 : ((px - x0) * dx + (py - y0) * dy) / len2;
        t = Math.max(0, Math.min(1, t));
        return (float) Math.hypot(px - (x0 + t * dx), py - (y0 + t * dy));
    }
}

/*
 * The scan frame over the camera preview of QrCodeActivity: a centred square, the area outside
 * it dimmed, corner marks, and a line sweeping down the square while the screen scans.
 */
package com.taltemex.freecam.velravik.addDevice.qrcode.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.taltemex.freecam.R;

public class QrCodeFinderView extends View {
    /**
     * Redraw period of the sweeping line, in milliseconds, and its step per redraw in pixels.
     */
    private static final long FRAME_DELAY = 20;
    private static final int LINE_STEP = 6;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect frame = new Rect();
    private final int maskColor;
    private final int frameColor;
    private int lineTop;

    public QrCodeFinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskColor = getResources().getColor(R.color.scr_qr_mask);
        frameColor = getResources().getColor(R.color.scr_qr_frame);
    }

    /**
     * The square takes 70% of the shorter side and sits in the middle of the view.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int side = Math.min(w, h) * 7 / 10;
        frame.set((w - side) / 2, (h - side) / 2, (w + side) / 2, (h + side) / 2);
        lineTop = frame.top;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        paint.setColor(maskColor);
        canvas.drawRect(0, 0, w, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, w, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, w, h, paint);

        paint.setColor(frameColor);
        int len = frame.width() / 8;
        int thick = Math.max(4, len / 6);
        int[][] corners = {{frame.left, frame.top, 1, 1}, {frame.right, frame.top, -1, 1},
                {frame.left, frame.bottom, 1, -1}, {frame.right, frame.bottom, -1, -1}};
        for (int[] c : corners) {
            canvas.drawRect(Math.min(c[0], c[0] + c[2] * len), Math.min(c[1], c[1] + c[3] * thick),
                    Math.max(c[0], c[0] + c[2] * len), Math.max(c[1], c[1] + c[3] * thick), paint);
            canvas.drawRect(Math.min(c[0], c[0] + c[2] * thick), Math.min(c[1], c[1] + c[3] * len),
                    Math.max(c[0], c[0] + c[2] * thick), Math.max(c[1], c[1] + c[3] * len), paint);
        }

        canvas.drawRect(frame.left + thick, lineTop, frame.right - thick, lineTop + 2, paint);
        lineTop = lineTop + LINE_STEP >= frame.bottom ? frame.top : lineTop + LINE_STEP;
        postInvalidateDelayed(FRAME_DELAY, frame.left, frame.top, frame.right, frame.bottom);
    }
}

/*
 * Custom view that draws a horizontal bar. It fills an embossed background rectangle, then a
 * gradient rectangle whose width is progress/max of the view. setProgress stores the value and
 * schedules a redraw. It then calls onComplete once progress reaches max, or onProgress otherwise.
 * onDraw reads the measured size on every pass, so the bar follows changes in layout.
 */
package com.tallanor.jklshopping.view;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.EmbossMaskFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.tallanor.jklshopping.listener.ProgressListener;

public class AbHorizontalProgressBar extends View {

    /**
     * Not clamped: values above max draw past the right edge and are clipped there, and negative
     * values draw no fill.
     */
    private int progress = 0;
    /**
     * Divisor in onDraw: with 0, the float ratio becomes infinite, or NaN when progress is also 0.
     */
    private int max = 100;
    private Paint bgPaint = null;
    private Paint progressPaint = null;
    private int measuredWidth;
    private int measuredHeight;
    private int strokeWidth = 35;
    private int bgColor = 0xfff0eedf;
    private int progressColor = 0xffd2d1c4;
    private int[] gradientColors = {0xff3df346, 0xff02c016};
    private EmbossMaskFilter embossFilter = null;
    float[] direction = new float[]{1, 1, 1};
    float light = 0.4f;
    float specular = 6f;
    float blur = 3.5f;
    /**
     * A 20 px NORMAL blur softens the fill's edges both inside and outside.
     */
    private BlurMaskFilter blurFilter = null;
    private ProgressListener progressListener = null;
    private boolean needsClear = false;

    public AbHorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setDither(true);
        this.progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setDither(true);
        embossFilter = new EmbossMaskFilter(direction, light, specular, blur);
        // Both mask filters are built once and reused on every draw.
        blurFilter = new BlurMaskFilter(20, BlurMaskFilter.Blur.NORMAL);
    }

    public ProgressListener getAbOnProgressListener() {
        return this.progressListener;
    }

    public int getMax() {
        return this.max;
    }

    public int getProgress() {
        return this.progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.needsClear) {
            canvas.drawColor(Color.TRANSPARENT);
            this.needsClear = false;
        }
        this.measuredWidth = getMeasuredWidth();
        this.measuredHeight = getMeasuredHeight();

        bgPaint.setColor(bgColor);
        bgPaint.setStrokeWidth(strokeWidth);
        // The emboss filter shades the rectangle so its edges look raised.
        bgPaint.setMaskFilter(embossFilter);
        canvas.drawRect(0.0F, 0.0F, this.measuredWidth, this.measuredHeight, bgPaint);

        bgPaint.setColor(progressColor);
        // Same paint and filter with the second colour; this fill covers the same full rectangle
        // as the first.
        canvas.drawRect(0.0F, 0.0F, this.measuredWidth, this.measuredHeight, bgPaint);

        // The gradient runs diagonally across the whole view, so a half-full bar shows only the
        // first half of its colours. It is rebuilt on each draw to match the current size.
        LinearGradient gradient = new LinearGradient(0.0F, 0.0F, this.measuredWidth, this.measuredHeight, gradientColors[0], gradientColors[1], Shader.TileMode.CLAMP);
        progressPaint.setShader(gradient);
        progressPaint.setMaskFilter(blurFilter);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(strokeWidth);
        // Example: progress 30, max 100 and width 400 give a 120 px fill; the float cast stops
        // 30/100 from truncating to 0.
        canvas.drawRect(0.0F, 0.0F, (float) this.progress / this.max * this.measuredWidth, this.measuredHeight, this.progressPaint);
    }


    public void setAbOnProgressListener(ProgressListener listener) {
        this.progressListener = listener;
    }

    public void setMax(int max) {
        // Neither redraws nor notifies, so a new max takes effect only at the next setProgress or
        // redraw.
        this.max = max;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // invalidate only schedules onDraw, so the listener below runs first, on the caller's
        // thread.
        invalidate();
        if (progressListener != null) {
            // Any value at or past max fires onComplete, and it fires again for each such later
            // call.
            if (max <= this.progress) {
                progressListener.onComplete(progress);
            } else {
                progressListener.onProgress(progress);
            }
        }

    }
}

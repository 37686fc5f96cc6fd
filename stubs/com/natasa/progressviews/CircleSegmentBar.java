/*
 * Replacement for the progressviews library's CircleSegmentBar (not served): a ring of the given
 * size with a quarter arc on it that turns round once in each animation period.
 */
package com.natasa.progressviews;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.natasa.progressviews.utils.ProgressStartPoint;

public class CircleSegmentBar extends View {

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int padding;
    private int width = 100;
    private int startDegrees;
    private float turned;
    private ValueAnimator animator;

    public CircleSegmentBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setColor(Color.LTGRAY);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.rgb(59, 89, 152));
    }

    public void setCircleViewPadding(int padding) {
        this.padding = padding;
        invalidate();
    }

    /** The ring's outer size in pixels. */
    public void setWidth(int width) {
        this.width = width;
        requestLayout();
    }

    public void setWidthProgressBackground(float strokeWidth) {
        backgroundPaint.setStrokeWidth(strokeWidth);
        invalidate();
    }

    public void setWidthProgressBarLine(float strokeWidth) {
        linePaint.setStrokeWidth(strokeWidth);
        invalidate();
    }

    public void setStartPositionInDegrees(ProgressStartPoint startPoint) {
        startDegrees = startPoint.degrees;
        invalidate();
    }

    /** Turns the arc round once every duration milliseconds, until the view leaves its window. */
    public void setProgressIndeterminateAnimation(int duration) {
        if (animator != null)
            animator.cancel();
        animator = ValueAnimator.ofFloat(0, 360);
        animator.setDuration(duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                turned = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(width, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = padding + Math.max(backgroundPaint.getStrokeWidth(), linePaint.getStrokeWidth()) / 2;
        float size = Math.min(getWidth(), getHeight());
        oval.set(inset, inset, size - inset, size - inset);
        canvas.drawArc(oval, 0, 360, false, backgroundPaint);
        canvas.drawArc(oval, startDegrees + turned, 90, false, linePaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null)
            animator.cancel();
    }
}

/*
 * Animates a word centred on a transparent TextureView between two filled translucent circles,
 * which slide across the view in opposite directions and change radius with their position. When
 * the surface becomes available, setupWithNewSize derives the radii, text size and speed from the
 * view's size. A RenderingThread then repeatedly locks the canvas, calls drawCanvas, posts the
 * frame and waits out the rest of a roughly 16 ms frame. Surface destruction or stopRendering
 * stops the thread, and setWordOfTheDay replaces a stopped thread while the surface is available.
 */
package com.fensanix.features.tickets.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.TextureView;

import androidx.core.content.res.ResourcesCompat;

import com.fensanix.framework.util.NumberExtKt;
import com.fensanix.framework.util.ResourceExtKt;
import com.fensanix.puffin.R;

public class WordContainerTextureView extends TextureView implements TextureView.SurfaceTextureListener {
    /**
     * Picks the geometry used in getCircleCentreX and getSizeDifference: increasing pairs mOffsetX
     * with the maximum radius, and decreasing pairs the mirrored position with the minimum radius.
     */
    private enum ScaleType {
        increasing,
        decreasing
    }

    private static final String TAG = "WordContainerTextureView";

    private Paint mCirclePaint;
    private Paint mWordPaint;
    private RenderingThread mThread;
    private float mOffsetX = 0f;
    /**
     * X at which the moving circle's centre wraps back to its start: the width minus the default
     * radius, for example 1060 for a 1080-pixel width with a 20-pixel radius.
     */
    private float mMovementXTotal;
    private float mDefaultCircleRadius;
    private float mMaxCircleRadius;
    private float mMinCircleRadius;
    private long mTimePrevFrame = 0;
    private long mLastIncrement = 0;
    private long mTimeLastShow = 0;
    private String mWordOfTheDay;
    /**
     * Horizontal speed, set by integer division of the width by SECONDS_TO_CROSS_SCREEN, so a
     * 1000-pixel width gives 333 rather than 333.33.
     */
    private float pixelsPerSecond;
    private static final int SECONDS_TO_CROSS_SCREEN = 3;

    public WordContainerTextureView(Context context) {
        this(context, null);
    }

    public WordContainerTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WordContainerTextureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (!isInEditMode()) {
            init(context);
        }
    }

    private void init(Context context) {
        setSurfaceTextureListener(this);
        setOpaque(false);

        mCirclePaint = new Paint();
        int color = ResourceExtKt.resolveColor(R.attr.primary_primary, context);
        int translucentColor = NumberExtKt.alpha(color, 204);
        mCirclePaint.setColor(translucentColor);
        mCirclePaint.setStyle(Paint.Style.FILL);
        mCirclePaint.setAntiAlias(true);

        mWordPaint = new Paint();
        mWordPaint.setColor(ResourceExtKt.resolveColor(R.attr.text_base1_primary, context));
        mWordPaint.setStyle(Paint.Style.FILL);
        mWordPaint.setAntiAlias(true);
        mWordPaint.setTextAlign(Paint.Align.CENTER);
        Typeface font = ResourcesCompat.getFont(context, R.font.ticket);
        mWordPaint.setTypeface(font);
    }

    public void setWordOfTheDay(final String word) {
        mWordOfTheDay = word;

        if (isAvailable()) {
            // A running thread rereads mWordOfTheDay on every frame, so only a stopped thread is
            // replaced by a new one.
            if (!mThread.mRunning) {
                mThread.stopRendering();

                mThread = new RenderingThread(this);
                mThread.start();
            }
        }
    }

    @Override
    public void onSurfaceTextureAvailable(final SurfaceTexture surface, final int width, final int height) {
        setupWithNewSize(width, height);

        // The previous thread is told to stop before a new one starts, because each thread locks
        // and posts this same surface.
        if (mThread != null) {
            mThread.stopRendering();
            mThread = null;
        }

        mThread = new RenderingThread(this);
        mThread.start();
    }

    @Override
    public void onSurfaceTextureSizeChanged(final SurfaceTexture surface, final int width, final int height) {
        setupWithNewSize(width, height);
    }

    private void setupWithNewSize(final int width, final int height) {
        // These use integer division on height: a height of 120 gives a default radius of 20, a
        // maximum of 42, a minimum of 15 and a text size of 96.
        mDefaultCircleRadius = height / 3 / 2;
        mMaxCircleRadius = 0.7f * height / 2;
        mMinCircleRadius = height / 4 / 2;
        mWordPaint.setTextSize(0.8f * height);
        mMovementXTotal = width - mDefaultCircleRadius;
        mOffsetX = mDefaultCircleRadius;
        pixelsPerSecond = width / SECONDS_TO_CROSS_SCREEN;
    }

    @Override
    public boolean onSurfaceTextureDestroyed(final SurfaceTexture surface) {
        if (mThread != null) {
            mThread.stopRendering();
        }
        return true;
    }

    public void stopRendering() {
        if (mThread != null) {
            mThread.stopRendering();
        }
    }

    @Override
    public void onSurfaceTextureUpdated(final SurfaceTexture surface) {
    }

    private class RenderingThread extends Thread {
        private final WordContainerTextureView mSurface;
        private volatile boolean mRunning = true;

        RenderingThread(final WordContainerTextureView surface) {
            mSurface = surface;
        }

        @Override
        public void run() {
            // The sleep below catches InterruptedException, which clears the interrupt flag, so
            // mRunning is what ends the loop when stopRendering interrupts a sleep.
            while (mRunning && !Thread.interrupted()) {
                final Canvas canvas = mSurface.lockCanvas(null);
                try {
                    mSurface.drawCanvas(canvas);
                } finally {
                    try {
                        mSurface.unlockCanvasAndPost(canvas);
                    } catch (final Exception e) {
                        e.printStackTrace();
                    }
                }

                // wait at least 16ms (60fps)
                long delta = System.currentTimeMillis() - mTimePrevFrame;
                // If the last frame ended 10 ms ago, the thread sleeps 6 ms. Because
                // mTimePrevFrame starts at 0, the first frame does not sleep.
                if(delta < 16) {
                    try {
                        Thread.sleep(16 - delta);
                    } catch (final InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                mTimePrevFrame = System.currentTimeMillis();
            }
        }

        void stopRendering() {
            interrupt();
            mRunning = false;
        }
    }

    private void drawCanvas(final Canvas canvas) {
        if(canvas == null) {
            return;
        }

        // Clear previous bitmap
        canvas.drawColor(0, PorterDuff.Mode.CLEAR);

        long timeCurrentFrame = System.currentTimeMillis();
        long deltaIncrements = timeCurrentFrame - mLastIncrement;

        // The step is the speed times the milliseconds since the last frame: at 360 pixels per
        // second and 16 ms, the circle moves 5.76 pixels. On the first frame mLastIncrement is 0,
        // so the step is huge, and the check at the end resets the offset.
        final float nextStep = pixelsPerSecond / 1000 * deltaIncrements;
        mOffsetX += nextStep;

        // First circle
        canvas.drawCircle(mOffsetX, canvas.getHeight() / 2, getScaledSize(ScaleType.decreasing), mCirclePaint);

        // Word
        final String word = mWordOfTheDay;
        if(word != null) {
            // Fixed display period for each word
            final int showTime = 4000;
            if (timeCurrentFrame - mTimeLastShow > showTime) {
                mTimeLastShow = timeCurrentFrame;
            }

            // To prevent text anti-aliasing pixelation, the X & Y values need to be integers:
            // textX = width of canvas / 2 (center on X axis)
            final int textX = canvas.getWidth() / 2;
            // textY = height of canvas / 2 - ((fontMetrics.descent + fontMetrics.ascent) / 2)
            // (center on Y axis and use descent + ascent for "real text height" which is slightly
            // different than the usual height)
            final int textY = (int)((canvas.getHeight() / 2) - ((mWordPaint.descent() + mWordPaint.ascent()) / 2));
            canvas.drawText(word, textX, textY, mWordPaint);
        }

        // Second circle, mirrored
        canvas.drawCircle(mMovementXTotal - mOffsetX + mDefaultCircleRadius, canvas.getHeight() / 2, getScaledSize(ScaleType.increasing), mCirclePaint);

        mLastIncrement = timeCurrentFrame;

        if(mOffsetX >= mMovementXTotal) {
            mOffsetX = mDefaultCircleRadius;
        }
    }

    // Set the circle size based on its horizontal position across the texture view.
    private float getScaledSize(final ScaleType scaleType) {
        float centreX = getWidth() / 2;
        float circleCentreX = getCircleCentreX(scaleType);
        float maxDistance = centreX - mDefaultCircleRadius;

        float scaleHeight = getSizeDifference(scaleType);

        // Distance is measured from the nearer end position to the circle's centre. With a 1080
        // width and a 20 radius, maxDistance is 520, a centre at 20 or 1060 gives 0, and a centre
        // at 540 gives 520.
        float distance = 0;
        if(circleCentreX >= centreX) {
            float overshoot = circleCentreX - centreX;
            distance = Math.abs(overshoot - maxDistance);
        } else {
            distance = circleCentreX - mDefaultCircleRadius;
        }

        float proportion = distance / maxDistance;

        // The proportion runs from 0 at either end to 1 at the middle, so with radii of 20, 42 and
        // 15 the increasing type reaches 42 at the centre and the decreasing type shrinks to 15.
        return mDefaultCircleRadius + (scaleHeight * proportion);
    }

    private float getCircleCentreX(final ScaleType scaleType) {
        return scaleType == ScaleType.increasing ? mOffsetX : (mMovementXTotal - mOffsetX + mDefaultCircleRadius);
    }

    private float getSizeDifference(final ScaleType scaleType) {
        float maxSize = scaleType == ScaleType.increasing ? mMaxCircleRadius : mMinCircleRadius;
        return maxSize - mDefaultCircleRadius;
    }
}

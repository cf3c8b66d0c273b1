// Stand-in for PhotoView 1.x (com.bm.library.PhotoView), which no registry here serves: an ImageView
// that, once enable() is called, zooms with two fingers (1x to 4x), pans when zoomed, and toggles
// 1x / 2x on a double tap.
package com.bm.library;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    private static final float MAX_SCALE = 4f;

    private boolean enabled;
    private float scale = 1f;
    private float translateX;
    private float translateY;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                setScale(scale * detector.getScaleFactor());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (scale <= 1f) return false;
                translateX -= distanceX;
                translateY -= distanceY;
                apply();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                setScale(scale > 1f ? 1f : 2f);
                return true;
            }
        });
    }

    public void enable() {
        enabled = true;
    }

    private void setScale(float newScale) {
        scale = Math.max(1f, Math.min(MAX_SCALE, newScale));
        if (scale == 1f) {
            translateX = 0f;
            translateY = 0f;
        }
        apply();
    }

    private void apply() {
        float maxX = getWidth() * (scale - 1f) / 2f;
        float maxY = getHeight() * (scale - 1f) / 2f;
        translateX = Math.max(-maxX, Math.min(maxX, translateX));
        translateY = Math.max(-maxY, Math.min(maxY, translateY));
        setScaleX(scale);
        setScaleY(scale);
        setTranslationX(translateX);
        setTranslationY(translateY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabled) return super.onTouchEvent(event);
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(scale > 1f);
        return true;
    }
}

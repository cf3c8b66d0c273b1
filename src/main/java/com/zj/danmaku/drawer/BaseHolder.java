package com.zj.danmaku.drawer;

import android.graphics.Canvas;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

/**
 * One slot of a drawer: idle while it holds no data, running while it holds some; each frame it
 * draws (and moves) what it holds.
 */
public abstract class BaseHolder<D> {

    public final int position;
    private D bindData;

    public BaseHolder(int position) {
        this.position = position;
    }

    public D getBindData() {
        return bindData;
    }

    public void bindData(@Nullable D data) {
        this.bindData = data;
    }

    public boolean isIdle() {
        return bindData == null;
    }

    /** Drops the data, so the slot is idle and takes new data on a later frame. */
    public void destroyAndIdle() {
        bindData(null);
    }

    /** Drawn after every other holder, above them, while this returns true. */
    public boolean isDrawInTopLayer() {
        return false;
    }

    /** A touch on the view; returning true on ACTION_DOWN keeps the rest of the gesture here. */
    public boolean onTouchEvent(DrawerSurfaceView view, MotionEvent motionEvent) {
        return false;
    }

    public abstract void updateFrame(@Nullable Canvas canvas, int width, int height, float changedAlpha);
}

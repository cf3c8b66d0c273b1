// Stand-in for overscroll-decor 1.x (me.everything.android.ui.overscroll.OverScrollDecoratorHelper),
// which no registry here serves: dragging a RecyclerView past either end moves it with resistance,
// and letting go bounces it back, reporting each state change (IOverScrollState) to a listener.
package me.everything.android.ui.overscroll;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class OverScrollDecoratorHelper {
    public static final int ORIENTATION_VERTICAL = 0;

    public static IOverScrollDecor setUpOverScroll(RecyclerView recyclerView, int orientation) {
        return new Decor(recyclerView, orientation == ORIENTATION_VERTICAL);
    }

    private static final class Decor implements IOverScrollDecor, View.OnTouchListener {
        private static final float RESISTANCE = 3f;

        private final RecyclerView view;
        private final boolean vertical;
        private IOverScrollStateListener listener;
        private int state = IOverScrollState.STATE_IDLE;
        private float lastPos;
        private boolean tracking;

        Decor(RecyclerView view, boolean vertical) {
            this.view = view;
            this.vertical = vertical;
            view.setOverScrollMode(View.OVER_SCROLL_NEVER);
            view.setOnTouchListener(this);
        }

        private float pos(MotionEvent e) {
            return vertical ? e.getY() : e.getX();
        }

        private float offset() {
            return vertical ? view.getTranslationY() : view.getTranslationX();
        }

        private void setOffset(float value) {
            if (vertical) view.setTranslationY(value);
            else view.setTranslationX(value);
        }

        private boolean canScroll(int direction) {
            return vertical ? view.canScrollVertically(direction) : view.canScrollHorizontally(direction);
        }

        private void setState(int newState) {
            int old = state;
            state = newState;
            if (listener != null && old != newState) listener.onOverScrollStateChange(this, old, newState);
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastPos = pos(event);
                    tracking = true;
                    return false;
                case MotionEvent.ACTION_MOVE:
                    if (!tracking) {
                        lastPos = pos(event);
                        tracking = true;
                        return false;
                    }
                    float delta = pos(event) - lastPos;
                    lastPos = pos(event);
                    if (state == IOverScrollState.STATE_IDLE) {
                        if (delta > 0 && !canScroll(-1)) setState(IOverScrollState.STATE_DRAG_START_SIDE);
                        else if (delta < 0 && !canScroll(1)) setState(IOverScrollState.STATE_DRAG_END_SIDE);
                        else return false;
                    }
                    float next = offset() + delta / RESISTANCE;
                    if ((state == IOverScrollState.STATE_DRAG_START_SIDE && next <= 0)
                            || (state == IOverScrollState.STATE_DRAG_END_SIDE && next >= 0)) {
                        setOffset(0);
                        setState(IOverScrollState.STATE_IDLE);
                        return false;
                    }
                    setOffset(next);
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    tracking = false;
                    if (state == IOverScrollState.STATE_DRAG_START_SIDE || state == IOverScrollState.STATE_DRAG_END_SIDE) {
                        bounceBack();
                        return true;
                    }
                    return false;
            }
            return false;
        }

        private void bounceBack() {
            setState(IOverScrollState.STATE_BOUNCE_BACK);
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, vertical ? "translationY" : "translationX", offset(), 0f);
            animator.setDuration(200);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    setState(IOverScrollState.STATE_IDLE);
                }
            });
            animator.start();
        }

        @Override
        public void setOverScrollStateListener(IOverScrollStateListener listener) {
            this.listener = listener;
        }
    }
}

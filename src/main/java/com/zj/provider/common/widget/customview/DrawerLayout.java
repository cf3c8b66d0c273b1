/*
 * Implements a bottom sheet: a FrameLayout whose single child is pinned to the bottom at maxHeight
 * and slid by animating this layout's own scrollY between 0 (fully open) and closedScrollY (only
 * the peek strip visible). show must run first, since it captures the child as the drawer, sizes
 * it and plays the entry animation, and the touch code reads that drawer. dispatchTouchEvent
 * records each press and handles release or cancel. onInterceptTouchEvent and onTouchEvent feed
 * moves to processMove, and on release the drawer snaps open or closed by distance. isShowing,
 * isInitState and the drag flags are shared by these paths, and DrawerListener hears when an open
 * or close animation ends.
 */
package com.zj.provider.common.widget.customview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zj.provider.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DrawerLayout extends FrameLayout {
    /**
     * Duration in milliseconds for every scroll animation: entry, open, close and tap-to-peek.
     */
    private static final int DEFAULT_DURATION = 280;
    private static final String TAG = DrawerLayout.class.getSimpleName();
    /**
     * Y of the last applied touch point in view coordinates; processMove advances it after each
     * step, so each delta is measured from the previous event.
     */
    private float yDown;
    private View mDrawer;
    /**
     * Height in pixels of the strip left visible when closed, and also the tappable band checked
     * by isPeekHit.
     */
    private int peekHeight = 0;
    /**
     * Drawer height set in show; a scrollY of -maxHeight pushes the drawer fully below the bottom
     * edge.
     */
    private int maxHeight = 0;
    /**
     * Visible height to settle at after entry or a peek tap; 0 falls back to peekHeight.
     */
    private int initialHeight = 0;
    private boolean isDragging;
    private DrawerListener mDrawerListener;
    private boolean isTouchingDrawer = false;
    private boolean isShowing = false;
    /**
     * Set once show has done its one-time setup; later show calls only update the heights.
     */
    private boolean isFirstInit = false;
    /**
     * True while the drawer rests at its entry position, and a release then does not snap.
     * Dragging, openDrawer and closeDrawer clear it; the entry and peek-tap animations set it
     * again when they end.
     */
    private boolean isInitState = true;
    private int initialState = State.Close;
    private int touchSlop;
    public static final int SNAP_VELOCITY = 200;
    //scrolly 最小值
    int closedScrollY;
    /**
     * Wall-clock time of the last press, which processUp uses to tell a tap from a longer press.
     */
    private long mPressDownTime = 0;

    public DrawerLayout(@NonNull Context context) {
        super(context);
        init(context);
    }

    public DrawerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DrawerLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Distance a finger must travel before a move counts as a drag.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Converts the view-local touch point to screen coordinates by adding this layout's screen
     * origin, then tests it against the view's on-screen bounds, with the right and bottom edges
     * exclusive.
     */
    private boolean isDrawerHit(View view, int xx, int yy) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int x = location[0], y = location[1];
        int[] rayParentLocation = new int[2];
        getLocationOnScreen(rayParentLocation);
        xx += rayParentLocation[0];
        yy += rayParentLocation[1];
        return xx >= x && xx < (x + view.getWidth()) && yy >= y && yy < (y + view.getHeight());
    }

    /**
     * Same conversion as isDrawerHit, but only the top peekHeight pixels of the target count as a
     * hit.
     */
    private boolean isPeekHit(View target, int x, int y) {
        int[] location = new int[2];
        target.getLocationOnScreen(location);
        int upX = location[0], upY = location[1];
        int[] rayParentLocation = new int[2];
        getLocationOnScreen(rayParentLocation);
        x += rayParentLocation[0];
        y += rayParentLocation[1];
        return x >= upX && x < (upX + target.getWidth()) && y >= upY && y < (upY + peekHeight);
    }

    /**
     * Starts a gesture by resetting the drag origin and recording whether the press began on the
     * drawer and when. A true result tells dispatchTouchEvent to consume the press without passing
     * it to children.
     */
    private boolean processDown(MotionEvent event) {
        float xX = event.getX();
        float yY = event.getY();
        yDown = yY;
        isTouchingDrawer = isDrawerHit(mDrawer, (int) xX, (int) yY);
        mPressDownTime = System.currentTimeMillis();
        // touches outside the drawer are consumed while it is not fully closed
        return !isTouchingDrawer && (isShowing || closedScrollY != getScrollY());
    }

    /**
     * Ignored unless the press began on the drawer. The first move past touchSlop starts the drag,
     * and from then on each event scrolls by the finger's movement since the previous one.
     */
    private void processMove(MotionEvent event) {
        if (!isTouchingDrawer) {
            Log.d(TAG, "processMove: do not touch drawer");
            return;
        }
        float moveY = event.getY();
        int deltaY = (int) (moveY - yDown);
        if (!isDragging && Math.abs(deltaY) > touchSlop) {
            isDragging = true;
        }
        if (isDragging) {
            yDown = moveY;
            isInitState = false;
            // The delta is negated: a finger moving down 30 px gives deltaY 30 and lowers scrollY
            // by 30, so the drawer follows the finger down.
            scrollBy(0, -deltaY);
            // A scrollY above 0 would lift the drawer past fully open, so it is clamped at 0.
            if (getScrollY() >= 0) {
                scrollTo(0, 0);
            }
        }
    }

    /**
     * Claiming the down only when it lands on the drawer keeps the rest of the gesture here. Moves
     * return whether a drag is under way.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                processMove(event);
                return isDragging;
            case MotionEvent.ACTION_DOWN:
                return isDrawerHit(mDrawer, (int) event.getX(), (int) event.getY());
        }
        return super.onTouchEvent(event);
    }

    /**
     * Decides where the drawer settles after release. A press outside the drawer closes it unless
     * it is already closed. A short tap on the peek strip while closed and away from the entry
     * position replays the entry placement. Otherwise the drawer snaps by distance, unless it is
     * resting in the entry state.
     */
    private void processUp(MotionEvent event) {
        Log.d(TAG, "process up isShowing = " + isShowing);
        if (!isTouchingDrawer) {
            if (closedScrollY != getScrollY()) {
                closeDrawer();
            }
            return;
        }
        // A tap means release within the platform tap timeout after the press.
        if ((System.currentTimeMillis() - mPressDownTime < ViewConfiguration.getTapTimeout()) && !isShowing && !isInitState && isPeekHit(mDrawer, (int) event.getX(), (int) event.getY())) {
            // Target example: with maxHeight 800 and peekHeight 120, initialHeight 0 gives -680,
            // while initialHeight 300 gives -500.
            ObjectAnimator translationAnim = ObjectAnimator.ofInt(DrawerLayout.this, "scrollY", getScrollY(), -maxHeight + ((initialHeight == 0) ? peekHeight : initialHeight));
            translationAnim.setDuration(DEFAULT_DURATION);
            translationAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    isInitState = true;
                }
            });
            translationAnim.setInterpolator(new AccelerateDecelerateInterpolator());
            translationAnim.start();
            return;
        }

        isTouchingDrawer = false;
        isDragging = false;

        if (isInitState) {
            return;
        }
        // Snap rule: if the drawer is hidden by at least half its height it closes. With an 800 px
        // drawer, scrollY -450 closes to closedScrollY and -300 opens to 0.
        if (Math.abs(getScrollY()) >= mDrawer.getMeasuredHeight() / 2) {
            closeDrawer();
            isShowing = false;
        } else {
            openDrawer();
            isShowing = true;
        }
    }

    public boolean isOpened() {
        return isShowing;
    }

    /**
     * Animates from the current scroll to closedScrollY; the listener is told only when the
     * animation ends.
     */
    public void closeDrawer() {
        isInitState = false;
        Log.d(TAG, "closeDrawer");
        ObjectAnimator translationAnim = ObjectAnimator.ofInt(DrawerLayout.this, "scrollY", getScrollY(), closedScrollY);
        translationAnim.setDuration(DEFAULT_DURATION);
        translationAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                isShowing = false;
                if (mDrawerListener != null) {
                    mDrawerListener.drawerClosed();
                }
            }
        });
        translationAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        translationAnim.start();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean result = false;

        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                boolean dispatchResult = processDown(ev);
                // When processDown returns true, the || skips super, so children never receive
                // this press.
                result = dispatchResult || super.dispatchTouchEvent(ev);
                break;
            // UP has no break: after processUp it falls into the shared block, so super still
            // dispatches it to children.
            case MotionEvent.ACTION_UP:
                processUp(ev);
            case MotionEvent.ACTION_CANCEL:
            default:
                // A cancel during a drag applies the same half-height snap as a release, since the
                // gesture ends here.
                if (ev.getActionMasked() == MotionEvent.ACTION_CANCEL && isDragging) {
                    isTouchingDrawer = false;
                    isDragging = false;
                    if (Math.abs(getScrollY()) >= mDrawer.getMeasuredHeight() / 2) {
                        closeDrawer();
                    } else {
                        openDrawer();
                    }
                }
                result = super.dispatchTouchEvent(ev);
        }

        return result;
    }

    /**
     * Moves are tracked here while children handle the gesture. Once processMove flags a drag,
     * returning true takes the rest of the gesture from them.
     */
    @Override
    public boolean onInterceptTouchEvent(@NonNull MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            processMove(event);
        }
        return isDragging;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // A child count other than one only prints a stack trace, and layout continues.
        if (getChildCount() != 1) {
            try {
                throw new Throwable("Must be only 1 child in drawer layout! Now drawer can not work success");
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }

        }

    }

    /**
     * Only the first show call reads this, so it has to be set before then.
     */
    public void setInitialState(@State int initialState) {
        this.initialState = initialState;
    }

    /**
     * Animates scroll to 0, the fully open position; isShowing and the listener update when the
     * animation ends.
     */
    public void openDrawer() {
        Log.d(TAG, "openDrawer");
        isInitState = false;
        ObjectAnimator translationAnim = ObjectAnimator.ofInt(DrawerLayout.this, "scrollY", getScrollY(), 0);
        translationAnim.setDuration(DEFAULT_DURATION);
        translationAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                isShowing = true;
                if (mDrawerListener != null) {
                    mDrawerListener.drawerOpened();
                }
            }
        });
        translationAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        translationAnim.start();
    }

    public void setDrawerListener(DrawerListener drawerListener) {
        mDrawerListener = drawerListener;
    }

    /**
     * Call this after the child is attached. Heights are stored on every call, but the drawer
     * lookup, styling and entry animation happen only on the first.
     */
    public void show(int initHeight, int peekHeight, int maxHeight) {
        this.peekHeight = peekHeight;
        this.maxHeight = maxHeight;
        this.initialHeight = initHeight;
        // For example, maxHeight 800 and peekHeight 120 give closedScrollY -680.
        closedScrollY = -maxHeight + peekHeight;
        if (isFirstInit) {
            return;
        }
        mDrawer = getChildAt(0);
        mDrawer.setBackgroundResource(R.drawable.common_color_ffffff_radius_tl8_tr8_shape);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mDrawer.getLayoutParams();
        lp.gravity = Gravity.BOTTOM;
        lp.height = maxHeight;
        mDrawer.setLayoutParams(lp);
        // Any state other than Close starts fully open with no animation.
        if (initialState != State.Close) {
            scrollTo(0, 0);
            isShowing = true;
        } else {
            isInitState = true;
            // The entry slides up from fully hidden. With maxHeight 800, peekHeight 120 and
            // initHeight 0 it ends at -680, the same as closedScrollY.
            int y = -maxHeight + ((initHeight == 0) ? peekHeight : initHeight);
            ObjectAnimator translationAnim = ObjectAnimator.ofInt(DrawerLayout.this, "scrollY", -maxHeight, y);
            translationAnim.setDuration(DEFAULT_DURATION);
            translationAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    isInitState = true;
                }
            });
            translationAnim.setInterpolator(new AccelerateDecelerateInterpolator());
            translationAnim.start();
            isShowing = false;
        }
        isFirstInit = true;
        setVisibility(VISIBLE);
    }

    /**
     * Runtime-retained IntDef that limits setInitialState to these two values.
     */
    @IntDef({State.Open, State.Close})
    @Retention(RetentionPolicy.RUNTIME)
    public @interface State {
        int Open = 0;
        int Close = 1;
    }

    /**
     * Called from the end of the open or close animation.
     */
    public interface DrawerListener {
        void drawerOpened();

        void drawerClosed();
    }
}

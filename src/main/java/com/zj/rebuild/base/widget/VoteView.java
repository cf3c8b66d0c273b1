/*
 * An image button that turns taps into a vote streak and reports it to a listener. A touch-down
 * vibrates and shrinks the view with a short ripple, and release or cancel scales it back. Each
 * click raises a counter and restarts a one-second timer. When the timer fires with no newer
 * click, the listener learns whether the streak was a single tap or a combo, and the count resets.
 * While the view is attached, a looping animator grows and shrinks a translucent circle behind the
 * image, and the padding leaves room for that circle.
 */
package com.zj.rebuild.base.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class VoteView extends AppCompatImageView {

    public static final String TAG = VoteView.class.getSimpleName();
    /**
     * The padding in init is this radius minus the 26dp inner radius, so 6dp on each side. At a
     * density of 2 that is (64 - 52) = 12px.
     */
    private final float mAutoRippleMaxRadius =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32,
                    getResources().getDisplayMetrics());
    private final float mInnerDrawableRadius =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 26,
                    getResources().getDisplayMetrics());
    private final float mInitPressRippleRadius =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 22,
                    getResources().getDisplayMetrics());
    private int mWidth;
    private int mHeight;
    private onVoteOperationListener mOnVoteOperationListener;
    /**
     * Driven by the auto-ripple animator, which moves it between 26dp and 32dp.
     */
    private float mCurRadius = mInnerDrawableRadius;
    /**
     * Grows from 22dp to 26dp on each press.
     */
    private float mCurPressRippleRadius = mInitPressRippleRadius;
    /**
     * Counts the clicks in the current streak. The timer runnable and onDetachedFromWindow set it
     * back to zero.
     */
    private int mCurVoteNum = 0;
    private boolean mIsCombo = false;
    private boolean mIsPressed = false;
    private boolean mVoteAble = true;
    private ValueAnimator mPressAnimator;
    private ValueAnimator mAutoRippleAnimator;
    private PaintFlagsDrawFilter mDrawFilter;
    private Interpolator mScaleInterpolator;
    private Paint mRipplePaint;
    private Vibrator mVibrator;
    private final View.OnClickListener onVoteClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // A listener that returns true consumes the click, so nothing is counted and the timer
            // is not restarted. A streak that is already pending still ends on its earlier timer.
            if ((mOnVoteOperationListener != null)
                    && mOnVoteOperationListener.onVoteViewClick(VoteView.this)) {
                return;
            }

            // The first click after a reset gives false and later clicks give true. For example,
            // three clicks half a second apart report onVoteNumChanged(false,1), (true,2) and
            // (true,3). One second after the last click, onComboEnd(3) and then
            // onVoteOperationEnd(3) follow.
            mIsCombo = mCurVoteNum != 0;
            raiseVoteNum();

            // Removing the runnable before posting it again makes the one-second window count from
            // the latest click.
            removeCallbacks(ComboDetectRunnable);
            postDelayed(ComboDetectRunnable, 1000);
        }
    };
    private final Runnable ComboDetectRunnable = new Runnable() {
        @Override
        public void run() {
            if (mOnVoteOperationListener != null) {
                if (mIsCombo) {
                    mOnVoteOperationListener.onComboEnd(mCurVoteNum);
                } else {
                    mOnVoteOperationListener.onSingleTapEnd();
                }
                mOnVoteOperationListener.onVoteOperationEnd(mCurVoteNum);
            }
            // The reset happens even when no listener is set.
            mCurVoteNum = 0;
            mIsCombo = false;
        }
    };

    public VoteView(Context context) {
        this(context, null);
    }

    public VoteView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoteView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void updatePressRippleRadius(ValueAnimator animator) {
        mCurPressRippleRadius = (float) animator.getAnimatedValue();
        invalidate();
    }

    private void updateCurRadius(ValueAnimator valueAnimator) {
        mCurRadius = (float) valueAnimator.getAnimatedValue();
        invalidate();
    }

    private void doPressAnimation(boolean isPressed) {
        mIsPressed = isPressed;
        doPressRippleAnimation(isPressed);
        doScaleAnimation(isPressed);
    }

    private static final long PRESS_RIPPLE_DURATION = 200;
    private void doPressRippleAnimation(boolean isPressed) {
        // Only a press starts this animator. On release it keeps running, but onDraw hides the
        // press circle because mIsPressed is false.
        if (isPressed) {
            // Cancelling first stops two animators from writing mCurPressRippleRadius at once.
            if (mPressAnimator != null && mPressAnimator.isRunning()) {
                mPressAnimator.cancel();
            }
            mPressAnimator = ValueAnimator.ofFloat(mInitPressRippleRadius, mInnerDrawableRadius);
            mPressAnimator.setDuration(PRESS_RIPPLE_DURATION);
            mPressAnimator.addUpdateListener(animator -> updatePressRippleRadius(animator));
            mPressAnimator.start();
        }
    }

    private static final long PRESS_SCALE_DURATION = 120;
    private static final float PRESS_SCALE_MIN = 0.6f;
    private void doScaleAnimation(boolean isPressed) {
        if (isPressed) {
            // Shrinks to 60% over 120ms. The release branch restores full size at the same speed.
            animate().scaleX(PRESS_SCALE_MIN).scaleY(PRESS_SCALE_MIN).setDuration(PRESS_SCALE_DURATION).setInterpolator(mScaleInterpolator).start();
        } else {
            animate().scaleX(1.0f).scaleY(1.0f).setDuration(PRESS_SCALE_DURATION).setInterpolator(mScaleInterpolator).start();
        }
    }

    private void init() {
        int padding = (int) (mAutoRippleMaxRadius - mInnerDrawableRadius);
        setPadding(padding, padding, padding, padding);
        // Bitmap filtering keeps the image smooth while it is scaled down.
        mDrawFilter = new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG);
        mRipplePaint = new Paint();
        mRipplePaint.setAntiAlias(true);
        mRipplePaint.setDither(true);
        mRipplePaint.setColor(Color.parseColor("#4dFFA100"));
        mScaleInterpolator = new AccelerateDecelerateInterpolator();
        mVibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        setOnClickListener(onVoteClickListener);
    }

    private void raiseVoteNum() {
        mCurVoteNum++;
        Log.d(TAG, "raiseVoteNum: " + mCurVoteNum);
        if (mOnVoteOperationListener != null) {
            mOnVoteOperationListener.onVoteNumChanged(mIsCombo, mCurVoteNum);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // With voting turned off there is no vibration or press effect. The event still reaches
        // super, so the click listener still counts taps.
        if (!mVoteAble) {
            return super.dispatchTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // An 80ms pulse at amplitude 255, the highest allowed. Older APIs take only a
                    // duration.
                    mVibrator.vibrate(VibrationEffect.createOneShot(80, 255));
                } else {
                    mVibrator.vibrate(80);
                }
                doPressAnimation(true);
                break;
            case MotionEvent.ACTION_CANCEL:
            // CANCEL also restores the view, so a gesture taken over by a parent does not leave it
            // shrunk.
            case MotionEvent.ACTION_UP:
                doPressAnimation(false);
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs from 26dp to 32dp and back, one second each way, until cancelled. A new animator is
        // made on every attach.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(mInnerDrawableRadius, mAutoRippleMaxRadius);
        valueAnimator.setDuration(1000);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.setRepeatMode(ValueAnimator.REVERSE);
        valueAnimator.addUpdateListener(animation -> updateCurRadius(animation));
        valueAnimator.start();
        mAutoRippleAnimator = valueAnimator;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A streak still pending at detach gets no end callbacks, and its count is cleared.
        removeCallbacks(ComboDetectRunnable);
        mCurVoteNum = 0;
        mIsCombo = false;
        if (mAutoRippleAnimator != null) {
            // Cancelling stops the endless animator from invalidating a detached view.
            mAutoRippleAnimator.cancel();
            mAutoRippleAnimator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.setDrawFilter(mDrawFilter);
        if (mVoteAble) {
            // The view size halved gives the centre. This circle is drawn before super.onDraw so
            // it sits behind the image, while the press circle is drawn after it, on top.
            canvas.drawCircle(mWidth >> 1, mHeight >> 1, mCurRadius, mRipplePaint);
        }
        super.onDraw(canvas);
        if (mIsPressed && mVoteAble) {
            canvas.drawCircle(mWidth >> 1, mHeight >> 1, mCurPressRippleRadius, mRipplePaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Cached so onDraw can centre both circles.
        mWidth = w;
        mHeight = h;
    }

    public void setOnVoteNumChangedListener(onVoteOperationListener listener) {
        this.mOnVoteOperationListener = listener;
    }

    public void setVoteAble(boolean voteAble) {
        // No invalidate here. While the view is attached, the next auto-ripple frame redraws it.
        mVoteAble = voteAble;
    }

    /**
     * For each counted click, onVoteNumChanged is called. When a streak ends, onSingleTapEnd or
     * onComboEnd is called first, then onVoteOperationEnd. onVoteViewClick is called before any
     * counting and can veto the click.
     */
    public interface onVoteOperationListener {
        public boolean onVoteViewClick(VoteView view);

        public void onVoteNumChanged(boolean isCombo, int voteNum);

        public void onSingleTapEnd();

        public void onComboEnd(int voteNum);

        public void onVoteOperationEnd(int voteNum);
    }
}

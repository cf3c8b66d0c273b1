/*
 * Draws a vote button that shows a looping ripple around its image, shrinks and vibrates on touch,
 * and groups rapid clicks into combos. While attached to a window, a repeating animator swings the
 * ring radius between the image radius and a larger limit and redraws on each frame. Touches start
 * the press ripple and scale animations, and each click adds to a shared counter and restarts a
 * one-second timer. When no click arrives before that timer fires, the listener is told whether
 * the series was a single tap or a combo, and the counter is reset.
 */
package com.zj.provider.common.widget.customview;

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

    //连击判定阈值
    private static final long COMBO_THRESHOLD = 1000;

    //按压动画配置
    private static final long PRESS_SCALE_DURATION = 120;
    private static final long PRESS_RIPPLE_DURATION = 200;
    private static final float PRESS_SCALE_MIN = 0.6f;

    //自动涟漪的最大半径
    private final float mAutoRippleMaxRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, getResources().getDisplayMetrics());
    //界面上绘制的按钮大小
    private final float mInnerDrawableRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 26, getResources().getDisplayMetrics());
    //按压涟漪的初始半径
    private final float mInitPressRippleRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 22, getResources().getDisplayMetrics());

    //当前半径
    private float mCurRadius = mInnerDrawableRadius;
    /**
     * Only drawn while pressed; it grows from the initial press radius to the image radius.
     */
    private float mCurPressRippleRadius = mInitPressRippleRadius;//按压的涟漪半径
    /**
     * Clicks in the current series; zero means no series is running.
     */
    private int mCurVoteNum = 0;

    //辅助标志位
    private boolean mIsCombo = false;
    private boolean mIsPressed = false;//按压标志位，主要用于绘制

    //画笔
    private Paint mRipplePaint;
    private PaintFlagsDrawFilter mDrawFilter;

    private onVoteOperationListener mOnVoteOperationListener;

    //动画插值器
    private Interpolator mScaleInterpolator;
    private ValueAnimator mPressAnimator;
    private ValueAnimator mAutoRippleAnimator;

    /**
     * Cached from onSizeChanged and halved in onDraw to find the centre of both circles.
     */
    private int mWidth, mHeight;

    //是否可以点赞
    private boolean mVoteAble = true;

    //震动器
    private Vibrator mVibrator;

    public VoteView(Context context) {
        super(context);
        init();
    }

    public VoteView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VoteView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    /**
     * 手指按压
     */
    private void doPressAnimation(boolean isDown) {
        // Set before the animations so onDraw knows whether to draw the press ripple; on release
        // it is cleared and the press ripple is no longer drawn.
        mIsPressed = isDown;
        doPressRippleAnimation(isDown);
        doScaleAnimation(isDown);
    }

    private void doPressRippleAnimation(boolean isDown) {
        if (isDown) {
            // Cancelling the running animator before a new press stops two animators from writing
            // the same radius.
            if (mPressAnimator != null && mPressAnimator.isRunning()) {
                mPressAnimator.cancel();
            }
            mPressAnimator = ValueAnimator.ofFloat(mInitPressRippleRadius, mInnerDrawableRadius);
            mPressAnimator.setDuration(PRESS_RIPPLE_DURATION);
            mPressAnimator.addUpdateListener(animator -> onPressRippleUpdate(animator));
            mPressAnimator.start();
        }
    }

    /**
     * 执行按下的缩放动画
     */
    private void doScaleAnimation(boolean isDown) {
        // Down shrinks the view to 0.6 of its size; release scales it back to 1 with the same 120
        // ms duration and interpolator.
        if (isDown) {
            animate().scaleX(PRESS_SCALE_MIN).scaleY(PRESS_SCALE_MIN)
                    .setDuration(PRESS_SCALE_DURATION)
                    .setInterpolator(mScaleInterpolator)
                    .start();
        } else {
            animate().scaleX(1).scaleY(1)
                    .setDuration(PRESS_SCALE_DURATION)
                    .setInterpolator(mScaleInterpolator)
                    .start();
        }
    }

    private void onPressRippleUpdate(ValueAnimator animator) {
        mCurPressRippleRadius = (float) animator.getAnimatedValue();
        invalidate();
    }

    private void init() {
        //设置切图两边的padding，使做动画的时候图片不被裁剪
        int padding = (int) (mAutoRippleMaxRadius - mInnerDrawableRadius);
        setPadding(padding, padding, padding, padding);

        // Turns on bitmap filtering for every draw on the canvas, which smooths the image while it
        // is scaled.
        mDrawFilter = new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG);
        mRipplePaint = new Paint();
        mRipplePaint.setAntiAlias(true);
        mRipplePaint.setDither(true);
        mRipplePaint.setColor(Color.parseColor("#4dFFA100"));
        mScaleInterpolator = new AccelerateDecelerateInterpolator();
        mVibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);

        setOnClickListener(onVoteClickListener);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!mVoteAble)
            return super.dispatchTouchEvent(ev);

        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Vibrates for 80 ms at amplitude 255 on API 26 and later, and for 80 ms with
                    // the older call below that.
                    mVibrator.vibrate(VibrationEffect.createOneShot(80, 255));
                } else {
                    mVibrator.vibrate(80);
                }
                doPressAnimation(true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                doPressAnimation(false);
                break;
        }
        // Handled touches still go to the superclass, so normal click handling and the click
        // listener still run.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarted on each attach: the ring grows from the image radius to the maximum radius
        // over one second, then shrinks back, repeating until detach.
        ValueAnimator autoRippleAnimation = ValueAnimator.ofFloat(mInnerDrawableRadius, mAutoRippleMaxRadius);
        autoRippleAnimation.setDuration(1000);
        autoRippleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        autoRippleAnimation.setRepeatCount(ValueAnimator.INFINITE);
        autoRippleAnimation.setRepeatMode(ValueAnimator.REVERSE);
        autoRippleAnimation.addUpdateListener(animator -> onAutoRippleUpdate(animator));
        autoRippleAnimation.start();
        mAutoRippleAnimator = autoRippleAnimation;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dropping the pending timer means no end callbacks fire for a series that was still
        // running at detach.
        removeCallbacks(ComboDetectRunnable);
        mCurVoteNum = 0;
        mIsCombo = false;
        if (mAutoRippleAnimator != null) {
            mAutoRippleAnimator.cancel();
            mAutoRippleAnimator = null;
        }
    }

    private void onAutoRippleUpdate(ValueAnimator animator) {
        mCurRadius = (float) animator.getAnimatedValue();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.setDrawFilter(mDrawFilter);
        if (mVoteAble) {
            // Drawn before the image so the looping ring sits behind it.
            canvas.drawCircle(mWidth >> 1, mHeight >> 1, mCurRadius, mRipplePaint);
        }

        super.onDraw(canvas);

        //在按压的时候绘制按压的涟漪
        if (mIsPressed && mVoteAble) {
            // Drawn after the image, so the press ripple covers it.
            canvas.drawCircle(mWidth >> 1, mHeight >> 1, mCurPressRippleRadius, mRipplePaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
    }

    /*------------------------------------------------连击检测---------------------------------------------------*/
    private final OnClickListener onVoteClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mOnVoteOperationListener != null) {
                //被外层拦截
                if (mOnVoteOperationListener.onVoteViewClick(VoteView.this)) {
                    // When the listener returns true, the click is consumed: the counter and timer
                    // stay unchanged.
                    return;
                }
            }
            // The first click of a series has a zero counter and is not a combo; every later click
            // in the same window is. Three clicks spaced under a second give counts 1, 2 and 3
            // with isCombo false, true and true.
            mIsCombo = !(mCurVoteNum == 0);
            raiseVoteNum();
            //连击超时检测
            removeCallbacks(ComboDetectRunnable);
            // Each click moves the deadline to one second after itself, so the series ends one
            // second after its last click.
            postDelayed(ComboDetectRunnable, COMBO_THRESHOLD);

        }
    };

    //在超时后判断是否是连击或单击
    private final Runnable ComboDetectRunnable = new Runnable() {
        @Override
        public void run() {
            if (mOnVoteOperationListener != null) {
                // With three clicks this calls onComboEnd(3) then onVoteOperationEnd(3); with one
                // click it calls onSingleTapEnd then onVoteOperationEnd(1).
                if (mIsCombo) {
                    mOnVoteOperationListener.onComboEnd(mCurVoteNum);
                } else {
                    mOnVoteOperationListener.onSingleTapEnd();
                }
                mOnVoteOperationListener.onVoteOperationEnd(mCurVoteNum);
            }
            // The reset runs even with no listener, so the next click starts a new series.
            mCurVoteNum = 0;
            mIsCombo = false;
        }
    };

    private void raiseVoteNum() {
        mCurVoteNum++;
        Log.d(TAG, "raiseVoteNum: " + mCurVoteNum);
        if (mOnVoteOperationListener != null) {
            // Called after the increment, so the count passed already includes this click.
            mOnVoteOperationListener.onVoteNumChanged(mIsCombo, mCurVoteNum);
        }
    }

    public void setOnVoteNumChangedListener(onVoteOperationListener onVoteNumChangedListener) {
        mOnVoteOperationListener = onVoteNumChangedListener;
    }

    public void setVoteAble(boolean voteAble) {
        mVoteAble = voteAble;
    }

    /*-------------------------------------------监听器------------------------------------------------*/
    //用于通知外部的点赞操作
    public interface onVoteOperationListener {
        //点赞按钮被点击，返回true拦截事件
        boolean onVoteViewClick(VoteView v);

        void onVoteNumChanged(boolean isCombo, int voteNum);

        void onSingleTapEnd();

        void onComboEnd(int voteNum);

        void onVoteOperationEnd(int voteNum);
    }

}

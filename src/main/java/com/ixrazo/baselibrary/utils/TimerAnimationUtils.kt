/*
 * Plays two reward animations on views supplied by the caller. setAddFlyView clears a toast
 * container, inflates a fresh reward toast into it, picks its logo and label, and hands it to
 * flyAnimator. flyAnimator scales the toast in, lifts it, and fades it while it keeps rising. When
 * that ends it sends StartAppReceiveFlyEndEvent on the bus, hides the view and moves it back to
 * its origin. setShakeAnimation pulses a view twice and, shortly after the pulse starts, adds a
 * BezierAnimationLayout to the given container and starts it from the view's window position.
 */
package com.ixrazo.baselibrary.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.eightbitlab.rxbus.Bus
import com.ixrazo.baselibrary.R
import com.ixrazo.baselibrary.event.StartAppReceiveFlyEndEvent
import com.ixrazo.baselibrary.ext.loadCustomUrl
import com.ixrazo.baselibrary.ext.setVisible
import com.ixrazo.baselibrary.widgets.timer.BezierAnimationLayout

object TimerAnimationUtils {
    /**
     * 设置金币飞入动画
     */
    private fun flyAnimator(context: Context, view: View) {
        // The phases run in order: moveTop scales the view from 0 to full size in 240 ms, then
        // beforeScale runs, in which start lifts the view 40 dp and the alpha set fades it while
        // carrying it higher.
        var flyAnimator = AnimatorSet()
        var moveTop = AnimatorSet()
        //设置缩放
        var mScaleXAnim = ObjectAnimator.ofFloat(view, "scaleX", 0f, 1f)
        var mScaleYAnim = ObjectAnimator.ofFloat(view, "scaleY", 0f, 1f)
        moveTop.playTogether(mScaleXAnim, mScaleYAnim)
        moveTop.duration = 240
        //设置透明度
        var alpha = AnimatorSet()
        var mAlphaAnim = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
        // Animates translationY from -40 dp, where start ends, to -240 dp, so the rise continues
        // without a jump.
        val translationX = ObjectAnimator.ofFloat(
            view,
            "translationY",
            -SizeUtils.dp2px(context, 40f).toFloat(),
            -SizeUtils.dp2px(context, 240f).toFloat()
        )
        alpha.playTogether(mAlphaAnim, translationX)
        alpha.duration = 480
        //先上移
        var beforeScale = AnimatorSet()
        var start =
            ObjectAnimator.ofFloat(view, "translationY", 0f, -SizeUtils.dp2px(context, 40f).toFloat())
        beforeScale.playSequentially(start, alpha)
        beforeScale.duration = 1200
        flyAnimator.playSequentially(moveTop, beforeScale)
        var animtorSetResult: AnimatorSet
        //复位位置和透明度
        animtorSetResult = AnimatorSet()
        val inTranslationY = ObjectAnimator.ofFloat(
            view,
            "translationY",
            -SizeUtils.dp2px(context, 280f).toFloat(),
            0f
        )
        val inAlpha = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
        animtorSetResult.duration = 160 / 2
        animtorSetResult.playTogether(inTranslationY, inAlpha)
        flyAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                super.onAnimationEnd(animation)
                Bus.send(StartAppReceiveFlyEndEvent())
                // The view is hidden before the reset runs, so the move back to the origin cannot
                // be seen.
                view.visibility = View.INVISIBLE
                animtorSetResult.start()
            }

            override fun onAnimationStart(animation: Animator?) {
                super.onAnimationStart(animation)
                // The view is shown only once the animation begins, and because its scale starts
                // at 0 it grows in from nothing.
                view.visibility = View.VISIBLE
            }
        })
        flyAnimator.start()
    }

    /**
     * 根据类型设置长短logo可见性
     */
    private fun isShowLongLogo(
        type: String,
        toastLogo: AppCompatImageView,
        toastLongLogo: AppCompatImageView
    ) {
        // Example: "cash" or "fish" shows the long logo and hides the short one, and any other
        // type, such as "coin", does the reverse.
        val isLong = (type == "cash" || type == "fish")
        toastLogo.setVisible(!isLong)
        toastLongLogo.setVisible(isLong)
    }

    /**
     * 设置奖励弹框
     */
    fun setAddFlyView(
        context: Context,
        toastContainer: RelativeLayout,
        rewardStyle: String,
        rewardCent: Int
    ) {
        val toastView =
            View.inflate(context, R.layout.common_timer_toast_layout, null)
        // Removes any earlier toast so the container holds only this one.
        toastContainer.removeAllViews()
        val toastLogo = toastView.findViewById<AppCompatImageView>(R.id.mRewardToastLogo)
        val toastLongLogo = toastView.findViewById<AppCompatImageView>(R.id.mRewardToastLogoLong)
        val toastText = toastView.findViewById<TextView>(R.id.mRewardToastText)
        isShowLongLogo(rewardStyle, toastLogo, toastLongLogo)
        // An empty light_cash uses the bundled image, and any other value is handed to
        // loadCustomUrl with the bundled image in both of the remaining slots.
        if (LoginUtils.light_cash == "") {
            toastLongLogo.setImageResource(R.mipmap.ic_timer_coins_cash_cash)
        } else {
            toastLongLogo.loadCustomUrl(
                LoginUtils.light_cash,
                R.mipmap.ic_timer_coins_cash_cash,
                R.mipmap.ic_timer_coins_cash_cash
            )
        }
        // The full "+amount US Dollars" label is passed together with its "+amount" prefix as a
        // second argument.
        toastText.text =
            TextStyleUtils.TextColorToFEA30F(
                "+${MoneyFormatUtils.getTwoDecimalDollarsByCents(
                    rewardCent
                )} US Dollars",
                "+${MoneyFormatUtils.getTwoDecimalDollarsByCents(
                    rewardCent
                )}"
            )
        toastContainer.addView(toastView)
        flyAnimator(context, toastView)
    }

    /**
     * 设置抖动动画
     */
    fun setShakeAnimation(
        context: Context,
        startPointView: View,
        bezierContainerLayout: FrameLayout,
        reward: String
    ) {
        var shakeAnimator = AnimatorSet()
        var positivePropertyScaleX: ObjectAnimator =
            ObjectAnimator.ofFloat(startPointView, "scaleX", 1f, 1.2f, 1f, 1.2f, 1f)
        var positivePropertyScaleY: ObjectAnimator =
            ObjectAnimator.ofFloat(startPointView, "scaleY", 1f, 1.2f, 1f, 1.2f, 1f)
        // Both scale animations share these 320 ms, so each of the two pulses up to 1.2x and back
        // takes about 160 ms.
        shakeAnimator.duration = 160 * 2
        shakeAnimator.playTogether(positivePropertyScaleX, positivePropertyScaleY)
        shakeAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator?) {
                super.onAnimationStart(animation)
                //延迟添加贝塞尔动画布局
                var handler = Handler()
                handler.postDelayed(object :
                    Runnable {
                    override fun run() {
                        var bezierAnimationLayout = BezierAnimationLayout(context)
                        bezierContainerLayout.addView(bezierAnimationLayout)
                        //布局绘制完成后获取起点位置
                        startPointView.post(Runnable {
                            var location = IntArray(2)
                            startPointView.getLocationInWindow(location)
                            bezierAnimationLayout.setStart(
                                startPointView,
                                location,
                                reward,
                                false
                            )
                        })
                    }
                }, (160 / 2).toLong())
            }
        })
        shakeAnimator.start()
    }


}

/*
 * Shows a reward toast inside a caller's RelativeLayout. The toast's label and icon are chosen by
 * reward type, and an image URL from LoginUtils replaces the bundled mipmap when it is set. The
 * toast fades in, holds, then fades while rising, and it removes itself when the animation ends.
 * Small alpha and rotation helpers for expand and collapse all use FOLDING_ANIMATION_TIME. A
 * looping nudge animation is started and stopped as its view attaches to and detaches from a
 * window.
 */
package com.ixrazo.usercenter.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.ixrazo.baselibrary.ext.loadCustomUrl
import com.ixrazo.baselibrary.ext.setVisible
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.SizeUtils
import com.ixrazo.usercenter.R
import com.ixrazo.usercenter.common.UserCenterConstant

object SignAnimationUtils {

    /**
     * Only this object can change this value, and none of the code here does, so every expand and
     * collapse helper below runs for 300ms.
     */
    var FOLDING_ANIMATION_TIME: Long = 300//展开折叠动画的时间
        private set

    //收到奖励弹框
    fun addReceivedAnimator(ctx: Context, layout: RelativeLayout, title: String, type: Int, img: String) {
        // The view is inflated without a parent, so its placement comes only from the params built
        // next: centered horizontally and 80dp above the bottom of layout.
        val view = View.inflate(ctx, R.layout.user_award_toast_layout,null)
        val layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
        layoutParams.bottomMargin = SizeUtils.dp2px(ctx, 80F)

        // Each call adds a new view, so toasts shown close together stack at the same spot until
        // each one removes itself.
        layout.addView(view, layoutParams)

        val coinToastLayout = view.findViewById<View>(R.id.coinToastLayout) as FrameLayout
        val toastLogo = view.findViewById<View>(R.id.mRewardToastLogo) as AppCompatImageView
        val toastLongLogo = view.findViewById<View>(R.id.mRewardToastLogoLong) as AppCompatImageView
        val centerText = view.findViewById<View>(R.id.coinToastTxCen) as AppCompatTextView
        val endText = view.findViewById<View>(R.id.coinToastTxEnd) as AppCompatTextView
        // This must run before the branches below, because it decides which of the two image views
        // is visible to receive an image.
        isShowLongLogo(type, toastLogo, toastLongLogo)

        // An unknown type gets an empty label, while the title still fills the center text.
        endText.text = when (type) {
            UserCenterConstant.TypesRewards.REWARD_COIN -> "ClapCoins"
            UserCenterConstant.TypesRewards.REWARD_CASH -> "US Dollars"
            UserCenterConstant.TypesRewards.REWARD_FISH -> "ClapFish"
            UserCenterConstant.TypesRewards.REWARD_PEARL -> "ClapPearls"
            else -> ""
        }
        centerText.text = title
        // For each known type, an empty URL from LoginUtils falls back to the bundled mipmap;
        // otherwise the URL is loaded, with that mipmap as both placeholder and error image. Coin
        // and pearl use the short logo and cash and fish use the long one, matching
        // isShowLongLogo.
        if (type == UserCenterConstant.TypesRewards.REWARD_COIN) {
            if (LoginUtils.getLight_gold().isEmpty()) {
                toastLogo.setImageResource(R.mipmap.ic_timer_coins_cash_gold)
            } else {
                toastLogo.loadCustomUrl(LoginUtils.getLight_gold(), R.mipmap.ic_timer_coins_cash_gold, R.mipmap.ic_timer_coins_cash_gold)
            }
        } else if (type == UserCenterConstant.TypesRewards.REWARD_CASH) {
            if (LoginUtils.getLight_cash().isEmpty()) {
                toastLongLogo.setImageResource(R.mipmap.ic_timer_coins_cash_cash)
            } else {
                toastLongLogo.loadCustomUrl(LoginUtils.getLight_cash(), R.mipmap.ic_timer_coins_cash_cash, R.mipmap.ic_timer_coins_cash_cash)
            }
        } else if (type == UserCenterConstant.TypesRewards.REWARD_FISH) {
            if (LoginUtils.getLight_fish().isEmpty()) {
                toastLongLogo.setImageResource(R.mipmap.ic_timer_coins_cash_fish)
            } else {
                toastLongLogo.loadCustomUrl(LoginUtils.getLight_fish(), R.mipmap.ic_timer_coins_cash_fish, R.mipmap.ic_timer_coins_cash_fish)
            }
        } else if (type == UserCenterConstant.TypesRewards.REWARD_PEARL) {
            if (LoginUtils.getLight_pearl().isEmpty()) {
                toastLogo.setImageResource(R.mipmap.ic_timer_coins_cash_pearl)
            } else {
                toastLogo.loadCustomUrl(LoginUtils.getLight_pearl(), R.mipmap.ic_timer_coins_cash_pearl, R.mipmap.ic_timer_coins_cash_pearl)
            }
        }
        // Timeline: 250ms fade-in, then 1200ms at full alpha (enter1 animates from 1 to 1 only to
        // fill time), then 800ms of fading out while moving up 100px, for 2250ms in total.
        val set = AnimatorSet()
        val enter = ObjectAnimator.ofFloat(view, "alpha", 0f, 1.0f)
        val enter1 = ObjectAnimator.ofFloat(view, "alpha", 1f, 1.0f)
        val exit = ObjectAnimator.ofFloat(view, "alpha", 1f, 0F)
        val exit2 = ObjectAnimator.ofFloat(view, "translationY", 0f, -100f)

        val exits = AnimatorSet()
        exits.playTogether(exit, exit2)
        set.playSequentially(enter, enter1, exits) //优先顺序，从左到右
        enter.duration = 250L
        enter1.duration = 1200L
        exit.duration = 800L
        exit2.duration = 800L
        if (set.isRunning) {
            set.cancel()
        }

        // When the set ends, the toast is hidden and taken out of layout, so repeated calls leave
        // no views behind.
        set.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                coinToastLayout.visibility = View.INVISIBLE
                layout.removeView(view)
            }

            override fun onAnimationStart(animation: Animator?) {
                super.onAnimationStart(animation)
                coinToastLayout.visibility = View.VISIBLE
            }
        })
        set.start()
    }

    //是否显示长logo图
    fun isShowLongLogo(type: Int, toastLogo: AppCompatImageView, toastLongLogo: AppCompatImageView) {
        // Cash and fish show the long logo; every other type, unknown ones included, shows the
        // short logo.
        val showLong = type == UserCenterConstant.TypesRewards.REWARD_CASH || type == UserCenterConstant.TypesRewards.REWARD_FISH
        toastLogo.setVisible(!showLong)
        toastLongLogo.setVisible(showLong)
    }

    /**
     * 透明度折叠动画
     * @param line  展开的内容布局
     */
    fun expandableExpandAlphaAnimator(line: View) {
        // The view keeps alpha 0 afterwards but still holds its layout space.
        val animator = ObjectAnimator.ofFloat(line, "alpha", 1.0f, 0.0f)
        animator.duration = FOLDING_ANIMATION_TIME
        animator.start()
    }

    /**
     * 透明度展开动画
     * @param line  展开的内容布局
     */
    fun expandableLogoAlphaAnimator(line: View) {
        // The animation always starts from 0, so a view that is already visible blinks out before
        // fading back in.
        val animator = ObjectAnimator.ofFloat(line, "alpha", 0.0f, 1.0f)
        animator.duration = FOLDING_ANIMATION_TIME
        animator.start()
    }


    fun movingBackAndForth(view: AppCompatImageView) {
        val set = AnimatorSet()
        // Over each 1000ms pass the view slides 15px right and back while dimming to 0.8 alpha and
        // back, looping with no end.
        val translationX = ObjectAnimator.ofFloat(view, "translationX", 0f, 15f, 0f)
        val alpha = ObjectAnimator.ofFloat(view, "alpha", 1f, 0.8f, 1f)
        // INFINITE repeats forever; the set is cancelled when the view leaves its window.
        translationX.repeatCount = ObjectAnimator.INFINITE
        alpha.repeatCount = ObjectAnimator.INFINITE
        set.duration = 1000L
        set.playTogether(translationX, alpha)
        set.start()
        // Each call adds its own set and listener to the view.
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // The isStarted check avoids a restart when the set started above is still running
                // at the first attach.
                if (!set.isStarted) set.start()
            }

            override fun onViewDetachedFromWindow(v: View) {
                set.cancel()
            }
        })
    }

    /**
     * 旋转展开动画
     * @param logoView 展开的箭头view
     */
    fun expandableExpandRotateAnimator(logoView: AppCompatImageView) {
        // The arrow turns a half turn in 300ms. Each rotate helper starts from a fixed angle, so
        // calling the same one twice snaps the arrow back before it turns again.
        val animator = ObjectAnimator.ofFloat(logoView, "rotation", 0.0f, 180f)
        animator.duration = FOLDING_ANIMATION_TIME
        animator.start()
    }

    /**
     * 旋转还原动画
     * @param logoView 展开的箭头view
     */
    fun expandableLogoRotateAnimator(logoView: AppCompatImageView) {
        // This is the reverse of expandableExpandRotateAnimator, turning the arrow from 180 back
        // to 0 degrees.
        val animator = ObjectAnimator.ofFloat(logoView, "rotation", 180f, 0f)
        animator.duration = FOLDING_ANIMATION_TIME
        animator.start()
    }
}

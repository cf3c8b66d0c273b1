/*
 * Drives the reward card, chest and list animations of a reward screen with Android property
 * animators. A card fly runs in two 300 ms phases, one after the other: the card grows from 0.2 to
 * 0.5 scale while fading in and moving to a first offset, then it flips around Y, grows to full
 * size and moves on by a second offset. The object keeps long-lived AnimatorSets as shared state,
 * so init() must run before any method that touches them. The end helpers snap views to the same
 * final poses the animations reach. A shared endAnim flag lets a forced end skip the caller's
 * completion callback.
 */
package com.zj.rebuild.reward.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import com.ixrazo.baselibrary.common.BaseApplication
import com.ixrazo.baselibrary.ext.setNotGone
import com.ixrazo.baselibrary.utils.SizeUtils
import com.zj.rebuild.R

object NewBoxRewardAnimationUtils {
    /**
     * Fractions of the screen height used for the two upward card moves; with a 2000 px screen
     * they give 296 px and 348 px.
     */
    private const val frist_sliding_ratio = 0.148f
    private const val second_sliding_ratio = 0.174f
    /**
     * Negated so the card moves up; computed once, when the object is first loaded, from the
     * screen height at that moment.
     */
    private var cardFristTranslationY = 0 - SizeUtils.getScreenHeight(BaseApplication.context)
        .times(frist_sliding_ratio)
    private var cardSecondTranslationY = 0 - SizeUtils.getScreenHeight(BaseApplication.context)
        .times(second_sliding_ratio)
    /**
     * Both X offsets are the same 30 dp value, so the second phase moves the card back by exactly
     * what the first moved it, and it ends at translationX 0.
     */
    private var cardFristTranslationX = SizeUtils.dp2px(BaseApplication.context, 30f).toFloat()
    private var cardSecondTranslationX = SizeUtils.dp2px(BaseApplication.context, 30f).toFloat()
    /**
     * Created by init(); reading any of these before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var cardFlyAnimatorSet: AnimatorSet
    private lateinit var cardSpecialFlyAnimatorSet: AnimatorSet
    private lateinit var translationX: ObjectAnimator
    private lateinit var lastAnimatorSet: AnimatorSet
    /**
     * Durations in milliseconds.
     */
    val SHAKE_ANIMATOR_TIME = 190L
    val LAST_ANIMATOR_TIME = 500L
    val REWARD_POP_ANIMATOR_TIME = 400L
    val ALPHA_SWITCH_ANIMATOR_TIME = 400L
    /**
     * Set to true only by endSetAnimatorEnd, just before it forces the card fly to finish, so the
     * end listeners skip the caller callback; each start of a fly clears it again.
     */
    private var endAnim = false
    fun init() {
        cardFlyAnimatorSet = AnimatorSet()
        cardSpecialFlyAnimatorSet = AnimatorSet()
        translationX = ObjectAnimator()
        lastAnimatorSet = AnimatorSet()
    }

    /**
     * Applies the card fly's final pose: with a 2000 px screen the card rests at translationY -644
     * and translationX 0, turned to -180 on Y.
     */
    private fun endCardFly(
        animView: View,
        info: View,
    ) {
        animView.setNotGone(true)
        info.setNotGone(true)
        animView.setBackgroundResource(R.mipmap.ic_chest_card_place_coins_type_bg_pic)
        animView.scaleX = 1f
        animView.scaleY = 1f
        animView.translationX = cardFristTranslationX - cardSecondTranslationX
        animView.translationY = cardFristTranslationY + cardSecondTranslationY
        animView.rotationY = -180f
        animView.alpha = 1f
    }

    /**
     * Final values of rewardListLastAnimator, applied again after a forced end.
     */
    private fun endListLastAnimator(layout: View, chest: View, translation: Float) {
        chest.translationY = -translation
        layout.translationX = 0f
        layout.alpha = 1f
    }

    /**
     * Same final pose as endCardFly, but it also shows numView, for callers that skip the fly.
     */
    fun endAnimatorState(
        animView: View,
        info: View,
        numView: View,
    ) {
        animView.setNotGone(true)
        info.setNotGone(true)
        numView.setNotGone(true)
        animView.setBackgroundResource(R.mipmap.ic_chest_card_place_coins_type_bg_pic)
        animView.scaleX = 1f
        animView.scaleY = 1f
        animView.translationX = cardFristTranslationX - cardSecondTranslationX
        animView.translationY = cardFristTranslationY + cardSecondTranslationY
        animView.rotationY = -180f
        animView.alpha = 1f
    }

    /**
     * Leaves rotationY untouched, because the special fly ends at 0 rather than -180.
     */
    internal fun endSpecialCardFly(animView: View) {
        animView.setNotGone(true)
        animView.setBackgroundResource(R.mipmap.ic_chest_card_place_coins_type_bg_pic)
        animView.scaleX = 1f
        animView.scaleY = 1f
        animView.translationX = cardFristTranslationX - cardSecondTranslationX
        animView.translationY = cardFristTranslationY + cardSecondTranslationY
        animView.alpha = 1f
    }

    /**
     * Visibility and zero alpha are set when the 500 ms fade starts, so a hidden view appears only
     * as it fades in.
     */
    fun alphInAnimation(view: View) {
        val animator: ObjectAnimator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
        animator.apply {
            duration = LAST_ANIMATOR_TIME
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    view.setNotGone(true)
                    view.alpha = 0f
                }
            })
            start()
        }
    }

    fun alphaSwitchAnimation(
        alphaOutView: View,
        alphaInView: View,
        time: Long,
        startDelayTime: Long = 0,
    ) {
        // Runs in two steps: the outgoing view fades after startDelayTime, and only when that ends
        // does the incoming one fade in; with time 400 and no delay the switch completes after 800
        // ms.
        val animator: ObjectAnimator = ObjectAnimator.ofFloat(alphaOutView, "alpha", 1f, 0f)
        val animator1: ObjectAnimator = ObjectAnimator.ofFloat(alphaInView, "alpha", 0f, 1f)
        animator1.duration = time
        animator.startDelay = startDelayTime
        animator.duration = time
        animator.addListener(object : AnimatorListenerAdapter() {
            // The incoming view is made visible but transparent as soon as the fade-out begins, so
            // it takes its place in the layout without showing.
            override fun onAnimationStart(animation: Animator) {
                alphaInView.setNotGone(true)
                alphaInView.alpha = 0f
            }

            override fun onAnimationEnd(animation: Animator) {
                animator1.start()
                alphaOutView.setNotGone(false)
            }
        })
        animator.start()
    }

    fun cardFlyAnim(
        animView: View,
        info: View,
        numView: View,
        listener: CardFlyListener,
    ) {
        // Phase one, 300 ms: the card grows from 0.2 to 0.5 scale, fades in and moves up and right
        // to the first offset.
        val set = AnimatorSet()
        val animator1: ObjectAnimator = ObjectAnimator.ofFloat(animView, "scaleX", 0.2f, 0.5f)
        val animator2: ObjectAnimator = ObjectAnimator.ofFloat(animView, "alpha", 0f, 1f)
        val animator3: ObjectAnimator = ObjectAnimator.ofFloat(animView, "scaleY", 0.2f, 0.5f)
        val animator4: ObjectAnimator =
            ObjectAnimator.ofFloat(animView, "translationY", 0f, cardFristTranslationY)
        val animator5: ObjectAnimator =
            ObjectAnimator.ofFloat(animView, "translationX", 0f, cardFristTranslationX)
        set.duration = 300
        set.playTogether(animator1, animator3, animator5, animator4, animator2)
        // Phase two, 300 ms: the card flips 180 degrees on Y while growing to full size and moving
        // on by the second offset.
        val set2 = AnimatorSet()
        val animator6: ObjectAnimator = ObjectAnimator.ofFloat(animView, "rotationY", 0f, -180f)
        val animator7: ObjectAnimator = ObjectAnimator.ofFloat(animView, "scaleX", 0.5f, 1f)
        val animator8: ObjectAnimator = ObjectAnimator.ofFloat(animView, "scaleY", 0.5f, 1f)
        val animator9: ObjectAnimator = ObjectAnimator.ofFloat(
            animView,
            "translationY",
            cardFristTranslationY,
            cardFristTranslationY + cardSecondTranslationY
        )
        val animator10: ObjectAnimator = ObjectAnimator.ofFloat(
            animView,
            "translationX",
            cardFristTranslationX,
            cardFristTranslationX - cardSecondTranslationX
        )
        set2.duration = 300
        set2.playTogether(animator6, animator9, animator10, animator7, animator8)
        // Both phases go into the shared set, so they run back to back for about 600 ms and
        // endSetAnimatorEnd can reach them.
        cardFlyAnimatorSet.playSequentially(set, set2)
        // Once the card has turned past half way, show its face side
        animator6.addUpdateListener {
            // The value is truncated to Int, so -90.5 becomes -90 and the swap happens only once
            // the angle reaches -91; the GONE check limits the swap to the first such frame.
            val f =  it.animatedValue.toString().toFloat().toInt()
            if (f < -90f && info.visibility == View.GONE) {
                info.setNotGone(true)
                numView.setNotGone(true)
                animView.setBackgroundResource(R.mipmap.ic_chest_card_place_coins_type_bg_pic)
            }
        }
        cardFlyAnimatorSet.addListener(object : AnimatorListenerAdapter() {
            // Hides info and numView so they reappear only at the half-turn, and clears endAnim
            // for this run.
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                animView.setNotGone(true)
                info.setNotGone(false)
                numView.setNotGone(false)
                endAnim = false
            }

            // Snaps to the final pose whether the set finished on its own or was ended; the
            // callback is skipped when endSetAnimatorEnd forced the end.
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                endCardFly(animView, info)
                if (!endAnim) {
                    listener.cardFlyEnd()
                }
            }
        })
        cardFlyAnimatorSet.start()
    }

    fun cardSpecialFlyAnim(
        animView: View,
        listener: CardSpecialFlyListener,
    ) {
        // Same two-phase path as cardFlyAnim, but the flip runs from -180 to 0 and no info views
        // are swapped.
        val set = AnimatorSet()
        val animator1: ObjectAnimator = ObjectAnimator.ofFloat(animView, "scaleX", 0.2f, 0.5f)
        val animator2: ObjectAnimator = ObjectAnimator.ofFloat(animView, "alpha", 0f, 1f)
        val animator3: ObjectAnimator = ObjectAnimator.ofFloat(animView, "scaleY", 0.2f, 0.5f)
        val animator4: ObjectAnimator =
            ObjectAnimator.ofFloat(animView, "translationY", 0f, cardFristTranslationY)
        val animator5: ObjectAnimator =
            ObjectAnimator.ofFloat(animView, "translationX", 0f, cardFristTranslationX)
        set.duration = 300
        set.playTogether(animator1, animator3, animator5, animator4, animator2)
        val set2 = AnimatorSet()
        val animator6: ObjectAnimator = ObjectAnimator.ofFloat(animView, "rotationY", -180f, 0f)
        val animator7: ObjectAnimator = ObjectAnimator.ofFloat(animView, "scaleX", 0.5f, 1f)
        val animator8: ObjectAnimator = ObjectAnimator.ofFloat(animView, "scaleY", 0.5f, 1f)
        val animator9: ObjectAnimator = ObjectAnimator.ofFloat(
            animView,
            "translationY",
            cardFristTranslationY,
            cardFristTranslationY + cardSecondTranslationY
        )
        val animator10: ObjectAnimator = ObjectAnimator.ofFloat(
            animView,
            "translationX",
            cardFristTranslationX,
            cardFristTranslationX - cardSecondTranslationX
        )
        set2.duration = 300
        set2.playTogether(animator6, animator9, animator10, animator7, animator8)
        cardSpecialFlyAnimatorSet.playSequentially(set, set2)
        cardSpecialFlyAnimatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                animView.setNotGone(true)
                endAnim = false
            }

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                endSpecialCardFly(animView)
                if (!endAnim) {
                    listener.cardSpecialFlyEnd()
                }
            }
        })
        cardSpecialFlyAnimatorSet.start()
    }

    /**
     * Shrinks the view to 0.9 over 190 ms and leaves it there, then passes isEnd back through
     * displayNumbers.
     */
    fun cardJiggleAnimation(
        view: View, isEnd: Boolean, listener: DisplayNumbersListener,
    ) {
        val set = AnimatorSet()
        val animator1: ObjectAnimator = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.9f)
        val animator2: ObjectAnimator = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.9f)
        set.playTogether(animator1, animator2)
        set.duration = SHAKE_ANIMATOR_TIME
        set.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                listener.displayNumbers(isEnd)
            }
        })
        set.start()
    }

    /**
     * Squeezes the view to 0.4 and back to 1 within 200 ms, with 0.4 reached at the midpoint.
     */
    fun fragmentJiggleAnimation(
        view: View,
    ) {
        val set = AnimatorSet()
        val animator1: ObjectAnimator = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.4f, 1f)
        val animator2: ObjectAnimator = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.4f, 1f)
        set.playTogether(animator1, animator2)
        set.duration = 200
        set.start()
    }

    fun rewardListLastAnimator(layout: View, chest: View, translation: Float) {
        // First the chest rises by translation over 500 ms; then the layout slides in from one
        // screen width to the left while fading in, another 500 ms, for about 1 second in all.
        val animator1: ObjectAnimator = ObjectAnimator.ofFloat(chest, "translationY", 0f, -translation)
        animator1.duration = LAST_ANIMATOR_TIME
        val set2 = AnimatorSet()
        val list1: ObjectAnimator = ObjectAnimator.ofFloat(
            layout,
            "translationX",
            -SizeUtils.getScreenWidth(BaseApplication.context).toFloat(),
            0f
        )
        val list3: ObjectAnimator = ObjectAnimator.ofFloat(layout, "alpha", 0f, 1f)
        set2.duration = LAST_ANIMATOR_TIME
        set2.playTogether(list1, list3)
        // Uses the shared set so that isLastAnimatorSetRunning and endLastAnimatorSet can track it
        // and cut it short.
        lastAnimatorSet.playSequentially(animator1, set2)
        lastAnimatorSet.start()
    }

    fun rewardContentPopUpAnimator(
        layout: View,
        index: Int,

        ) {
        val animator1: ObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(
            layout,
            PropertyValuesHolder.ofFloat("scaleX", 0f, 1f),
            PropertyValuesHolder.ofFloat("scaleY", 0f, 1f),
            PropertyValuesHolder.ofFloat("alpha", 0f, 1f)
        )
        animator1.duration = REWARD_POP_ANIMATOR_TIME
        // Staggers items by index: index 0 starts at once and index 2 starts at 800 ms, so each
        // pop begins as the previous one ends.
        animator1.startDelay = REWARD_POP_ANIMATOR_TIME * index
        animator1.start()
    }

    /**
     * Forces the card fly to its end; endAnim is raised first so the end listener applies the
     * final pose without calling cardFlyEnd.
     */
    fun endSetAnimatorEnd() {
        if (isRewardAnimatorRunning()) {
            if (cardFlyAnimatorSet.isRunning) {
                endAnim = true
                cardFlyAnimatorSet.end()
            }
            if (translationX.isRunning) {
                translationX.end()
            }
        }
    }

    fun isRewardAnimatorRunning(): Boolean {
        return cardFlyAnimatorSet.isRunning || translationX.isRunning
    }

    fun isLastAnimatorSetRunning(): Boolean {
        return lastAnimatorSet.isRunning
    }

    fun endLastAnimatorSet(layout: View, chest: View, translation: Float) {
        if (isLastAnimatorSetRunning()) {
            // end() jumps the animators to their end values, and the final values are then also
            // set directly on the views.
            lastAnimatorSet.end()
            endListLastAnimator(layout, chest, translation)
        }
    }

    /**
     * Puts the card at the start values of cardFlyAnim's first phase: small, transparent, not
     * moved and not rotated, with info views hidden.
     */
    fun resetAnimator(animView: View, info: View, numView: View) {
        animView.setNotGone(true)
        info.setNotGone(false)
        numView.setNotGone(false)
        animView.scaleX = 0.2f
        animView.scaleY = 0.2f
        animView.translationX = 0f
        animView.translationY = 0f
        animView.rotationY = 0f
        animView.alpha = 0f
    }

    /**
     * Receives the isEnd value given to cardJiggleAnimation once the shrink finishes.
     */
    interface DisplayNumbersListener {
        fun displayNumbers(isEnd: Boolean)
    }

    /**
     * Called when cardFlyAnim ends on its own, not after endSetAnimatorEnd.
     */
    interface CardFlyListener {
        fun cardFlyEnd()
    }

    /**
     * Called at the end of cardSpecialFlyAnim unless endAnim is set by then.
     */
    interface CardSpecialFlyListener {
        fun cardSpecialFlyEnd()
    }
}

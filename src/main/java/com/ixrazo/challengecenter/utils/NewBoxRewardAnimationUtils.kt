/*
 * Builds and runs Android property animations for a reward-box reveal: cards shrink on a jiggle, a
 * card flies up and flips to show its face, list items pop in one after another, and a last row
 * slides in while a chest view moves up. All distances come from the screen height and from dp
 * values, computed once when the object is first used. Four lateinit animators are shared across
 * calls, so init() must run before cardFlyAnim, cardSpecialFlyAnim, rewardListLastAnimator or the
 * isRunning checks. The end* methods put views at the same final values the animations reach, so a
 * skipped animation looks the same as a finished one.
 */
package com.ixrazo.challengecenter.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import com.ixrazo.baselibrary.common.BaseApplication
import com.ixrazo.baselibrary.ext.setVisible
import com.ixrazo.baselibrary.utils.SizeUtils
import com.ixrazo.challengecenter.R

object NewBoxRewardAnimationUtils {

    // 摇动动画执行时长
    var SHAKE_ANIMATOR_TIME = 190L
        /**
         * Other classes can read this but only this object can set it; the init block assigns the
         * same value again.
         */
        private set
    // 翻牌动画第一步的位置位移比例
    private var frist_sliding_ratio = 0.148f
    // 翻牌动画第二步的位置位移比例
    private var second_sliding_ratio = 0.174f
    // 奖品内容列表最后一项移动的时长
    var LAST_ANIMATOR_TIME = 500L
        private set

    // 列表内容的弹出动画时长
    var REWARD_POP_ANIMATOR_TIME = 400L
        private set

    // 开启成功的弹出框消失的时长
    var ALPHA_SWITCH_ANIMATOR_TIME = 400L
        private set

    // 第一次卡牌飞出的距离
    private var cardFristTranslationY = -SizeUtils.getScreenHeight(BaseApplication.context) * frist_sliding_ratio

    // 第二次卡牌飞出的距离
    private var cardSecondTranslationY = -SizeUtils.getScreenHeight(BaseApplication.context) * second_sliding_ratio

    // 第一次卡牌x轴飞出的距离
    private var cardFristTranslationX = SizeUtils.dp2px(BaseApplication.context, 30f).toFloat()

    // 第二次卡牌x轴飞出的距离

    private var cardSecondTranslationX = SizeUtils.dp2px(BaseApplication.context, 30f).toFloat()

    /**
     * Reading any of these before init() throws UninitializedPropertyAccessException. init() swaps
     * in fresh instances.
     */
    private lateinit var cardFlyAnimatorSet: AnimatorSet
    private lateinit var cardSpecialFlyAnimatorSet: AnimatorSet
    private lateinit var translationX: ObjectAnimator
    private lateinit var lastAnimatorSet: AnimatorSet
    /**
     * Set to true only by endSetAnimatorEnd, just before it calls end(). Both fly animations read
     * it in onAnimationEnd and then skip their listener callback. Each start resets it to false.
     */
    private var endAnim = false

    /**
     * Runs once, when the object is first used. Screen height is read from the application context
     * at that moment, and the results stay fixed after that.
     */
    init {
        frist_sliding_ratio = 0.148f
        second_sliding_ratio = 0.174f
        cardFristTranslationY = -SizeUtils.getScreenHeight(BaseApplication.context) * frist_sliding_ratio
        cardSecondTranslationY = -SizeUtils.getScreenHeight(BaseApplication.context) * second_sliding_ratio
        cardFristTranslationX = SizeUtils.dp2px(BaseApplication.context, 30f).toFloat()
        cardSecondTranslationX = SizeUtils.dp2px(BaseApplication.context, 30f).toFloat()
        SHAKE_ANIMATOR_TIME = 190L
        LAST_ANIMATOR_TIME = 500L
        REWARD_POP_ANIMATOR_TIME = 400L
        ALPHA_SWITCH_ANIMATOR_TIME = 400L
    }

    /**
     * 缩小后恢复的抖动动画
     */

    fun fragmentJiggleAnimation(view: View) {
        // Shrinks the view to 40% on both axes and back to full size within 200 ms. There is no
        // listener, so nothing is told when it ends.
        val animatorSet = AnimatorSet()

        val scaleX = ObjectAnimator.ofFloat(
            view, "scaleX",
            1f,
            0.4f, 1f
        )
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.4f, 1f)
        animatorSet.playTogether(scaleX, scaleY)
        animatorSet.duration = 200
        animatorSet.start()

    }

    /**
     * 卡牌抖动的方法，全部抖动完，开始展示
     */
    fun cardJiggleAnimation(
        view: View,
        isEnd: Boolean,
        listener: DisplayNumbersListener
    ) {
        // Shrinks the card to 90% and leaves it there. After SHAKE_ANIMATOR_TIME (190 ms) it
        // passes isEnd unchanged to displayNumbers, so the caller can tell whether this was the
        // last card.
        val animatorSet = AnimatorSet()

        val scaleX = ObjectAnimator.ofFloat(
            view, "scaleX",
            1f,
            0.9f
        )
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.9f)
        animatorSet.playTogether(scaleX, scaleY)
        animatorSet.duration = SHAKE_ANIMATOR_TIME
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                super.onAnimationEnd(animation)
                listener.displayNumbers(isEnd)
            }
        })
        animatorSet.start()
    }


    interface DisplayNumbersListener {
        fun displayNumbers(isEnd: Boolean)
    }

    interface CardFlyListener {
        fun cardFlyEnd()
    }

    interface CardSpecialFlyListener {
        fun cardSpecialFlyEnd()
    }

    /**
     * Call before each reward sequence. Fresh sets mean children and listeners added in an earlier
     * run are not replayed.
     */
    fun init() {
        cardFlyAnimatorSet = AnimatorSet()
        cardSpecialFlyAnimatorSet = AnimatorSet()

        translationX = ObjectAnimator()

        lastAnimatorSet = AnimatorSet()
    }

    /**
     * 获取动画是否执行完成
     */
    fun isRewardAnimatorRunning(): Boolean {
        // Does not look at cardSpecialFlyAnimatorSet, so a running special-card fly reports false
        // here.
        return cardFlyAnimatorSet.isRunning || translationX.isRunning
    }

    /**
     * 获取最后一项是否执行完成
     */
    fun isLastAnimatorSetRunning(): Boolean {
        return lastAnimatorSet.isRunning
    }

    /**
     * 开始转换动画（弹出框）
     */
    fun alphaSwitchAnimation(
        alphaOutView: View,
        alphaInView: View,
        time: Long,
        startDelayTime: Long = 0L
    ) {
        // alphaOut waits startDelayTime, fades out over time, and only then starts alphaIn. The
        // whole switch takes delay + 2 × time, for example 0 + 800 ms with time 400.
        val alphaOut = ObjectAnimator.ofFloat(
            alphaOutView, "alpha",
            1f, 0f
        )
        val alphaIn = ObjectAnimator.ofFloat(alphaInView, "alpha", 0f, 1f)
        alphaIn.duration = time
        alphaOut.startDelay = startDelayTime
        alphaOut.duration = time
        alphaOut.addListener(object : AnimatorListenerAdapter() {
            // alphaInView is made visible at alpha 0 so it does not flash fully opaque before its
            // own fade starts.
            override fun onAnimationStart(animation: Animator?) {
                alphaInView.setVisible(true)
                alphaInView.alpha = 0f
            }

            override fun onAnimationEnd(animation: Animator?) {
                alphaIn.start()
                alphaOutView.setVisible(false)
            }
        })
        alphaOut.start()
    }

    /**
     * 获得卡牌飞出的动画
     */
    fun cardFlyAnim(
        animView: View,
        info: View,
        numView: View,
        listener: CardFlyListener
    ) {
        // Stage one takes 300 ms. The card grows from 0.2 to 0.5, fades in, and moves by the first
        // x and y offsets.
        val cardAnimatorSet1 = AnimatorSet()
        val frontScale = ObjectAnimator.ofFloat(animView, "scaleX", 0.2f, 0.5f)
        val alphaAnimator1 = ObjectAnimator.ofFloat(animView, "alpha", 0f, 1f)
        val frontScaleY = ObjectAnimator.ofFloat(animView, "scaleY", 0.2f, 0.5f)
        val frontTranslationY = ObjectAnimator.ofFloat(animView, "translationY", 0f, cardFristTranslationY)
        val frontTranslationX = ObjectAnimator.ofFloat(animView, "translationX", 0f, cardFristTranslationX)
        cardAnimatorSet1.duration = 300
        cardAnimatorSet1.playTogether(frontScale, frontScaleY, frontTranslationX, frontTranslationY, alphaAnimator1)


        val cardAnimatorSet2 = AnimatorSet()
        // Stage two takes 300 ms. The card turns 180° about Y, grows to full size, and continues
        // from the stage-one offsets to the final ones. The variable names scaleX and scaleY are
        // swapped against the properties they animate.
        val rotationY = ObjectAnimator.ofFloat(animView, "rotationY", 0f, -180f)
        val scaleY: ObjectAnimator = ObjectAnimator.ofFloat(
            animView, "scaleX",
            0.5f, 1f
        )
        val scaleX: ObjectAnimator = ObjectAnimator.ofFloat(animView, "scaleY", 0.5f, 1f)
        val translationY = ObjectAnimator.ofFloat(
            animView, "translationY",
            cardFristTranslationY, cardFristTranslationY + cardSecondTranslationY
        )
        val translationX = ObjectAnimator.ofFloat(
            animView, "translationX",
            cardFristTranslationX, cardFristTranslationX - cardSecondTranslationX
        )

        cardAnimatorSet2.duration = 300
        cardAnimatorSet2.playTogether(rotationY, translationY, translationX, scaleY, scaleX)

        // Both stages run one after the other, 600 ms in total.
        cardFlyAnimatorSet.playSequentially(cardAnimatorSet1, cardAnimatorSet2)

        // 翻转过半时显示卡牌正面内容
        rotationY.addUpdateListener {
            val value = it.animatedValue
            // The value is truncated to Int, so -90.5 becomes -90 and is not counted, while -91.2
            // is. The face appears once the card is edge-on and the back is turning away. The GONE
            // check stops the swap from repeating on later frames.
            if (value.toString().toFloat().toInt() < -90) {
                if (info.visibility == View.GONE) {
                    info.setVisible(true)
                    numView.setVisible(true)
                    animView.setBackgroundResource(R.mipmap.ic_chest_card_place_coins_type_bg_pic)
                }
            }
        }

        cardFlyAnimatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                super.onAnimationEnd(animation)
                // endCardFly also runs when end() cut the animation short, so the card always
                // lands in its final pose. The listener is only told when the animation ended on
                // its own.
                endCardFly(animView,info)
                if(!endAnim){
                    listener.cardFlyEnd()
                }
            }

            override fun onAnimationStart(animation: Animator?) {
                super.onAnimationStart(animation)
                // The face and number stay hidden until the flip passes -90°, where the update
                // listener shows them.
                animView.setVisible(true)
                info.setVisible(false)
                numView.setVisible(false)
                endAnim = false

            }
        })
        cardFlyAnimatorSet.start()
    }

    /**
     * endAnim has to be set before end(), because end() reports onAnimationEnd to listeners right
     * away, and that handler reads the flag. Only the regular card set and translationX are ended
     * here.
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


    /**
     * 获得特别奖品卡的飞出动画
     */
    fun cardSpecialFlyAnim(
        animView: View,
        listener: CardSpecialFlyListener
    ) {
        // Takes the same path and timing as cardFlyAnim, but the rotation runs from -180° to 0.
        // There is no face swap midway, and only animView is changed.
        val cardAnimatorSet1 = AnimatorSet()
        val frontScale = ObjectAnimator.ofFloat(animView, "scaleX", 0.2f, 0.5f)
        val alphaAnimator = ObjectAnimator.ofFloat(animView, "alpha", 0f, 1f)
        val frontScaleY = ObjectAnimator.ofFloat(animView, "scaleY", 0.2f, 0.5f)
        val frontTranslationY = ObjectAnimator.ofFloat(animView, "translationY", 0f, cardFristTranslationY)
        val frontTranslationX = ObjectAnimator.ofFloat(animView, "translationX", 0f, cardFristTranslationX)
        cardAnimatorSet1.duration = 300
        cardAnimatorSet1.playTogether(frontScale, frontScaleY, frontTranslationX, frontTranslationY, alphaAnimator)

        val cardAnimatorSet2 = AnimatorSet()
        val rotationY = ObjectAnimator.ofFloat(
            animView, "rotationY",
            -180f, 0f
        )
        val scaleY: ObjectAnimator =
            ObjectAnimator.ofFloat(
                animView, "scaleX",
                0.5f, 1f
            )
        val scaleX: ObjectAnimator = ObjectAnimator.ofFloat(animView, "scaleY", 0.5f, 1f)

        val translationY = ObjectAnimator.ofFloat(
            animView, "translationY",
            cardFristTranslationY, cardFristTranslationY + cardSecondTranslationY
        )
        val translationX = ObjectAnimator.ofFloat(
            animView, "translationX",
            cardFristTranslationX, cardFristTranslationX - cardSecondTranslationX
        )
        cardAnimatorSet2.duration = 300
        cardAnimatorSet2.playTogether(rotationY, translationY, translationX, scaleY, scaleX)

        cardSpecialFlyAnimatorSet.playSequentially(cardAnimatorSet1, cardAnimatorSet2)
        cardSpecialFlyAnimatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                super.onAnimationEnd(animation)
                // Does not set rotationY. The card keeps 0°, the rotation's end value, rather than
                // the -180° of a regular card.
                endSpecialCardFly(animView)
                if(!endAnim){
                    listener.cardSpecialFlyEnd()
                }
            }

            override fun onAnimationStart(animation: Animator?) {
                super.onAnimationStart(animation)
                animView.setVisible(true)
                endAnim = false
            }
        })
        cardSpecialFlyAnimatorSet.start()
    }


    /**
     * 重置卡牌飞出动画,在卡牌进行抖动的时候执行
     */
    fun resetAnimator(
        animView: View,
        info: View,
        numView: View
    ) {
        // Puts the card at the exact values of stage one's first frame (scale 0.2, no offset,
        // alpha 0), so a following cardFlyAnim starts without a jump.
        animView.setVisible(true)
        info.setVisible(false)
        numView.setVisible(false)
        animView.scaleX = 0.2f
        animView.scaleY = 0.2f
        animView.translationX = 0f
        animView.translationY = 0f
        animView.rotationY = 0f
        animView.alpha = 0f
    }

    /**
     * 获取列表每项内容显示的动画
     */
    fun rewardContentPopUpAnimator(layout: View, index: Int) {
        // Each item scales and fades from 0 to 1 in 400 ms. The delay grows with index: item 0
        // starts at once, item 2 after 800 ms.
        val contentAnimator = ObjectAnimator.ofPropertyValuesHolder(
            layout,
            PropertyValuesHolder.ofFloat("scaleX", 0f, 1f),
            PropertyValuesHolder.ofFloat("scaleY", 0f, 1f),
            PropertyValuesHolder.ofFloat("alpha", 0f, 1f)
        )
        contentAnimator.duration = REWARD_POP_ANIMATOR_TIME
        contentAnimator.startDelay = REWARD_POP_ANIMATOR_TIME * index
        contentAnimator.start()
    }

    /**
     * 获取列表出现成功后最后一项展示出来的动画（动画视图，首项的高度）
     */
    fun rewardListLastAnimator(layout: View, chest: View, translation: Float) {

        // The chest moves up by translation over 500 ms. After that, the layout slides in from one
        // screen width to the left while fading in, so the set takes 1000 ms in all.
        val translationY = ObjectAnimator.ofFloat(chest, "translationY", 0f, -translation)
        translationY.duration = LAST_ANIMATOR_TIME

        val set = AnimatorSet()
        val translationX = ObjectAnimator.ofFloat(
            layout,
            "translationX",
            -SizeUtils.getScreenWidth(BaseApplication.context).toFloat(),
            0f
        )
        val alpha = ObjectAnimator.ofFloat(layout, "alpha", 0f, 1f)
        set.duration = LAST_ANIMATOR_TIME
        set.playTogether(translationX, alpha)
        // Children are added to the shared lastAnimatorSet, which is why isLastAnimatorSetRunning
        // and endLastAnimatorSet can reach this run.
        lastAnimatorSet.playSequentially(translationY, set)
        lastAnimatorSet.start()

    }

    /**
     * 如果该动画正在进行中，则直接跳到最终位置
     */
    fun endLastAnimatorSet(layout: View, chest: View, translation: Float) {
        // After end(), the final values are also set by hand. The caller must pass the same
        // translation used in rewardListLastAnimator, or the chest lands elsewhere.
        if (isLastAnimatorSetRunning()) {
            lastAnimatorSet.end()
            layout.apply {
                endListLastAnimator(this,chest,translation)
            }
        }
    }

    /**
     * 重置动画状态
     */
    private fun endListLastAnimator(layout: View,chest: View, translation: Float) {
        // These match the end values of both phases in rewardListLastAnimator.
        chest.translationY = -translation
        layout.translationX = 0f
        layout.alpha = 1f
    }


  /**
   * Makes the view visible at alpha 0 when the fade starts, then fades it in over
   * LAST_ANIMATOR_TIME (500 ms).
   */
  fun alphInAnimation(view: View){
        val alpha = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
        alpha.duration = LAST_ANIMATOR_TIME
        alpha.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator?) {
                   view.setVisible(true)
                     view.alpha = 0f
            }
          })
        alpha.start()
    }

    /**
     * 直接重置卡牌飞出动画
     */

    fun endAnimatorState(
        animView: View,
        info: View,
        numView: View
    ) {
        // Gives the same pose as endCardFly and also shows numView. Use it to show a regular card
        // as already revealed without running cardFlyAnim.
        animView.setVisible(true)
        info.setVisible(true)
        numView.setVisible(true)
        animView.setBackgroundResource(R.mipmap.ic_chest_card_place_coins_type_bg_pic)
        animView.scaleX = 1f
        animView.scaleY = 1f
        animView.translationX = cardFristTranslationX - cardSecondTranslationX
        animView.translationY = cardFristTranslationY + cardSecondTranslationY
        animView.rotationY = -180f
        animView.alpha = 1f
    }

    /**
     * Called from the fly set's onAnimationEnd. numView is left unchanged here.
     */
    internal fun endCardFly(animView: View,info: View) {
        animView.setVisible(true)
        info.setVisible(true)
        animView.setBackgroundResource(R.mipmap.ic_chest_card_place_coins_type_bg_pic)
        animView.scaleX = 1f
        animView.scaleY = 1f
        animView.translationX = cardFristTranslationX - cardSecondTranslationX
        animView.translationY = cardFristTranslationY + cardSecondTranslationY
        animView.rotationY = -180f
        animView.alpha = 1f
    }

    /**
     * The special card's final pose: full size, opaque, and at the same offset as a regular card,
     * but with no info view and no rotation change.
     */
    internal fun endSpecialCardFly(animView: View) {
        animView.setVisible(true)
        animView.setBackgroundResource(R.mipmap.ic_chest_card_place_coins_type_bg_pic)
        animView.scaleX = 1f
        animView.scaleY = 1f
        animView.translationX = cardFristTranslationX - cardSecondTranslationX
        animView.translationY = cardFristTranslationY + cardSecondTranslationY
        animView.alpha = 1f
    }
}

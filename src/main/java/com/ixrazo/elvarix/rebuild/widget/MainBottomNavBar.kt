/*
 * Binds the main bottom navigation's child views once, at construction, and drives three things: a
 * reward-tab wobble hint, the badges on the reward and me tabs, and a loading animator for the
 * video tab. GuideManager's observer toggles the hint: a reward step of 0 shows it, and any other
 * value hides it. isAnimMode is shared by show, hide and the animator's end listener. Each
 * finished pass posts animatorStartRunnable 2000 ms later, but only while the flag is set. For
 * that reason hide must clear the flag and also remove any pending runnable.
 */
package com.ixrazo.elvarix.rebuild.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.view.View
import android.view.animation.CycleInterpolator
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.SensorUtils
import com.ixrazo.elvarix.R
import com.zj.rebuild.guide.GuideManager
import com.zj.views.DrawableTextView

class MainBottomNavBar(navigationView: View) {
    private lateinit var videoContainer: LinearLayout
    private lateinit var navVideo: ImageView
    private lateinit var rewardGuideContainer: LinearLayout
    private lateinit var rewardGuideImage: ImageView

    /**
     * Built on the first show and reused on later shows.
     */
    private var rewardGuideAnim: ValueAnimator? = null
    /**
     * This flag is true from show until hide. Because both methods check it, repeated guide
     * updates with the same reward value neither restart nor re-hide the hint.
     */
    private var isAnimMode = false
    private var rotateAnim: ValueAnimator? = null
    private lateinit var navReward: DrawableTextView
    private lateinit var navMe: DrawableTextView

    /**
     * Restarts the wobble after the 2 s pause. Hide removes it so that a pending restart cannot
     * run after the hint is gone.
     */
    private val animatorStartRunnable = Runnable {
        rewardGuideAnim?.start()
    }

    init {
        initView(navigationView)
    }

    private fun initView(view: View) {
        videoContainer = view.findViewById(R.id.act_main_bottom_nav_feed_container)
        navVideo = view.findViewById(R.id.act_main_bottom_nav_iv_video)
        rewardGuideContainer = view.findViewById(R.id.act_main_bottom_nav_ll_reward_guide)
        rewardGuideImage = view.findViewById(R.id.act_main_bottom_nav_iv_reward_guide)
        navReward = view.findViewById(R.id.act_main_bottom_nav_dtv_reward)
        navMe = view.findViewById(R.id.act_main_bottom_nav_dtv_me)

        GuideManager.run {
            observeGuideStepInfo(navReward.context) {
                if (it.reward == 0) {
                    showRewardGuideAnim()
                } else {
                    hideRewardGuideAnim()
                }
            }
        }
    }

    /**
     * 显示tab的新手引导动画
     */
    private fun showRewardGuideAnim() {
        // The analytics event is therefore recorded once per show cycle, not on every guide
        // update.
        if (rewardGuideAnim?.isRunning != true && !isAnimMode) {
            SensorUtils.addEvent("new_start_rewards")
            isAnimMode = true
            if (rewardGuideAnim == null) {
                // Each pass runs for 650 ms, with the animated fraction moving linearly from 0 to
                // 1.
                rewardGuideAnim = ValueAnimator.ofFloat(0f, 1f).apply {
                    duration = 650
                    interpolator = LinearInterpolator()
                }
                // The rotation is 10·sin(2π·3.5·f) degrees, swinging between −10 and +10 about 3.5
                // times per pass. At f=1 the value is sin(7π)=0, so each pass ends upright.
                val interpolator = CycleInterpolator(3.5f)
                rewardGuideImage.setLayerType(View.LAYER_TYPE_HARDWARE, null)
                rewardGuideContainer.visibility = View.VISIBLE
                rewardGuideAnim?.addUpdateListener {
                    rewardGuideImage.rotation = 10 * interpolator.getInterpolation(it.animatedFraction)
                }
                rewardGuideAnim?.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator?) {

                    }

                    override fun onAnimationEnd(animation: Animator?) {
                        if (isAnimMode) {
                            // On Android, cancel() also calls onAnimationEnd. hide clears
                            // isAnimMode first, so a cancelled pass does not schedule another one.
                            rewardGuideImage.postDelayed(animatorStartRunnable, 2000)
                        }
                    }

                    override fun onAnimationCancel(animation: Animator?) {

                    }

                    override fun onAnimationStart(animation: Animator?) {
                    }

                })
            }
            rewardGuideAnim?.start()
        }
    }

    /**
     * 隐藏tab的新手引导动画，当完成任务后，停止动画
     */
    @SuppressLint("AnimatorKeep")
    private fun hideRewardGuideAnim() {
        if (!isAnimMode) {
            return
        }
        // This must come before cancel(), otherwise the end listener would post a new restart.
        isAnimMode = false
        rewardGuideImage.setLayerType(View.LAYER_TYPE_NONE, null)
        if (rewardGuideAnim?.isRunning == true) {
            rewardGuideAnim?.cancel()
        }
        // This is needed for the 2 s gap between passes, when the animator is not running and
        // cancel() is skipped but a restart is still queued.
        rewardGuideImage.removeCallbacks(animatorStartRunnable)
        rewardGuideContainer.visibility = View.GONE
    }

    fun checkChestBadge() {
        // A count of zero or less passes an empty string instead of a number.
        navReward.setBadgeText(
            if (LoginUtils.treasureChestNum > 0) LoginUtils.treasureChestNum.toString() else ""
        )
    }

    fun checkMeBadge() {
        var num = LoginUtils.notificationNum
        // Any audience increase adds at most 1. For example, notificationNum 3 and
        // audienceIncrement 5 give a badge of "4".
        num += if (LoginUtils.audienceIncrement > 0) 1 else 0
        navMe.setBadgeText(
            if (num > 0) num.toString() else ""
        )
    }

    /**
     * Passing false ends rotateAnim and resets the video icon to 0°. Passing true replaces
     * rotateAnim with a new infinitely repeating 1000 ms animator, and the previous one is ended
     * and cancelled first so that no earlier infinite animator keeps running.
     */
    fun feedLoading(loading: Boolean) {
        if (!loading) {
            rotateAnim?.end()
        }
        if (!loading) {
            navVideo.clearAnimation()
            navVideo.rotation = 0f
        }
        if (loading) {
            rotateAnim?.end()
            rotateAnim?.cancel()
            rotateAnim = ValueAnimator.ofFloat(1f).apply {
                repeatCount = ValueAnimator.INFINITE
                duration = 1000
                addUpdateListener {
                }
            }
            rotateAnim?.start()
        }
    }
}

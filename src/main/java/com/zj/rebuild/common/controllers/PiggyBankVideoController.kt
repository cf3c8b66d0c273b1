/*
 * Drives a piggy bank reward widget from episode video playback. Playback callbacks control
 * PiggyBankManager's timer: play resumes it in full screen, while pause, stop, error and
 * completion pause it. Entering full screen subscribes this controller to the manager's
 * PiggyBankBean updates, and leaving unsubscribes it. Each bean goes to the inline view, and also
 * to a second view added in max full screen once the box is full. A click on either view uploads a
 * claim, sometimes after an ad, and the callback either shows a coin toast with sound or opens the
 * exchange channel.
 */
package com.zj.rebuild.common.controllers

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.ComponentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.SoundPoolPlayer
import com.ixrazo.baselibrary.widgets.ScrollingDigitalAnimation
import com.zj.browse.proctol.MultiWebIn
import com.zj.browse.view.WebLoadingPop
import com.zj.provider.common.widget.dialogs.GuideNotifyPop
import com.zj.provider.privilege.CCPrivilegeConfiguration
import com.zj.provider.privilege.new_.PiggyBankBean
import com.zj.provider.privilege.new_.PiggyBankManager
import com.zj.provider.service.common.CommonApi
import com.zj.provider.service.common.bean.ContentRewardBean
import com.zj.rebuild.R
import com.zj.rebuild.detail.episode.EpisodeController
import com.zj.rebuild.reward.widget.MultipleView
import com.zj.rebuild.reward.widget.PiggyBankView
import com.zj.views.ut.DPUtils

import java.lang.ref.SoftReference
import java.lang.ref.WeakReference

/**
 * 为 [PiggyBankView] 提供的 [Controller]
 * 具备进度与全屏的监听
 */
abstract class PiggyBankVideoController @JvmOverloads constructor(
  c: Context, attr: AttributeSet? = null, def: Int = 0
) : EpisodeController<CCListVideoController>(c, attr, def), Observer<PiggyBankBean?>, MultiWebIn {

  /**
   * Second box shown only in max full screen; addPiggyBank creates it lazily and
   * removeFullPiggyBankView resets and drops it.
   */
  private var piggyBankInFullMaxView: PiggyBankView? = null
  /**
   * Set only by withPiggyBankView when the new timer bar is on; while null, every call on it does
   * nothing.
   */
  private var piggyBankView: PiggyBankView? = null
  /**
   * Same tag is used to add and to remove the full-screen view, so the two calls must match.
   */
  private val mPiggyBankTagStr = "piggy_bank_tag"

  /**
   * Passes only in max full screen, with the timer-bar flag exactly true, today's limit not
   * reached and an activity context; the first pass builds and adds the view, later passes just
   * make it visible, and every pass forwards the bean.
   */
  private fun addPiggyBank(t: PiggyBankBean) {
    if (isFullMaxScreen()) {
      //新版视频宝箱，满足条件然后显示
      if (CCPrivilegeConfiguration.isUseNewTimerBar == true &&
        CCPrivilegeConfiguration.piggyBankIsMaxToday.not()) {
        if (context is ComponentActivity) {
          if (piggyBankInFullMaxView == null) {
            piggyBankInFullMaxView = PiggyBankView((context as ComponentActivity))
            // A 58x100 dp box pinned to the right edge and centred vertically, 18 dp in from the
            // right and bottom.
            val layParams = RelativeLayout.LayoutParams(DPUtils.dp2px(58f), DPUtils.dp2px(100f))
            layParams.setMargins(0, 0, DPUtils.dp2px(18f), DPUtils.dp2px(18f))
            layParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            layParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE)
            piggyBankInFullMaxView?.canShowAnimationViews = {
              canShowAnimationViews()
            }
            piggyBankInFullMaxView?.visibleWhenFullDisplay()
            piggyBankInFullMaxView?.setOnClickListener { onUploadClaimContent(it) }
            addViewWithZPoint(
              mPiggyBankTagStr, WeakReference(piggyBankInFullMaxView), 70f, layParams
            )
          } else {
            piggyBankInFullMaxView?.visibility = View.VISIBLE
          }
          piggyBankInFullMaxView?.onChanged(t)
        }
      }
    }
  }

  /**
   * Over 500 ms the view fades from 0.3 to full alpha while rising 20 dp.
   */
  private fun animationMu(view: View?) {
    val animatorSet = AnimatorSet()
    animatorSet.duration = 500
    val alphaAnim = ValueAnimator.ofFloat(0.3f, 1f)
    alphaAnim.addUpdateListener { animation ->
      val value = animation.animatedValue as Float
      view?.alpha = value
    }
    val translationAnim = ObjectAnimator.ofFloat(view, "translationY", 0f, -(DPUtils.dp2px(20f)).toFloat())
    animatorSet.playTogether(alphaAnim, translationAnim)
    animatorSet.start()
  }

  /**
   * Requires regular full screen rather than max full screen, !isFull() and active playback; both
   * views query it before animating.
   */
  internal fun canShowAnimationViews(): Boolean {
    return !isFullMaxScreen() && isFullScreen() && !isFull() && isPlaying(true)
  }

  @SuppressLint("SetTextI18n")
  private fun coinObtainSuccess(contentRewardBean: ContentRewardBean) {
    val toast = Toast(context)
    val view = FrameLayout.inflate(context, R.layout.toast_coin_lay, null)
    toast.view = view
    val animation = toast.view?.findViewById<ScrollingDigitalAnimation>(R.id.toast_coin_txt)
    animation?.setIsFormat(true)
    animation?.setNumberString(
        LoginUtils.coinBalance.toString(),
        (LoginUtils.coinBalance + (contentRewardBean.rewardNum ?: 0)).toString()
      )
    val multipleView = toast.view?.findViewById<MultipleView>(R.id.multiply_view)
    multipleView?.setDisplay(contentRewardBean.multiple ?: 0.0)
    val tips = toast.view?.findViewById<LinearLayout>(R.id.toast_tip)
    toast.view?.findViewById<TextView>(R.id.add_coin_txt)
      ?.text = "+${contentRewardBean.rewardNum ?: 0}"
    toast.duration = Toast.LENGTH_LONG
    toast.show()
    playSound(R.raw.add_coin_animate)
    // When ifCrit is null, the multiplier view keeps its inflated visibility and the tag animation
    // is skipped.
    val ifCrit = contentRewardBean.ifCrit
    if (ifCrit != null) {
      multipleView?.visibility = if (ifCrit) View.VISIBLE else View.INVISIBLE
      //标签动画
      animationMu(tips)
    }
    // Releases the shared sound player 3 s later, so the next playSound builds a new one.
    postDelayed({
      stopPlayer()
    }, 3000)
  }

  /**
   * A null view returns before anything is uploaded; the result arrives in RewardUploadCallback.
   */
  private fun getReward(v: View?, watchAd: Boolean) {
    PiggyBankManager.uploadClaimState(
      v ?: return, watchAd,
      RewardUploadCallback(v, this)
    )
  }

  /**
   * Clicks are ignored while a claim is committing, while the manager is null, or while no inline
   * view is set, even if the full-screen view was clicked.
   */
  private fun onUploadClaimContent(v: View?) {
    val pbMan = PiggyBankManager.piggyBankManager
    if (pbMan?.isCommitting == false) {
      piggyBankView?.let { pb ->
        val pbCanWatchAd = pb.isMax && PiggyBankManager.ableWatchAd &&
          (CCPrivilegeConfiguration.isVideoModelLevel
            ?: 0) >= LoginUtils.getVideo()
        if (pbCanWatchAd) {
          pb.showAd { okClicked ->
            getReward(v, okClicked)
          }
        } else {
          getReward(v, false)
        }
      }
    }
  }

  /**
   * Failures while creating or playing the sound are printed and swallowed, so the toast still
   * shows.
   */
  private fun playSound(resId: Int) {
    try {
      // mPlayer lives in the companion, so every controller shares it. If the soft reference has
      // been cleared, a new player is made.
      if (mPlayer?.get() == null) {
        mPlayer = SoftReference(SoundPoolPlayer.create(context))
      }
      val isPlaying = mPlayer != null && mPlayer?.get() != null && mPlayer?.get()?.isPlaying ?: false
      // Stops any sound that is still playing, so two clips never overlap.
      if (isPlaying)
        mPlayer?.get()?.stop()
      mPlayer?.get()?.play(resId)
    } catch (ex: Exception) {
      ex.printStackTrace()
    }
  }

  private fun removeFullPiggyBankView() {
    piggyBankInFullMaxView?.let {
      // The view is reset before removal, and the field is cleared so the next addPiggyBank builds
      // a fresh view.
      it.reset()//先 reset
      removeView(mPiggyBankTagStr, WeakReference<View>(it))
      piggyBankInFullMaxView = null
    }
  }

  private fun showNotice() {
    CommonApi.getNotify { ifGetNetDataSuccess, noticeBean, _ ->
      if (ifGetNetDataSuccess && context != null && noticeBean != null) {
        GuideNotifyPop().show(
          context, noticeBean,
          if ((0..10).random() > 5) {
            1
          } else {
            0
          },
          3
        )
      }
    }
  }

  /**
   * Stops and destroys the player and empties the shared reference, which affects every controller
   * instance.
   */
  private fun stopPlayer() {
    mPlayer?.get()?.stop()
    mPlayer?.get()?.destroy()
    mPlayer?.clear()
    mPlayer = null
  }

  override fun getActivity(): ComponentActivity? = context as? ComponentActivity

  override val voteViewBottomMargin: Float get() {
    return if (CCPrivilegeConfiguration.isUseNewTimerBar == true) {
      45f
    } else {
      super.voteViewBottomMargin
    }
  }

  override fun onCompleted(path: String, isRegulate: Boolean) {
    super.onCompleted(path, isRegulate)
    // Completion hides the countdown and pauses the manager's timer.
    piggyBankView?.hideOrShowTimeText(false)
    PiggyBankManager.pause()
  }

  override fun onError(e: java.lang.Exception?) {
    super.onError(e)
    PiggyBankManager.pause()
  }

  override fun onFullMaxScreenChanged(isFull: Boolean, fromFocusChange: Boolean) {
    super.onFullMaxScreenChanged(isFull, fromFocusChange)
    if (isFull.not()) {
      removeFullPiggyBankView()
      if (!fromFocusChange)//不是由焦点改变
        piggyBankView?.reset()
    }
  }

  /**
   * Effective only with the new timer bar; entering full screen shows the inline view and starts
   * observing under the context's lifecycle, and the timer resumes only if playback is already
   * running.
   */
  override fun onFullScreenChanged(isFull: Boolean, payloads: Map<String, Any>?) {
    super.onFullScreenChanged(isFull, payloads)
    if (CCPrivilegeConfiguration.isUseNewTimerBar == true) {
      if (isFull) {
        piggyBankView?.visibility = VISIBLE
        // A context that is not a LifecycleOwner leaves the view visible but never subscribed.
        val owner = context as? LifecycleOwner ?: return
        PiggyBankManager.addObserver(owner, this)
        if (isPlaying(true)) {
          PiggyBankManager.resume()
          piggyBankView?.hideOrShowTimeText(true)
        }
      } else {
        // Leaving full screen resets and hides the view and unsubscribes, so no beans arrive
        // outside full screen.
        piggyBankView?.reset()//先 reset
        piggyBankView?.visibility = GONE
        PiggyBankManager.removeObserver(this)//移除视频宝箱的监听
      }
    }
  }

  override fun onLoaded() {
    // Loading callbacks toggle the shared web loading popup over this controller's activity.
    WebLoadingPop.dismiss()
  }

  override fun onLoading() {
    WebLoadingPop.show(getActivity())
  }

  override fun onPause(path: String, isRegulate: Boolean) {
    super.onPause(path, isRegulate)
    PiggyBankManager.pause()
    piggyBankView?.hideOrShowTimeText(false)
  }

  override fun onPlay(path: String, isRegulate: Boolean) {
    super.onPlay(path, isRegulate)
    // The timer only runs in full screen, but the countdown is still shown; that call is posted to
    // the view's message queue.
    if (isFullScreen()) {
      PiggyBankManager.resume()
    }
    post { piggyBankView?.hideOrShowTimeText(true) }
  }

  override fun onPreToDismissFullScreen(agree: () -> Unit) {
    // The max-screen view is removed before the parent dismisses full screen.
    removeFullPiggyBankView()
    super.onPreToDismissFullScreen(agree)
  }

  override fun onSeekChanged(
    seek: Int,
    buffered: Long,
    fromUser: Boolean,
    played: Long,
    videoSize: Long
  ) {
    super.onSeekChanged(seek, buffered, fromUser, played, videoSize)
    // Remaining time is videoSize minus played, so 60000 and 15000 give getDuration(45000); the
    // update is skipped until both values are positive.
    if (played > 0 && videoSize > 0) {
      piggyBankView?.setTimeText(getDuration(videoSize - played))
    }
  }

  override fun onStop(path: String, isRegulate: Boolean) {
    super.onStop(path, isRegulate)
    piggyBankView?.hideOrShowTimeText(false)
    PiggyBankManager.pause()
  }

  override fun onToolsBarChanged(isFullExpand: Boolean, isResetNow: Boolean) {
    super.onToolsBarChanged(isFullExpand, isResetNow)
    if (isFullScreen()) {
      // In full screen the countdown is hidden while the toolbar is expanded and shown once it
      // collapses.
      piggyBankView?.hideOrShowTimeText(!isFullExpand)
    }
  }

  /**
   * Must be called to register the inline view; with the flag off, the view is hidden and not
   * kept, so piggyBankView stays null.
   */
  fun withPiggyBankView(v: PiggyBankView?) {
    if (CCPrivilegeConfiguration.isUseNewTimerBar == true) {
      v?.visibility = View.VISIBLE
      v?.canShowAnimationViews = CanShowAnimationViewsCallback()
      v?.setOnClickListener {
        onUploadClaimContent(it)
      }
      piggyBankView = v
    } else {
      v?.visibility = View.GONE
    }
  }

  override fun onChanged(t: PiggyBankBean?) {
    // Drops null beans and any update while the manager is not resumed; a full bean in max full
    // screen also adds or refreshes the second view.
    if (t != null && PiggyBankManager.isResumed()) {
      if (t.isMax) {
        if (isFullMaxScreen()) {
          addPiggyBank(t)
        }
      }
      piggyBankView?.onChanged(t)
    }
  }

  /**
   * Re-evaluates canShowAnimationViews on every call, so the view always sees the current player
   * state.
   */
  inner class CanShowAnimationViewsCallback : () -> Boolean {
    override fun invoke(): Boolean = canShowAnimationViews()
  }

  inner class RewardUploadCallback(private val v: View?, private val cc: PiggyBankVideoController) : (ContentRewardBean?, Boolean) -> Unit {

    /**
     * A non-null reward shows the coin toast; a null reward opens the exchange channel.
     */
    override fun invoke(rewardBean: ContentRewardBean?, isMax: Boolean) {
      if (rewardBean != null) {
        cc.coinObtainSuccess(rewardBean)
      } else {
        RewardJumpAction(cc).invoke()
      }
    }
  }

  companion object {

    /**
     * Shared by all controllers; the soft reference can be cleared under memory pressure, and
     * playSound then recreates the player.
     */
    private var mPlayer: SoftReference<SoundPoolPlayer>? = null
  }
}

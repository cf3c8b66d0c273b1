/*
 * Shows incoming gift messages one at a time as a row that slides in from the right, with a
 * bouncing count-up of the gift amount. addGiftsMessage queues messages in mMessageList, and
 * showGiftsMessage polls one, binds its text and images, restarts the one-second timer and starts
 * both animations. The timer posts message 1000 to a main-looper Handler, which counts ticks in
 * mTime, shows the next queued message from the third tick on, and hides the row at the tenth tick
 * when nothing is waiting. stopGiftsTimerTask resets mTime to 0, which addGiftsMessage reads as
 * idle.
 */
package com.zj.rebuild.live.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.ixrazo.baselibrary.utils.SizeUtils
import com.zj.provider.common.loadSafely
import com.zj.provider.service.live.beans.im.LiveGiftMessageInfo
import com.zj.rebuild.R
import com.zj.rebuild.live.utils.TextViewUtils
import java.util.LinkedList
import java.util.Timer
import java.util.TimerTask
import kotlin.math.ceil

class LiveMessageGiftsView @JvmOverloads constructor(
    private val mContext: Context,
    attr: AttributeSet? = null,
    def: Int = 0,
) : LinearLayout(mContext, attr, def) {

    // 礼物动画
    private var loadAnimation: ObjectAnimator? = null
    private val mViewGiftsNumber: LiveMessageGiftsNumberView
    private val mTvUserName: TextView
    private val mTvGiftName: TextView
    internal val mIvGift: ImageView
    internal val mIvHeader: ImageView
    private val mViewRoot: ConstraintLayout

    //显示的礼物消息
    private var mMessageList: LinkedList<LiveGiftMessageInfo> = LinkedList()

    private var animSet: AnimatorSet? = null
    /**
     * Target amount for the count-up animation, taken from the message shown last.
     */
    private var number = 0

    //定时器
    private var mGiftsTimer: Timer? = null
    private var mGiftsTimerTask: TimerTask? = null
    private var mHandler: Handler? = null
    /**
     * Timer ticks since the current message was shown; 0 means no timer is running or it was just
     * restarted.
     */
    private var mTime = 0

    init {
        inflate(mContext, R.layout.item_live_message_gifts, this)
        mViewGiftsNumber = findViewById(R.id.live_message_gifts_v_gifts_number)
        mTvUserName = findViewById(R.id.live_message_gifts_tv_user_name)
        mTvGiftName = findViewById(R.id.live_message_gifts_tv_gifts_name)
        mIvGift = findViewById(R.id.live_message_gifts_iv_gifts_image)
        mIvHeader = findViewById(R.id.live_message_gifts_iv_user_header)
        mViewRoot = findViewById(R.id.live_message_gifts_cl_root)
        mViewRoot.visibility = View.INVISIBLE
        initView()
    }

    private fun initView() {
        // Slide-in: translationX goes from the full screen width to 0 over 500 ms, so the row
        // enters from the right edge and decelerates into place.
        loadAnimation = ObjectAnimator.ofFloat(
            mViewRoot, "translationX", SizeUtils.getScreenWidth(
                mContext
            ).toFloat(), 0f
        )
        loadAnimation?.interpolator = DecelerateInterpolator()
        loadAnimation?.duration = 500

        // The TimerTask runs on the Timer's own thread, so ticks are posted here to handle mTime
        // and the views on the main thread.
        mHandler = object: Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                if (msg.what == 1000) {
                    mTime++
                    if (mTime >= 3 && mMessageList.peek() != null) {
                        showGiftsMessage()
                    } else {
                        // Without a queued message the row stays until the tenth tick (about 9 s),
                        // then the timer stops and the row is hidden.
                        if (mTime == 10) {
                            stopGiftsTimerTask()
                            mViewRoot.visibility = View.INVISIBLE
                        }
                    }
                }
            }
        }
    }

    /**
     * 进场动画
     */
    private fun showGiftsAnimation() {
        mViewRoot.visibility = View.VISIBLE
        mViewRoot.clearAnimation()
        loadAnimation?.start()
    }

    //显示下一条礼物消息
    private fun showGiftsMessage() {
        // poll returns null on an empty queue, in which case nothing changes.
        val giftMessageInfo = mMessageList.poll()
        if (giftMessageInfo != null) {
            // Stop then start gives a fresh Timer and TimerTask and resets mTime, so the new
            // message gets its full display time.
            stopGiftsTimerTask()
            startGiftsTimerTask()
            giftMessageInfo.amount?.apply {
                number = this
                // The number view's tag holds the value currently counted up to; it restarts at 0
                // for each message.
                mViewGiftsNumber.tag = 0
                // Listeners are removed before cancel because cancel also fires onAnimationEnd,
                // which would otherwise keep stepping the old chain with the new number.
                animSet?.removeAllListeners()
                animSet?.cancel()
                showNumberView()
            }
            mTvUserName.text = giftMessageInfo.senderName
            // The gift name is the first multiLanguage entry's name, or empty when that list is
            // null or empty.
            val str = if ((giftMessageInfo.multiLanguage?.size ?: 0) > 0) {
                giftMessageInfo.multiLanguage?.get(0)?.name ?: ""
            } else {
                ""
            }
            // The label is the send string followed by the gift name; the name and one color are
            // passed to setSpanColorStr.
            mTvGiftName.text = TextViewUtils.setSpanColorStr(
                context.getString(R.string.live_gift_send) + str,
                mutableListOf(str),
                mutableListOf("#FDEF8B")
            )
            mIvGift.loadSafely { g ->
                g.load(giftMessageInfo.giftImage)
                    .centerCrop()
                    .into(mIvGift)
            }
            // The avatar falls back to default_avatar while loading and on error, and is cropped
            // to a circle.
            mIvHeader.loadSafely { g ->
                g.load(giftMessageInfo.senderAvatar)
                    .placeholder(R.drawable.default_avatar)
                    .error(R.drawable.default_avatar)
                    .centerCrop()
                    .transform(CircleCrop())
                    .into(mIvHeader)
            }
            showGiftsAnimation()
        }
    }

    //弹跳动画
    private fun showNumberView() {
        // Each step scales the number from 1.8x back to 1x in 150 ms with overshoot, giving the
        // bounce.
        val animX = ObjectAnimator.ofFloat(mViewGiftsNumber, "scaleX", 1.8F, 1F)
        val animY = ObjectAnimator.ofFloat(mViewGiftsNumber, "scaleY", 1.8F, 1F)
        animSet = AnimatorSet()
        animSet?.duration = 150
        animSet?.interpolator = OvershootInterpolator()
        animSet?.playTogether(animX, animY)
        animSet?.start()
        animSet?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator?) {

            }

            override fun onAnimationEnd(animation: Animator?) {
                // The step is the amount divided by about 16.67, rounded up, so larger amounts
                // take a similar number of steps. For 10, inc is 1: the tag goes 1, 2, ... 10,
                // each shown and bounced, then 11 exceeds 10 and the final 10 is shown.
                val inc = ceil(number / 16.666666F).toInt()
                mViewGiftsNumber.tag = mViewGiftsNumber.tag as Int + inc
                if (mViewGiftsNumber.tag as Int <= number) {
                    mViewGiftsNumber.showNumberView(mViewGiftsNumber.tag as Int)
                    showNumberView()
                } else {
                    mViewGiftsNumber.showNumberView(number)
                }
            }

            override fun onAnimationCancel(animation: Animator?) {

            }

            override fun onAnimationRepeat(animation: Animator?) {

            }
        })
    }

    /**
     * A cancelled Timer or TimerTask cannot be scheduled again, so both are recreated here once
     * stopGiftsTimerTask has set them to null.
     */
    private fun startGiftsTimerTask() {
        if (mGiftsTimer == null) {
            mGiftsTimer = Timer()
        }

        if (mGiftsTimerTask == null) {
            mGiftsTimerTask = object : TimerTask() {
                override fun run() {
                    mHandler?.sendEmptyMessage(1000)
                }
            }
        }
        mGiftsTimer?.schedule(mGiftsTimerTask, 0, 1000)
    }

    private fun stopGiftsTimerTask() {
        mGiftsTimer?.cancel()
        mGiftsTimer = null
        mGiftsTimerTask?.cancel()
        mGiftsTimerTask = null
        mTime = 0
    }

    //添加礼物消息
    fun addGiftsMessage(message: LiveGiftMessageInfo) {
        mMessageList.add(message)
        // A message is shown at once only when no timer is counting and it is the only one queued;
        // otherwise it waits for a handler tick.
        if (mTime == 0 && mMessageList.size == 1) {
            showGiftsMessage()
        }
    }

    /**
     * Cancels the timer and task so no further ticks are posted.
     */
    fun onDestroy() {
        this.stopGiftsTimerTask()
    }

}

/*
 * Drives a floating invite-friends entry on the main screen. A click opens the invite page in a
 * portrait web view with the login token. The close icon hides the entry and asks the server to
 * close it. initInfo fetches the invite config 400 ms later, decides whether the entry and its
 * countdown show, then registers this object as a one-second TimerManager observer. onChanged
 * wobbles the figure every third tick and shows the time left until limitTime. onSyncSelected
 * shows or hides the entry and pauses or resumes the timer on tab changes.
 */
package com.ixrazo.elvarix.rebuild.utils

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.view.View
import android.view.animation.CycleInterpolator
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.ixrazo.baselibrary.common.ElvaRixConstant
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.RequestHeaderInfoUtils
import com.ixrazo.baselibrary.utils.SensorUtils
import com.ixrazo.elvarix.R
import com.zj.browse.WebViewLoader
import com.zj.browse.proctol.MultiWebIn
import com.zj.browse.view.WebLoadingPop
import com.zj.provider.service.common.CommonApi
import com.zj.provider.service.common.bean.InviteFriendInfo
import com.zj.provider.service.common.bean.InviteRequestInfo
import com.zj.timer.TimerManager
import retrofit2.HttpException

class InviteFriendHandler (
        val view: View? = null,
        val context: AppCompatActivity) : Observer<Long?>, MultiWebIn {
    /**
     * The web loader takes the host activity and loading callbacks from this object.
     */
    override fun getActivity(): FragmentActivity = context

    override fun onLoading() {
        WebLoadingPop.show(context)
    }

    override fun onLoaded() {
        WebLoadingPop.dismiss()
    }

    /**
     * Counts timer ticks. It is reset by stopObserver, and every third tick starts the wobble.
     */
    private var mOldMiss: Int = 0

    /**
     * Starts at -1 so the first tick always writes the countdown text.
     */
    private var mOldMinute: Long = -1
    private var rewardGuideAnim: ValueAnimator? = null
    internal var mInviteFriendInfo: InviteFriendInfo? = null
    /**
     * Set only when the config says show, and cleared by the close icon. It gates onSyncSelected.
     */
    internal var mIsShow = false
    /**
     * False when the config has a limitTime, so the video tab then hides the entry and pauses the
     * timer.
     */
    internal var mVideoPageIsShow = true
    /**
     * TimerManager pause and resume are applied only when the config has a limitTime.
     */
    internal var mIsObserver = false

    internal var mTimeTxt:TextView? =null//倒计时
    internal var mTimeBk:ImageView? =null//时间背景
    private var mTimeBoy:ImageView? = null
    internal var mDelIm: ImageView?=null

    init {
        view?.setOnClickListener {
            SensorUtils.addElementClickEvent("new_user_beneits_click", "")
            WebViewLoader.portrait(this).url("${ElvaRixConstant.getH5UrlAddress}/invite_friends${"?lang=${RequestHeaderInfoUtils.getAppSystemLocale()}"}")
                    .buildInjection("simple", "invite").token(LoginUtils.token).build().openService()
            // With no limitTime, the entry hides and the config is fetched again. initInfo may
            // show the entry once more.
            mInviteFriendInfo?.takeIf {
                it.limitTime == null
            }?.apply {
                initInfo()
                isShow(false)
            }
        }
        mTimeTxt = view?.findViewById(R.id.act_main_time_txt)
        mTimeBk = view?.findViewById(R.id.act_main_invite_friend_bottom)
        mTimeBoy = view?.findViewById(R.id.act_main_invite_friend_top)
        mDelIm = view?.findViewById(R.id.im_del)
        // Hides at once and clears mIsShow, so later tab changes leave the entry hidden. close
        // hides it again on server success.
        mDelIm?.setOnClickListener {
            SensorUtils.addElementClickEvent("new_user_beneits_close", "")
            close()
            isShow(false)
            mIsShow =false
        }
        initInfo()
        showAnim()
    }


    private fun changeState( isShow:Boolean,observerVal: Boolean) {
        isShow(isShow)
        if (observerVal) {
            resumeObserver()
        } else {
            stopObserver()
        }
    }

    private var isAnimMode = false
    internal var isInMe =false


    private fun close() {
        CommonApi.getInviteClose { status: Boolean?, _: String?, _: HttpException? ->
            if (status == true) {
                isShow(false)
            }
        }
    }

    companion object {
        const val observer_key = "InviteFriendHandler"
    }
    private fun initInfo() {
        // Posted on the view, so nothing is fetched when view is null.
        view?.postDelayed({
            CommonApi.getInviteConfig(InviteRequestInfo(LoginUtils.token, LoginUtils.userId, LoginUtils.userId)) { status: Boolean?, entity: InviteFriendInfo?, _: HttpException? ->
                if (status == true && entity != null) {
                // A null show skips everything, including observer registration. A false show
                // still registers the observer, but onChanged does nothing because
                // mInviteFriendInfo stays unset.
                entity.show?.apply {
                    if (!this) {
                    } else {
                        if (entity.full== true){
                            mDelIm?.visibility = View.VISIBLE
                        }
                        mIsShow = true
                        mInviteFriendInfo=entity
                        if (entity.limitTime ==null){
                            mVideoPageIsShow = true
                            // While the Me tab is selected, the entry stays hidden.
                            if (!isInMe){
                                isShow(true)
                            }
                            mTimeTxt?.visibility = View.INVISIBLE
                            mTimeBk?.visibility = View.INVISIBLE
                        }else{
                            // Restores the countdown views that an earlier response without
                            // limitTime had hidden.
                            if (mTimeTxt?.visibility ==View.INVISIBLE) {
                                mTimeTxt?.visibility = View.VISIBLE
                                mTimeBk?.visibility = View.VISIBLE
                            }
                            mIsObserver = true
                            mVideoPageIsShow =false
                        }
                        }
                    TimerManager.addObserver(context, 1000, observer_key, this@InviteFriendHandler)
                    startAnim()
                    }
                }
            }
        },400)
    }



    internal fun isShow(isShow: Boolean) {
        this.view?.visibility = if (isShow) { View.VISIBLE } else { View.GONE }
    }

    /**
     * show动画
     */
    private fun showAnim() {
        // The animator is built once. Over 700 ms, CycleInterpolator(4.5f) gives 4.5 sine cycles,
        // so the rotation swings within ±10 degrees and ends at 0. For example, fraction 1/18
        // gives sin(π/2) × 10 = 10 degrees.
        if (rewardGuideAnim==null) {
            rewardGuideAnim = ValueAnimator.ofFloat(0f, 1f)
            rewardGuideAnim!!.duration = 700
            rewardGuideAnim!!.interpolator = LinearInterpolator()
            val cycleInterpolator = CycleInterpolator(4.5f)
            mTimeBoy?.setLayerType(View.LAYER_TYPE_HARDWARE, null)
            rewardGuideAnim!!.addUpdateListener { animation: ValueAnimator ->
                val animatedFraction = animation.animatedFraction
                val angle = 10 * cycleInterpolator.getInterpolation(animatedFraction)
                mTimeBoy?.rotation = angle
            }
        }
    }
    /**
     * 动画
     */
    internal fun startAnim() {
        // Only makes sure the animator exists. onChanged starts it.
        showAnim()
    }

    fun getIsShow(): Boolean {
        return mIsShow
    }

    /** //可见才启动动画
     * @param inReward Reward 可见 则启动动画观察事件
     */
    fun onSyncSelected(inVideo: Boolean,inReward: Boolean,inDiscover:Boolean,inGame:Boolean,inMe:Boolean) {
        // Stored even when the entry is not shown, because initInfo reads it later.
        isInMe =inMe
        mInviteFriendInfo?.takeIf {
            mIsShow
        }?.apply {
            // The first true flag wins, in the order video, discover, reward, game, me.
            when {
                inVideo -> {
                    changeState(mVideoPageIsShow,mVideoPageIsShow)//视频正常启动
                }
                inDiscover -> {
                    changeState(false,false)
                }
                inReward -> {
                    // On the reward tab the entry always shows and the timer resumes.
                    changeState(true,true)
                }
                inGame -> {
                    changeState(false,false)
                }
                inMe -> {
                    changeState(false,false)
                }
                else ->{
                    changeState(false,false)
                }
            }
        }
    }


    fun resumeObserver() {
        isAnimMode = true
        if (mIsObserver) {
            TimerManager.resume(observer_key)
        }
    }

    fun stopObserver() {
        isAnimMode = false
        // Resetting the counter restarts the every-third-tick cadence.
        mOldMiss = 0
        if (mIsObserver) {
            TimerManager.pause(observer_key)
        }
    }

    @SuppressLint("SetTextI18n" )
    override fun onChanged(timers: Long?) {
        try {
            mInviteFriendInfo?.apply {
                // With 1000 ms ticks, the wobble starts about every 3 seconds.
                ++mOldMiss
                if (mOldMiss%3 ==0) {
                    rewardGuideAnim?.start()
                }
                limitTime?.apply {
                    var distance = this - System.currentTimeMillis()
                    // Once the deadline passes, the text keeps its last value.
                    if (distance<=0)return
                    // This is milliseconds per hour, 3,600,000. For example, 5,430,000 ms left
                    // gives hour 1, then 1,830,000 ms gives minute 30, shown as "1:30". Hours are
                    // not zero-padded.
                    val minuteDistance = 1000 * 60 * 60
                    val hour: Long = distance / minuteDistance
                    distance -= hour * minuteDistance
                    val minute = distance / (1000 * 60)
                    // Text is rewritten only when the minute changes, not on every tick.
                    if (minute != mOldMinute) {
                        var minuteStr = "$minute"
                        if (minute<10){
                            minuteStr ="0$minute"
                        }
                        mTimeTxt?.text = "$hour:$minuteStr"
                        mOldMinute = minute
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

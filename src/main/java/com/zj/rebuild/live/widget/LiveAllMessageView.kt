/*
 * Shows a live room's chat list, a gift area and a one-line banner that slides in to announce
 * users who join. Chat messages go straight to the adapter and gift messages to
 * LiveMessageGiftsView. Join messages are queued and shown one at a time: each shown message
 * restarts a Timer whose ticks are posted to a main-thread Handler. The Handler counts seconds in
 * mTime, shows the next queued message once the current one has been up long enough, and hides the
 * banner after a quiet spell.
 */
package com.zj.rebuild.live.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrazo.baselibrary.utils.KeyboardUtils
import com.ixrazo.baselibrary.utils.SizeUtils
import com.zj.provider.service.live.beans.im.LiveDanMuMessageInfo
import com.zj.provider.service.live.beans.im.LiveGiftMessageInfo
import com.zj.provider.service.live.beans.im.LiveUserJoinMessageInfo
import com.zj.rebuild.R
import com.zj.rebuild.live.adpter.LiveMessageAdapter
import com.zj.rebuild.live.utils.TextViewUtils
import java.util.LinkedList
import java.util.Timer
import java.util.TimerTask

class LiveAllMessageView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    def: Int = 0
) : LinearLayout(context, attr, def) {
    private lateinit var mRvMessage: RecyclerView
    private val mLiveMessageAdapter: LiveMessageAdapter by lazy {
        LiveMessageAdapter(context)
    }
    private lateinit var mViewMessageGifts: LiveMessageGiftsView
    private lateinit var mTvJoinRoomMessage: AppCompatTextView
    private var mJoinMessageList: LinkedList<LiveUserJoinMessageInfo> = LinkedList<LiveUserJoinMessageInfo>()
    private var loadAnimation: ObjectAnimator? = null
    private var mJoinTimer: Timer? = null
    private var mJoinTimerTask: TimerTask? = null
    private var mHandler: Handler? = null
    /**
     * Ticks counted since the current join banner was shown. It is 0 when no timer is running or
     * before the first tick arrives.
     */
    private var mTime = 0

    init {
        View.inflate(context,R.layout.view_live_all_message,this)
        initView()
    }

    private fun initView(){
        mRvMessage = findViewById(R.id.live_message_rv_message)
        mViewMessageGifts = findViewById(R.id.live_message_view_gifts)
        mTvJoinRoomMessage = findViewById(R.id.live_message_tv_join_room)
        mRvMessage.adapter = mLiveMessageAdapter
        mTvJoinRoomMessage.visibility = GONE
        // Slides the banner in from one screen width to the right back to its laid-out position
        // over 500 ms.
        loadAnimation = ObjectAnimator.ofFloat(mTvJoinRoomMessage,"translationX",SizeUtils.getScreenWidth(context).toFloat(),0f)
        loadAnimation?.interpolator = DecelerateInterpolator()
        loadAnimation?.duration =500
        // Hides the soft keyboard when a touch starts on the list. It returns super's result, so
        // the list does not intercept the touch and scrolling is unaffected.
        mRvMessage.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener(){
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                if (e.action == MotionEvent.ACTION_DOWN){
                    KeyboardUtils.hideSoftInput(mRvMessage,context)
                }
                return super.onInterceptTouchEvent(rv, e)
            }
        })
        // Timer ticks arrive here on the main thread, where the views may be changed. The first
        // tick fires with no delay, so mTime reaches 3 about two seconds after a banner appears
        // and reaches 10 about nine seconds after.
        mHandler = object : Handler(Looper.getMainLooper()){
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                if (msg?.what == 1000){
                    mTime++
                    if (mTime >= 3 && mJoinMessageList.peek() != null){
                        showJoinRoomMessage()
                    }else if (mTime == 10){
                        stopJoinRoomTimerTask()
                        mTvJoinRoomMessage.visibility = GONE
                    }
                }
            }
        }
    }

    private fun showJoinRoomAnimation(){
        mTvJoinRoomMessage.visibility = VISIBLE
        mTvJoinRoomMessage.clearAnimation()
        loadAnimation?.start()
    }

    private fun showJoinRoomMessage(){
        val joinRoom = mJoinMessageList.poll()
        joinRoom?.let {
            // Restarting the timer gives the new banner a full count from zero.
            stopJoinRoomTimerTask()
            startJoinRoomTimerTask()
            showJoinRoomAnimation()
            mTvJoinRoomMessage.text = TextViewUtils.setSpanColorStr("${joinRoom.userName} joins the room", mutableListOf(joinRoom.userName.toString()), mutableListOf("#FDEF8B"))
        }
    }

    /**
     * A cancelled Timer or TimerTask cannot be scheduled again. This method depends on
     * stopJoinRoomTimerTask having set both to null so that fresh ones are created here.
     */
    private fun startJoinRoomTimerTask(){
        if (mJoinTimer == null){
            mJoinTimer = Timer()
        }
        if (mJoinTimerTask == null){
            mJoinTimerTask = object : TimerTask(){
                override fun run() {
                    mHandler?.sendEmptyMessage(1000)
                }
            }
        }
        mJoinTimer?.schedule(mJoinTimerTask,0,1000)
    }

    private fun stopJoinRoomTimerTask(){
        mJoinTimer?.cancel()
        mJoinTimer = null
        mJoinTimerTask?.cancel()
        mJoinTimerTask = null
        mTime = 0
    }

    fun addJoinRoomMessage(message: LiveUserJoinMessageInfo){
        mJoinMessageList.add(message)
        // The message is shown at once only when the banner is idle and this is the only queued
        // message. Otherwise the timer's ticks drain the queue.
        if (mTime == 0 && mJoinMessageList.size == 1){
            showJoinRoomMessage()
        }
    }

    fun onDestroy(){
        stopJoinRoomTimerTask()
        mViewMessageGifts.onDestroy()
    }

    fun showGiftsMessage(message: LiveGiftMessageInfo){
        mViewMessageGifts.addGiftsMessage(message)
    }

    fun showMessage(message: LiveDanMuMessageInfo,liverId: Int){
        mLiveMessageAdapter.setAnchorId(liverId)
        mLiveMessageAdapter.add(message)
        // Scrolls to the newest item after each add.
        mRvMessage.adapter?.let {
            mRvMessage.smoothScrollToPosition(it.itemCount - 1)
        }
    }

}

/*
 * Renders ongoing offers as collapsible cards, each with a nested task list, reward text, a status
 * badge and a lock layer for time tasks. setData stores the list, cancels any running countdown
 * and rebinds on the UI thread. onBindViewHolder fills each card and starts one adapter-wide
 * CountDownTimer for time-type offers whose isAvailableTimeUp is set. Each tick writes the
 * remaining seconds into those offers and refreshes their rows; at zero they unlock and the
 * countdown listener fires. onDestroy must be called when the host goes away so the timer and
 * exposure tracker stop.
 */
package com.alrebex.ow.mvp.view.fragment.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.alrebex.open.R
import com.alrebex.ow.core.manager.ExposureTracker
import com.alrebex.ow.core.manager.PlayTimeManager
import com.alrebex.ow.entity.OWConfig
import com.alrebex.ow.mvp.model.entity.OngoingOffer
import com.alrebex.ow.widget.CustomStyleTextView
import com.alrebex.rcommonlib.ext.ImageUtils2
import com.alrebex.rcommonlib.ext.SizeUtils
import com.bumptech.glide.Glide
import com.alrebex.rcommonlib.tools.ThreadUtils

/**
 * mContext is used for inflation and strings; mOWConfig supplies the currency icon and name and
 * the pendingShow switch for the status badge.
 */
class OnGoingAdapter(private val mContext: Context, private val mOWConfig: OWConfig) :
    RecyclerView.Adapter<OnGoingAdapter.OnGoingItemViewHolder>() {

    /**
     * Stays null until setData is called; getItemCount then reports 0 and onBindViewHolder returns
     * early.
     */
    private var mOnGoingBeanList: List<OngoingOffer>? = null

    /**
     * Receives the bound adapter position, the offer at that position and which control triggered
     * the call.
     */
    private var mOnItemClickListener: ((Int, OngoingOffer, ItemAction) -> Unit)? = null

    private var mOnTaskTimeLockClickListener: ((Int, OngoingOffer) -> Unit)?=null

    /**
     * Receives the vertical centre of the tapped status badge in window pixels and that offer's
     * offerStatus.
     */
    var mOnClickQues:((Int,Int)->Unit)? =null

    /**
     * Fed by calculateExposure, emptied by cancelExposureTask and stopped in onDestroy.
     */
    private val mExposureTaskManager = ExposureTracker<OngoingOffer>().apply {
        setOnlyOnceExposureCompleted(false)
    }

    /**
     * A single timer is shared by all rows. Null means none is running, which is what lets
     * onBindViewHolder start one; setData, onDestroy and onFinish reset it to null.
     */
    private var mCountdownTimer: CountDownTimer? = null

    /**
     * Invoked from updateCountdownText only when the countdown reaches zero, after every matching
     * row has been unlocked.
     */
    private var mCountdownListener:(()->Unit)?=null

    /**
     * The status works as two bits: bit 1 shows the big lock layer and bit 2 expands the card. For
     * example, an expanded card (2) whose taskAvailableTime is 0 becomes 3, which shows the middle
     * group with the lock instead of the big play button. A collapsed locked card (1) hides the
     * small play button with INVISIBLE, so it keeps its space.
     */
    private fun changeCollapsed(
        holder: OnGoingItemViewHolder, collapsedStatus: Int, onGoingBean: OngoingOffer
    ) {
        var curStatus = collapsedStatus
        val availableTime = onGoingBean.taskAvailableTime
        // 时间任务金币锁定倒计时未结束
        if (availableTime <= 0) {
            // OR keeps the expand bit, so the lock is added to whichever expand state the caller
            // chose.
            curStatus = curStatus or 1
        }

        // Callers pass only 0 or 2, so after the OR only these four values can occur.
        when (curStatus) {
            // 收起
            0 -> {
                holder.mCollapseMiddleGroup?.visibility = View.GONE
                holder.mCollapseArrowView?.setImageResource(R.drawable.roulax_icon_collapsed)
                holder.mBigPlayButton?.visibility = View.GONE
                holder.mBigCountdownLockLayer?.visibility = View.GONE
                holder.mPlayButton?.visibility = View.VISIBLE
            }
            // 时间任务金币不能领取，需要解锁任务
            1 -> {
                holder.mCollapseMiddleGroup?.visibility = View.GONE
                holder.mCollapseArrowView?.setImageResource(R.drawable.roulax_icon_collapsed)
                holder.mBigPlayButton?.visibility = View.GONE
                holder.mBigCountdownLockLayer?.visibility = View.VISIBLE
                holder.mPlayButton?.visibility = View.INVISIBLE
            }
            // 展开，显示BigPlayButton
            2 -> {
                holder.mCollapseMiddleGroup?.visibility = View.VISIBLE
                holder.mCollapseArrowView?.setImageResource(R.drawable.roulax_icon_expanded)
                holder.mBigPlayButton?.visibility = View.VISIBLE
                holder.mBigCountdownLockLayer?.visibility = View.GONE
                holder.mPlayButton?.visibility = View.INVISIBLE
            }
            // 展开，显示 Big Countdown
            3 -> {
                holder.mCollapseMiddleGroup?.visibility = View.VISIBLE
                holder.mCollapseArrowView?.setImageResource(R.drawable.roulax_icon_expanded)
                holder.mBigPlayButton?.visibility = View.GONE
                holder.mBigCountdownLockLayer?.visibility = View.VISIBLE
                holder.mPlayButton?.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Cancelling here lets the next bind start a fresh countdown for the new list. The notify is
     * posted to the UI thread, so this can be called from a background thread.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(pOnGoingBeanList: List<OngoingOffer>) {
        mOnGoingBeanList = pOnGoingBeanList
        mCountdownTimer?.cancel()
        mCountdownTimer = null
        ThreadUtils.runOnUiThread {
            notifyDataSetChanged()
        }
    }

    fun setOnItemClickListener(pListener: (Int, OngoingOffer, ItemAction) -> Unit) {
        mOnItemClickListener = pListener
    }

    fun setTaskTimeLockClickListener(onTaskTimeLockClickListener: (Int, OngoingOffer) -> Unit) {
        mOnTaskTimeLockClickListener = onTaskTimeLockClickListener
    }

    fun setCountdownListener(countdownListener:(()->Unit)){
        mCountdownListener = countdownListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OnGoingItemViewHolder {
        val mView = LayoutInflater.from(mContext)
            .inflate(R.layout.roulax_wall_item_ongoing_layout, parent, false)
        return OnGoingItemViewHolder(mView)
    }

    override fun getItemCount(): Int {
        return mOnGoingBeanList?.size ?: 0
    }

    /**
     * Splits a seconds count into whole days, hours, minutes and seconds; 90061 gives 86400 for
     * 1D, then 3661 left for 1H, then 61 for 1M 1S.
     */
    private fun formatCountdownText(countdownSeconds: Long): String {
        val days = countdownSeconds / (24 * 3600)
        val hours = (countdownSeconds % (24 * 3600)) / 3600
        val minutes = (countdownSeconds % 3600) / 60
        val seconds = countdownSeconds % 60

        return "${days}D ${hours}H ${minutes}M ${seconds}S"
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: OnGoingItemViewHolder, position: Int) {
        val onGoingBeanList = mOnGoingBeanList ?: return
        val onGoingBean = onGoingBeanList[position]

        // Margins are set again on every bind because holders are recycled. The last row gets a
        // 5dp bottom margin and every other row gets 15dp.
        val mRootViewLayoutParams = holder.mRootView.layoutParams as RecyclerView.LayoutParams
        mRootViewLayoutParams.setMargins(
            SizeUtils.dp2px(mContext, 1f),
            0,
            SizeUtils.dp2px(mContext, 1f),
            SizeUtils.dp2px(mContext, if (position == onGoingBeanList.size - 1) 5F else 15f)
        )
        holder.mRootView.layoutParams = mRootViewLayoutParams

        // An active offer starts collapsed (0); an inactive one starts expanded (2).
        val collapsedStatus = if (onGoingBean.isActive()) 0 else 2

        changeCollapsed(holder, collapsedStatus, onGoingBean)

        // Offer Icon
        holder.mOfferIconView?.let {
            ImageUtils2.loadRounded(it, onGoingBean.taskIcon, 7f)
        }

        // Offer Title
        holder.mOfferTitleView?.text = onGoingBean.taskName

        // Reward icon
        holder.mRewardIconView?.let {
            Glide.with(holder.mRootView)
                .load(mOWConfig.settingValue?.vcIcon ?: "")
                .into(it)
        }

        // Reward text
        holder.mRewardTextView?.let {
            // Without a claimable reward the text shows the total, bolded. The bold span starts at
            // the placeholder's index in the unformatted template and runs for as many characters
            // as the total has digits. With a claimable reward the text shows gained against total
            // instead.
            it.text = if (!onGoingBean.hasClaimableReward()) {
                mContext.getString(R.string.roulax_up_to).let { po ->
                    val offsetIndex = po.indexOf("%1\$d")
                    val po2 = String.format(
                        po, onGoingBean.totalReward, mOWConfig.settingValue?.vcName ?: ""
                    )
                    val spannableString = SpannableString(po2)
                    spannableString.setSpan(
                        StyleSpan(Typeface.BOLD),
                        offsetIndex,
                        offsetIndex + onGoingBean.totalReward.toString().length,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )
                    spannableString
                }
            } else {
                mContext.getString(R.string.roulax_reward_process).let { po ->
                    String.format(
                        po,
                        onGoingBean.gainedReward,
                        onGoingBean.totalReward,
                        mOWConfig.settingValue?.vcName ?: ""
                    )
                }
            }
        }

        // Task RecyclerView
        holder.mTaskRecyclerView?.let {
            it.isFocusableInTouchMode = false
            // A new nested adapter is built on every bind. taskType 1 gets TimeTaskListAdapter fed
            // from the offer's copy(); any other type gets EventTaskListAdapter with
            // taskEventList.
            val adapter = if (onGoingBean.taskType == 1) {
                TimeTaskListAdapter(mContext, mOWConfig).apply {
                    setData(onGoingBean.copy().taskList)
                }
            } else {
                EventTaskListAdapter(mContext, mOWConfig).apply {
                    setData(onGoingBean.taskEventList)
                }
            }

            it.adapter = adapter
        }

        // Header Container
        holder.mHeaderContainer?.setOnClickListener {
            // A true result from toggleActive means the card should collapse. The listener reads
            // the offer again from the list at the position captured when this row was bound.
            val inActive = onGoingBean.toggleActive()
            mOnItemClickListener?.invoke(
                position,
                mOnGoingBeanList!![position],
                if (inActive) ItemAction.COLLAPSE else ItemAction.EXPAND
            )
            changeCollapsed(holder, if (inActive) 0 else 2, onGoingBean)
        }

        holder.mPerMinRewardIconView?.let {
            Glide.with(holder.mRootView)
                .load(mOWConfig.settingValue?.vcIcon ?: "")
                .into(it)
        }

        // Time tasks show the next award's reward; event tasks show the reward of the first
        // unfinished event.
        val awardCoinNum = if (onGoingBean.taskType == 1) {
            onGoingBean.getNextAward()?.reward
        } else {
            onGoingBean.getFirstUnfinishedEvent()?.reward
        }.toString()

        // Builds the combined text, then bolds and resizes only the number inside it.
        holder.mPerMinRewardNumView?.setContent("$awardCoinNum ${mOWConfig.settingValue?.vcName}")
            ?.setBoldContent(awardCoinNum)?.changeSizeContent(awardCoinNum, 18, false, 10)?.build()

        holder.mPerMinRewardTypeView?.text = if (onGoingBean.taskType == 1) {
            mContext.getString(R.string.roulax_reward_in_mins).let {
                // Fills the minutes template with the next award's process value, or 0 when there
                // is none.
                String.format(it, onGoingBean.getNextAward()?.process ?: 0)
            }
        } else {
            onGoingBean.getFirstUnfinishedEvent()?.describe ?: ""
        }

        // Play Button
        holder.mPlayButton?.setOnClickListener {
            mOnItemClickListener?.invoke(
                position, mOnGoingBeanList!![position], ItemAction.SMALL_BUTTON
            )
        }

        // Big play button
        holder.mBigPlayButton?.setOnClickListener {
            mOnItemClickListener?.invoke(
                position, mOnGoingBeanList!![position], ItemAction.BIG_BUTTON
            )
        }

        // Big countdown
        holder.mBigCountdownLockLayer?.setOnClickListener {
            mOnTaskTimeLockClickListener?.invoke(position, onGoingBean)
        }
        // createdAt is shown as a duration here because updateCountdownText overwrites it with the
        // remaining seconds on each tick.
        holder.mBigCountdownLockText?.text = formatCountdownText(onGoingBean.createdAt)

        handleTaskStatus(holder,onGoingBean)

        // Only the first qualifying bind starts the timer. Ticks call notifyItemChanged, and those
        // rebinds find the timer non-null, so they start no duplicates.
        if (mCountdownTimer==null && onGoingBean.taskType == 1) {
            if(onGoingBean.isAvailableTimeUp){
                startCountdownTimer()
            }

        }

    }

    /**
     * Call when the host is destroyed; without it the timer keeps ticking and keeps updating the
     * rows.
     */
    fun onDestroy() {
        mExposureTaskManager.stop()
        mCountdownTimer?.cancel()
        mCountdownTimer = null
    }

    /**
     * When pendingShow is 2 the badge is hidden but keeps its space. Otherwise offerStatus 2 shows
     * the available style and any other value shows the pending style.
     */
    private fun handleTaskStatus(
        holder: OnGoingItemViewHolder,onGoingBean:OngoingOffer
    ) {
        val layout = holder.mTaskStatusLay
        if(layout==null){
            return
        }
        if (mOWConfig.settingValue?.pendingShow == 2) {
            layout.visibility = View.INVISIBLE
            return
        }
        layout.visibility = View.VISIBLE
        if (onGoingBean.offerStatus == 2) {
            layout.setBackgroundResource(R.drawable.roulax_bg_wall_task_status_available)
            holder.mTaskStatus?.text = mContext.getString(R.string.roulax_available)
        } else {
            layout.setBackgroundResource(R.drawable.roulax_bg_wall_task_status_pending)
            holder.mTaskStatus?.text = mContext.getString(R.string.roulax_pending)
        }
        layout.setOnClickListener {
            // The reported y is the badge's top plus half its height; a top of 400 with a height
            // of 60 gives 430.
            val location = intArrayOf(0, 0)
            it.getLocationInWindow(location)
            mOnClickQues?.invoke((location[1] + it.height / 2),onGoingBean.offerStatus)
        }
    }

    private fun startCountdownTimer() {
        // PlayTimeManager.countdown is taken as seconds and converted to milliseconds, and the
        // timer ticks once a second.
        val countdownDuration = PlayTimeManager.countdown * 1000L
        mCountdownTimer = object : CountDownTimer(countdownDuration, 1000) {
            private var remainingSeconds: Long = 0

            override fun onTick(millisUntilFinished: Long) {
                // Integer division floors the value, so 2999 ms left shows as 2 seconds.
                remainingSeconds = millisUntilFinished / 1000
                updateCountdownText(remainingSeconds)
            }

            // Clearing the field lets a later bind start a new countdown. If the last tick did not
            // already report 0, a final zero update is pushed so the rows unlock and the listener
            // fires.
            override fun onFinish() {
                mCountdownTimer = null
                if(remainingSeconds!=0L){
                    updateCountdownText(0)
                }
            }
        }.start()
    }


    /**
     * Posted to the UI thread because it changes adapter items and notifies the adapter. At zero,
     * taskAvailableTime is set to 1, so changeCollapsed no longer forces the lock bit for those
     * offers.
     */
    private fun updateCountdownText(seconds: Long) {
        ThreadUtils.runOnUiThread{
            mOnGoingBeanList?.let {
                val size = it.size
                for (i in 0 until size) {
                    val bean = it[i]
                    if (bean.taskType==1 && bean.isAvailableTimeUp) {
                        if(seconds==0L){
                            mOnGoingBeanList!![i].taskAvailableTime=1L
                        }
                        mOnGoingBeanList!![i].createdAt = seconds
                        notifyItemChanged(i)
                    }
                }
                if(seconds==0L){
                    mCountdownListener?.invoke()
                }
            }
        }
    }

    /**
     * Every view lookup is nullable, and every use in the adapter is null-safe, so a layout
     * without one of these ids just skips that part of the binding.
     */
    class OnGoingItemViewHolder(val mRootView: View) :
        RecyclerView.ViewHolder(mRootView) {
        val mOfferIconView: ImageView? = mRootView.findViewById(R.id.roulax_ongoing_item_icon)
        val mOfferTitleView: TextView? = mRootView.findViewById(R.id.roulax_ongoing_item_title)
        val mRewardIconView: ImageView? =
            mRootView.findViewById(R.id.roulax_ongoing_item_reward_icon)
        val mRewardTextView: TextView? = mRootView.findViewById(R.id.roulax_ongoing_item_reward_text)
        val mTaskRecyclerView: RecyclerView? =
            mRootView.findViewById(R.id.roulax_ongoing_item_task_rv)
        val mHeaderContainer: ViewGroup? =
            mRootView.findViewById(R.id.roulax_ongoing_item_header_container)
        val mPerMinRewardIconView: ImageView? =
            mRootView.findViewById(R.id.roulax_item_currtask_reward_per_min_icon)
        val mPerMinRewardNumView: CustomStyleTextView? =
            mRootView.findViewById(R.id.roulax_item_currtask_reward_per_min_num)
        val mPerMinRewardTypeView: TextView? =
            mRootView.findViewById(R.id.roulax_item_currtask_reward_per_min_type)

        val mCollapseMiddleGroup: Group? =
            mRootView.findViewById(R.id.roulax_ongoing_item_expand_group)
        val mPlayButton: View? = mRootView.findViewById(R.id.roulax_ongoing_item_reward_per_min)
        val mBigPlayButton: TextView? =
            mRootView.findViewById(R.id.roulax_ongoing_item_reward_play_btn_big)
        val mBigCountdownLockLayer: ViewGroup? =
            mRootView.findViewById(R.id.roulax_ongoing_item_big_lock)
        val mBigCountdownLockText: TextView? =
            mRootView.findViewById(R.id.roulax_ongoing_item_big_lock_countdown)
        val mCollapseArrowView: ImageView? = mRootView.findViewById(R.id.roulax_ongoing_item_arrow)
        val mTaskStatusLay: View? = mRootView.findViewById(R.id.roulax_ongoing_item_task_status_container)
        val mTaskStatus: TextView? = mRootView.findViewById(R.id.roulax_task_status)
    }

    fun setOnItemExposureListener(listener: ExposureTracker.ExposureListener<OngoingOffer>) {
        mExposureTaskManager.setExposureListener(listener)
    }

    /**
     * Does nothing until setData has supplied a list; otherwise it passes the current list and the
     * RecyclerView to the tracker.
     */
    fun calculateExposure(recyclerView: RecyclerView) {
        val list = mOnGoingBeanList ?: return
        mExposureTaskManager.checkExposure(recyclerView, list)
    }

    fun cancelExposureTask(){
        mExposureTaskManager.cancelPending()
    }

    /**
     * SMALL_BUTTON comes from mPlayButton and BIG_BUTTON from mBigPlayButton; EXPAND and COLLAPSE
     * come from header taps.
     */
    enum class ItemAction {
        SMALL_BUTTON, BIG_BUTTON, EXPAND, COLLAPSE
    }
}

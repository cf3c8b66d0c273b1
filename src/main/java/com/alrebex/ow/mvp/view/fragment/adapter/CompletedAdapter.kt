/*
 * Shows completed offers as rows with an icon, name, finish time and reward, and hands the same
 * list to an ExposureTracker for visibility checks. The list stays null until setData stores it
 * and redraws all rows. Until then the item count is zero and calculateExposure does nothing. The
 * exposure methods only pass calls through to the tracker, so the caller decides when checks run,
 * are cancelled or stop.
 */
package com.alrebex.ow.mvp.view.fragment.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alrebex.open.R
import com.alrebex.ow.core.manager.ExposureTracker
import com.alrebex.ow.entity.OWConfig
import com.alrebex.ow.mvp.model.entity.OngoingOffer
import com.alrebex.rcommonlib.ext.DensityExt
import com.alrebex.rcommonlib.ext.ImageUtils2
import com.bumptech.glide.Glide
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CompletedAdapter(
    private val mContext: Context,
    private val mOWConfig: OWConfig
) : RecyclerView.Adapter<CompletedAdapter.CompletedItemViewHolder>(){

    /**
     * Null until the first setData call, and both binding and exposure checks read this same
     * reference.
     */
    private var mCompletedList: List<OngoingOffer>? = null

    private val mExposureTaskManager = ExposureTracker<OngoingOffer>()

    init {
        // Runs once at construction, before any listener is attached or check is made.
        mExposureTaskManager.setOnlyOnceExposureCompleted(false)
    }

    fun setOnItemExposureListener(listener: ExposureTracker.ExposureListener<OngoingOffer>) {
        mExposureTaskManager.setExposureListener(listener)
    }

    fun calculateExposure(recyclerView: RecyclerView) {
        // Skipped when no data has been set, so the tracker never receives a null list.
        mCompletedList?.let {
            mExposureTaskManager.checkExposure(recyclerView, it)
        }
    }

    fun cancelExposureTask() {
        mExposureTaskManager.cancelPending()
    }

    override fun getItemCount(): Int {
        return mCompletedList?.size ?:0
    }

    fun onDestroy() {
        mExposureTaskManager.stop()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(pCompletedList: List<OngoingOffer>) {
        this.mCompletedList = pCompletedList
        // Every row is redrawn, because the new list is not compared with the old one.
        notifyDataSetChanged()
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: CompletedItemViewHolder, position: Int) {
        mCompletedList?.let {
            val itemData = it[position]
            // The cast requires the row to sit directly in a RecyclerView. Margins are set on
            // every bind so that a recycled row does not keep the last row's bottom gap: 1dp on
            // each side, 22dp under the last item and 5dp under the others.
            holder.mRootView.layoutParams = (holder.mRootView.layoutParams as RecyclerView.LayoutParams).apply {
                setMargins(DensityExt.dp2px(mContext, 1f), 0, DensityExt.dp2px(mContext, 1f),
                    if (position == it.size - 1) DensityExt.dp2px(mContext, 22f) else DensityExt.dp2px(mContext, 5f))
            }
            holder.mOfferIcon?.run {
                ImageUtils2.loadRounded(this, itemData.taskIcon, 7f)
            }
            holder.mOfferTitle?.run {
                text = itemData.taskName
            }
            holder.mEndTime?.run {
                // The pattern comes from a string resource. Date takes milliseconds, so finishTime
                // is multiplied by 1000: a finishTime of 60 becomes 60000 ms.
                text = SimpleDateFormat(mContext.getString(R.string.roulax_task_finish_time), Locale.US)
                    .format(Date(itemData.finishTime * 1000L))
            }
            holder.mRewardIcon?.run {
                // Every row shows the same configured currency icon rather than a per-offer image.
                Glide.with(holder.mRootView).load(mOWConfig.settingValue?.vcIcon).into(this)
            }
            holder.mRewardNum?.run {
                text = "+" + itemData.totalReward
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CompletedItemViewHolder {
        return CompletedItemViewHolder(
            LayoutInflater.from(mContext).inflate(R.layout.roulax_wall_item_completed_layout, parent, false)
        )
    }

    class CompletedItemViewHolder(val mRootView:View) : RecyclerView.ViewHolder(mRootView) {
        val mOfferIcon:ImageView? = mRootView.findViewById(R.id.roulax_completed_item_icon)
        val mOfferTitle:TextView? = mRootView.findViewById(R.id.roulax_completed_item_title)
        val mEndTime:TextView? = mRootView.findViewById(R.id.roulax_completed_item_end_time)
        val mRewardIcon:ImageView? = mRootView.findViewById(R.id.roulax_completed_item_reward_icon)
        val mRewardNum:TextView? = mRootView.findViewById(R.id.roulax_completed_item_reward_num)
    }

}

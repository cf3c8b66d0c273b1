/*
 * Shows a numbered list of task events. Completed tasks are drawn greyed out with a
 * strike-through, a tick and a completed label, while open tasks use the module accent color and
 * show their reward. Each bind sets every styled property in both branches, because RecyclerView
 * reuses row views and a value left from an earlier row would otherwise appear on the new one. The
 * accent color and the active index background are built lazily on first use and then reused for
 * all later binds.
 */
package com.alrebex.ow.mvp.view.fragment.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.alrebex.open.R
import com.alrebex.ow.core.manager.ModuleColorManager
import com.alrebex.ow.entity.OWConfig
import com.alrebex.ow.mvp.model.entity.TaskEvent
import com.bumptech.glide.Glide
import com.alrebex.rcommonlib.utils.DensityUtils
import com.alrebex.rcommonlib.utils.ResourceHelper
import java.util.Locale

class EventTaskListAdapter(
    private val mContext: Context,
    private val mOWConfig: OWConfig
) : RecyclerView.Adapter<EventTaskListAdapter.TaskItemViewHolder>() {

    private var mTaskItemList: List<TaskEvent>? = null

    // Falls back to the theme color resource when no module color is configured
    private val activeColor by lazy {
        // Slot 0 serves as the accent color for both the index text and the reward amount of open
        // tasks.
        ModuleColorManager.getColor(0)
            ?: ContextCompat.getColor(mContext, ResourceHelper.getColorId(mContext, "roulax_ow_theme_color1"))
    }
    /**
     * One drawable instance, created on the first open-task bind, is set as the background of
     * every active index view.
     */
    private val indexActiveDrawable by lazy {
        ContextCompat.getDrawable(mContext, R.drawable.roulax_bg_wall_task_index_temp1)?.apply {
            if (this is GradientDrawable) {
                val borderColor = ModuleColorManager.getColor(0)
                val fillColor = ModuleColorManager.getColor(1)
                // Recoloring happens only when both slots are set; otherwise the drawable keeps
                // its resource colors.
                if (borderColor != null && fillColor != null) {
                    setColor(fillColor)
                    setStroke(DensityUtils.dp2px(mContext,0.5F), borderColor)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return mTaskItemList?.size ?: 0
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(pTaskItemList: List<TaskEvent>) {
        mTaskItemList = pTaskItemList
        notifyDataSetChanged()
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: TaskItemViewHolder, position: Int) {
        mTaskItemList?.let {
            val taskEvent = it[position]
            holder.mTaskIndexView?.run {
                // Positions are zero-based, so the first row shows 1.
                text = (position + 1).toString()
            }
            holder.mTaskTitleView?.run {
                text = taskEvent.describe
            }
            if (taskEvent.isCompleted()) {
                holder.mTaskIndexView?.run {
                    setTextColor(Color.parseColor("#9E9E9E"))
                    setBackgroundResource(R.drawable.roulax_bg_wall_task_index_inactive)
                }
                holder.mTaskTitleView?.run {
                    setTextColor(Color.parseColor("#C3C3C3"))
                    // This assignment adds strike-through while keeping the other paint flags.
                    paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                }
                holder.mTaskIconView?.run {
                    // Clearing first stops a pending currency icon load from replacing the tick
                    // when it finishes.
                    Glide.with(holder.mRootView).clear(this)
                    setImageResource(R.drawable.roulax_icon_tick)
                }
                holder.mTaskNumView?.run {
                    // Locale.ROOT keeps the uppercasing independent of the device language.
                    text = mContext.getString(R.string.roulax_completed).uppercase(Locale.ROOT)
                    setTextSize(12f)
                    setTextColor(Color.parseColor("#C3C3C3"))
                }
            } else {
                holder.mTaskIndexView?.run {
                    setTextColor(activeColor)
                    background = indexActiveDrawable
                }
                holder.mTaskTitleView?.run {
                    setTextColor(Color.parseColor("#332738"))
                    // Clears only the strike-through bit that a completed row may have left, and
                    // keeps the other paint flags.
                    paintFlags = paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                }
                holder.mTaskIconView?.run {
                    // Loads the currency icon where a completed row may have shown the tick.
                    Glide.with(holder.mRootView).load(mOWConfig.settingValue?.vcIcon ?: "").into(this)
                }
                holder.mTaskNumView?.run {
                    text = "+" + taskEvent.reward
                    // Size and color are reset here because the completed branch changes them to
                    // 12 and grey.
                    setTextSize(15f)
                    setTextColor(activeColor)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskItemViewHolder {
        // Inflated against the parent for its layout params but not attached, because RecyclerView
        // attaches rows itself.
        return TaskItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.roulax_wall_task_item, parent,false))
    }

    class TaskItemViewHolder(val mRootView: View) : RecyclerView.ViewHolder(mRootView) {
        val mTaskIndexView:TextView? = mRootView.findViewById(R.id.roulax_task_item_index)
        val mTaskTitleView:TextView? = mRootView.findViewById(R.id.roulax_task_item_title)
        val mTaskIconView:ImageView? = mRootView.findViewById(R.id.roulax_task_item_icon)
        val mTaskNumView:TextView? = mRootView.findViewById(R.id.roulax_task_item_reward)
    }
}

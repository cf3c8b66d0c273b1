/*
 * RecyclerView adapter that shows a list of TaskItem records as rows, each with a step number, a
 * title formatted from the item's process value, an icon and either a reward or a completed label.
 * setData replaces the list and rebinds every row. onCreateViewHolder inflates one row layout, and
 * the holder caches its subviews. onBindViewHolder then picks completed or active styling for each
 * item. The active color and the index background are computed lazily once per adapter and shared
 * by all active rows.
 */
package com.alrebex.ow.mvp.view.fragment.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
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
import com.alrebex.ow.mvp.model.entity.TaskItem
import com.bumptech.glide.Glide
import com.alrebex.rcommonlib.utils.DensityUtils
import com.alrebex.rcommonlib.utils.ResourceHelper
import java.util.Locale

internal class TimeTaskListAdapter(private val mContext: Context, private val mOWConfig: OWConfig)
    : RecyclerView.Adapter<TimeTaskListAdapter.TaskItemViewHolder>() {

    /**
     * Null until setData is called; while null, getItemCount reports 0 and onBindViewHolder
     * returns early.
     */
    private var mTaskItemList: List<TaskItem>? = null

    /**
     * Uses slot 0 of ModuleColorManager when it yields a color, else the theme color resource
     * looked up by name; resolved on the first active-row bind, then reused for index and reward
     * text.
     */
    private val activeColor: Int by lazy {
        ModuleColorManager.getColor(0)?:
        ContextCompat.getColor(
            mContext,
            ResourceHelper.getColorId(mContext, "roulax_ow_theme_color1")
        )
    }

    /**
     * One Drawable instance serves as the index background of every active row. It is recolored
     * only when it is a GradientDrawable and module colors 0 and 1 both exist (fill with color 1,
     * 0.5dp stroke with color 0); otherwise the resource is used unchanged.
     */
    private val indexActiveDrawable: Drawable? by lazy {
        val drawable = ContextCompat.getDrawable(mContext, R.drawable.roulax_bg_wall_task_index_temp1)
        if (drawable is GradientDrawable) {
            val color1 = ModuleColorManager.getColor(0)
            val color2 = ModuleColorManager.getColor(1)
            if (color1 != null && color2 != null) {
                drawable.setColor(color2)
                drawable.setStroke(DensityUtils.dpToPx(mContext, 0.5f), color1)
            }
        }
        drawable
    }

    override fun getItemCount(): Int {
        return mTaskItemList?.size ?: 0
    }

    /**
     * Stores the given list reference and rebinds all rows, since no per-item diff is computed.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(pTaskItemList: List<TaskItem>) {
        mTaskItemList = pTaskItemList
        notifyDataSetChanged()
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: TaskItemViewHolder, position: Int) {
        mTaskItemList ?: return
        val itemData = mTaskItemList!![position]

        holder.mTaskIndexView?.text = itemData.step.toString()

        // The string resource is used as a format pattern with process as its single argument.
        holder.mTaskTitleView?.text = String.format(mContext.getString(R.string.roulax_play_per_mins),itemData.process)
        // Holders are recycled, so both branches set the same properties (index color and
        // background, title color and strike-through, icon, reward text, size and color); this
        // keeps a row from carrying styling over from its previous item.
        if (itemData.hasCompleted) {
            holder.mTaskIndexView?.setTextColor(Color.parseColor("#9E9E9E"))
            holder.mTaskIndexView?.setBackgroundResource(R.drawable.roulax_bg_wall_task_index_inactive)
            holder.mTaskTitleView?.setTextColor(Color.parseColor("#C3C3C3"))
            // Strike-through is ORed into the existing flags; the active branch removes it by
            // ANDing with the inverted flag.
            holder.mTaskTitleView?.let { it.paintFlags = it.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG }
            // Any pending Glide load into this icon is cleared before the tick is set, so a load
            // started by an earlier active binding cannot overwrite it.
            holder.mTaskIconView?.let { Glide.with(holder.mRootView).clear(it) }
            holder.mTaskIconView?.setImageResource(R.drawable.roulax_icon_tick)
            holder.mTaskNumView?.text =
                mContext.getString(R.string.roulax_completed).uppercase(Locale.ROOT)
            holder.mTaskNumView?.textSize = 12f
            holder.mTaskNumView?.setTextColor(Color.parseColor("#C3C3C3"))
        } else {
            holder.mTaskIndexView?.setTextColor(activeColor)
            holder.mTaskIndexView?.background = indexActiveDrawable
            holder.mTaskTitleView?.setTextColor(Color.parseColor("#332738"))
            holder.mTaskTitleView?.let { it.paintFlags = it.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv() }
            holder.mTaskIconView?.let {
                // The icon comes from the adapter-wide config, so every active row requests the
                // same image.
                Glide.with(holder.mRootView).load(mOWConfig.settingValue?.vcIcon?:"").into(it)
            }
            // For example, a reward of 50 is shown as "+50".
            holder.mTaskNumView?.text = "+${itemData.reward}"
            holder.mTaskNumView?.textSize = 15f
            holder.mTaskNumView?.setTextColor(activeColor)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskItemViewHolder {
        // Parent is passed only for layout params; attachToRoot is false because RecyclerView
        // attaches the row itself.
        val rootView = LayoutInflater.from(mContext).inflate(R.layout.roulax_wall_task_item, parent, false)
        return TaskItemViewHolder(rootView)
    }

    /**
     * Lookups are nullable, so binding uses safe calls and skips any view the layout lacks.
     */
    internal class TaskItemViewHolder(val mRootView: View) : RecyclerView.ViewHolder(mRootView) {
        val mTaskIndexView: TextView? = mRootView.findViewById(R.id.roulax_task_item_index)
        val mTaskTitleView: TextView? = mRootView.findViewById(R.id.roulax_task_item_title)
        val mTaskIconView: ImageView? = mRootView.findViewById(R.id.roulax_task_item_icon)
        val mTaskNumView: TextView? = mRootView.findViewById(R.id.roulax_task_item_reward)
    }

}

/*
 * Renders discovery items as cards in a RecyclerView, choosing one of two layouts per item from
 * its taskType and filling in the image, title, body, reward amounts and first-step details. Items
 * arrive through setData, which replaces the list, or addData, which appends to it.
 * getItemViewType reads taskType, onCreateViewHolder turns it into a holder class, and
 * onBindViewHolder sends each holder to the bind method for its class. The currency icon and name
 * come from owConfig.settingValue each time a holder is bound. Exposure checks are handed to a
 * lazily created ExposureTracker, which the host drives through the exposure methods.
 */
package com.alrebex.ow.mvp.view.fragment.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alrebex.open.R
import com.alrebex.ow.core.manager.ExposureTracker
import com.alrebex.ow.entity.OWConfig
import com.alrebex.ow.mvp.model.entity.DiscoveryItem
import com.alrebex.ow.tools.DebouncedClickListener
import com.alrebex.ow.widget.CustomStyleTextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.alrebex.rcommonlib.utils.DensityUtils

/**
 * owConfig is read on every bind for the currency icon and name; recyclerView is used only by
 * calculateExposure, which passes it to the tracker together with the current list.
 */
class DiscoveryRecycleViewAdapter(
    private val owConfig: OWConfig,
    private val recyclerView: RecyclerView
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * setData stores the caller's list object itself, and addData appends to that same object, so
     * a list given to setData must accept additions.
     */
    private var listData: MutableList<DiscoveryItem> = ArrayList()
    /**
     * Both click callbacks stay null until their setters run, and a click before then does nothing
     * because of the safe-call invoke.
     */
    private var onItemPlayNowClickListener: ((position: Int, bean: DiscoveryItem) -> Unit)? = null

    private var onItemToDetailClickListener: ((position: Int, bean: DiscoveryItem) -> Unit)? = null

    /**
     * The tracker is created by the first call that touches it, whether that is setting the
     * listener or running one of the exposure methods.
     */
    private val mExposureTaskManager by lazy {
        ExposureTracker<DiscoveryItem>()
    }

    /**
     * Returns the live backing list, so changes made through it reach the adapter without any
     * notify call.
     */
    fun getData() = listData

    override fun getItemCount(): Int {
        return listData.size
    }

    /**
     * The view type is the item's raw taskType, which onCreateViewHolder maps to a layout.
     */
    override fun getItemViewType(position: Int): Int {
        return listData[position].taskType
    }

    /**
     * Every holder comes from onCreateViewHolder, which only makes these two classes, so exactly
     * one branch runs.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val data = listData[position]
        val context = holder.itemView.context

        if (holder is DiscoveryTimeViewHolder) {
            bindTimeViewHolder(context, data, position, holder)
        } else if (holder is DiscoveryEventViewHolder) {
            bindEventViewHolder(context, data, position, holder)
        }
    }

    private fun bindEventViewHolder(
        context: Context,
        data: DiscoveryItem,
        position: Int,
        holder: DiscoveryEventViewHolder
    ) {
        // Rounds only the top-left and top-right corners by 15 dp converted to pixels, and leaves
        // the bottom corners square.
        val radius = DensityUtils.dipToPx(context, 15f)
        val cornerRadii = GranularRoundedCorners(radius, radius, 0f, 0f)
        // CenterCrop comes before the rounding, so the corners are cut from the already cropped
        // image.
        Glide.with(context)
            .load(data.imageUrl)
            .apply(RequestOptions().transform(CenterCrop(), cornerRadii))
            .into(holder.contentImage)

        holder.title.text = data.title

        val owSetting = owConfig.settingValue
        // When settingValue is null, neither currency icon nor either currency-name view is
        // written during this bind.
        if (null != owSetting) {
            Glide.with(context)
                .load(owSetting.vcIcon)
                .into(holder.totalRewardIcon)

            Glide.with(context)
                .load(owSetting.vcIcon)
                .into(holder.currStepRewardIcon)

            holder.totalRewardType.text = owSetting.vcName
            holder.currStepRewardType.text = owSetting.vcName
        }

        holder.desc.text = data.body
        // Only the first entry of taskEventList is shown, and an empty list leaves both
        // current-step views as they were.
        if (data.taskEventList.size > 0) {
            val taskItem = data.taskEventList[0]
            holder.currStepDescText.text = taskItem.describe
            holder.currStepRewardNum.text = taskItem.reward.toString()
        }
        holder.totalRewardNum.text = data.totalReward.toString()
        // On a click the callback gets the position captured at bind time and the item that
        // listData holds at that index when the click happens.
        holder.playButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onSingleClick(v: View?) {
                onItemPlayNowClickListener?.invoke(position, listData[position])
            }

        })

        holder.toDetailButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onSingleClick(v: View?) {
                onItemToDetailClickListener?.invoke(position, listData[position])
            }
        })
    }

    private fun bindTimeViewHolder(
        context: Context,
        data: DiscoveryItem,
        position: Int,
        holder: DiscoveryTimeViewHolder
    ) {
        // Unlike the event card, this image is loaded with no crop or corner transform.
        Glide.with(context)
            .load(data.imageUrl)
            .into(holder.contentImage)

        holder.title.text = data.title

        val owSetting = owConfig.settingValue
        if (null != owSetting) {
            Glide.with(context)
                .load(owSetting.vcIcon)
                .into(holder.totalRewardIcon)
            Glide.with(context)
                .load(owSetting.vcIcon)
                .into(holder.currStepRewardIcon)

            // For example, with totalReward 500 the format call fills R.string.roulax_up_to with
            // 500 and the currency name, then the substring "500" is made bold and resized before
            // build() applies the styling.
            holder.totalRewardText
                .setContent(
                    String.format(
                        context.getString(R.string.roulax_up_to),
                        data.totalReward, owSetting.vcName
                    )
                )
                .setBoldContent("${data.totalReward}")
                .changeSizeContent("${data.totalReward}", 15, true, 11)
                .build()
        }

        holder.desc.text = data.body

        // The time layout reads taskList, not taskEventList, and again uses only its first entry.
        if (data.taskList.size > 0) {
            val taskItem = data.taskList[0]
            // The amount and currency name are joined with one space, and only the amount
            // substring is bold and resized.
            holder.currStepRewardValueText
                .setContent("${taskItem.reward} ${owConfig.settingValue?.vcName}")
                .setBoldContent("${taskItem.reward}")
                .changeSizeContent("${taskItem.reward}", 20, false, 12)
                .build()
            // taskItem.process is the single argument filled into the
            // R.string.roulax_reward_in_mins format.
            holder.currStepDescText.text =
                String.format(context.getString(R.string.roulax_reward_in_mins), taskItem.process)
        }
        holder.playButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onSingleClick(v: View?) {
                onItemPlayNowClickListener?.invoke(position, listData[position])
            }

        })

        holder.toDetailButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onSingleClick(v: View?) {
                onItemToDetailClickListener?.invoke(position, listData[position])
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 2 uses the event layout; any other type falls back to the time layout.
        return when (viewType) {
            1 -> {
                val v = LayoutInflater.from(parent.context)
                    .inflate(R.layout.roulax_layout_item_discovery, parent, false)
                DiscoveryTimeViewHolder(v)
            }

            2 -> {
                val v = LayoutInflater.from(parent.context)
                    .inflate(R.layout.roulax_layout_item_discovery_event, parent, false)
                DiscoveryEventViewHolder(v)
            }

            else -> {
                val v = LayoutInflater.from(parent.context)
                    .inflate(R.layout.roulax_layout_item_discovery, parent, false)
                DiscoveryTimeViewHolder(v)
            }
        }
    }

    /**
     * Each setter replaces any earlier callback, so only one play-now handler and one detail
     * handler exist at a time.
     */
    fun setOnItemPlayNowClickListener(listener: (position: Int, bean: DiscoveryItem) -> Unit) {
        onItemPlayNowClickListener = listener
    }

    fun setOnItemToDetailClickListener(listener: (position: Int, bean: DiscoveryItem) -> Unit) {
        onItemToDetailClickListener = listener
    }

    /**
     * The listener is stored on the tracker, which creates the tracker if this is the first
     * exposure call.
     */
    fun setOnItemExposureListener(listener: ExposureTracker.ExposureListener<DiscoveryItem>) {
        mExposureTaskManager.setExposureListener(listener)
    }

    /**
     * Replaces the list and redraws every row, because notifyDataSetChanged tells the RecyclerView
     * nothing about which items changed.
     */
    fun setData(data: MutableList<DiscoveryItem>) {
        synchronized(this@DiscoveryRecycleViewAdapter) {
            listData = data
            notifyDataSetChanged()
        }
    }

    /**
     * For example, with 5 items and 3 added, positions 5 to 7 are reported as inserted and then as
     * changed. An empty argument reports a range of zero items.
     */
    fun addData(data: List<DiscoveryItem>) {
        synchronized(this@DiscoveryRecycleViewAdapter) {
            val currSize = listData.size
            listData.addAll(data)
            notifyItemRangeInserted(currSize, data.size)
            notifyItemRangeChanged(currSize, data.size)
        }
    }

    /**
     * Both holder classes have a playLoading view. A new animation with a linear interpolator is
     * loaded on every call, and holders of any other class are ignored.
     */
    fun showPlayLoading(context: Context, holder: RecyclerView.ViewHolder) {
        if (holder is DiscoveryEventViewHolder) {
            holder.playLoading.visibility = View.VISIBLE
            val operatingAnim =
                AnimationUtils.loadAnimation(context, R.anim.roulax_wall_loading_temp1)
            operatingAnim.interpolator = LinearInterpolator()
            holder.playLoading.startAnimation(operatingAnim)
        }
        if (holder is DiscoveryTimeViewHolder) {
            holder.playLoading.visibility = View.VISIBLE
            val operatingAnim =
                AnimationUtils.loadAnimation(context, R.anim.roulax_wall_loading_temp1)
            operatingAnim.interpolator = LinearInterpolator()
            holder.playLoading.startAnimation(operatingAnim)
        }
    }

    /**
     * The animation is cleared before the view is hidden, so the spinner stops and takes no layout
     * space.
     */
    fun closePlayLoading(holder: RecyclerView.ViewHolder) {
        if (holder is DiscoveryEventViewHolder) {
            holder.playLoading.clearAnimation()
            holder.playLoading.visibility = View.GONE
        }
        if (holder is DiscoveryTimeViewHolder) {
            holder.playLoading.clearAnimation()
            holder.playLoading.visibility = View.GONE
        }
    }

    /**
     * Calls reset on the tracker, unlike cancelExposureTask, which calls cancelPending.
     */
    fun reCalculateExposure() {
        mExposureTaskManager.reset()
    }

    fun cancelExposureTask() {
        mExposureTaskManager.cancelPending()
    }

    /**
     * Calls stop on the tracker, which creates the tracker here if no earlier exposure call did.
     */
    fun onDestroy() {
        mExposureTaskManager.stop()
    }

    /**
     * Passes the live listData, so the check sees whatever setData or addData last left in it.
     */
    fun calculateExposure() {
        mExposureTaskManager.checkExposure(recyclerView, listData)
    }

    /**
     * Each view is looked up once when the holder is made and then reused on every rebind of this
     * inflated layout.
     */
    class DiscoveryTimeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var contentImage: ImageView = itemView.findViewById(R.id.roulax_discovery_item_img)
        var title: TextView = itemView.findViewById(R.id.roulax_discovery_item_name)
        var totalRewardIcon: ImageView =
            itemView.findViewById(R.id.roulax_discovery_item_totalreward_icon)
        var totalRewardText: CustomStyleTextView =
            itemView.findViewById(R.id.roulax_discovery_item_totalreward_text)
        var desc: TextView = itemView.findViewById(R.id.roulax_discovery_item_desc)
        var currStepRewardIcon: ImageView =
            itemView.findViewById(R.id.roulax_item_currtask_reward_per_min_icon)
        var currStepRewardValueText: CustomStyleTextView =
            itemView.findViewById(R.id.roulax_item_currtask_reward_per_min_num)
        var currStepDescText: TextView =
            itemView.findViewById(R.id.roulax_item_currtask_reward_per_min_type)
        var playNameText: TextView = itemView.findViewById(R.id.roulax_item_currtask_playnow)
        var playButton: View = itemView.findViewById(R.id.roulax_discovery_task_reward)
        var playLoading: ImageView = itemView.findViewById(R.id.roulax_item_currtask_loading)
        var toDetailButton: ImageView = itemView.findViewById(R.id.roulax_discovery_item_todetail)
    }

    /**
     * The event layout uses its own view ids for most fields, but it shares the loading and
     * to-detail ids with the time layout.
     */
    class DiscoveryEventViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var contentImage: ImageView = itemView.findViewById(R.id.roulax_discovery_item_img)
        var title: TextView = itemView.findViewById(R.id.roulax_discovery_item_name_tv)
        var totalRewardIcon: ImageView =
            itemView.findViewById(R.id.roulax_discovery_item_coin_iv_2)
        var totalRewardType: TextView = itemView.findViewById(R.id.roulax_discovery_item_type_tv_1)
        var totalRewardNum: TextView = itemView.findViewById(R.id.roulax_discovery_item_totalreward_tv)
        var desc: TextView = itemView.findViewById(R.id.roulax_discovery_item_desc_tv)
        var currStepRewardIcon: ImageView =
            itemView.findViewById(R.id.roulax_discovery_item_coin_iv_1)
        var currStepRewardType: TextView =
            itemView.findViewById(R.id.roulax_discovery_item_type_tv_2)
        var currStepRewardNum: TextView =
            itemView.findViewById(R.id.roulax_discovery_item_per_min_tv)
        var currStepDescText: TextView =
            itemView.findViewById(R.id.roulax_discovery_item_task_desc_tv)
        var playButton: View = itemView.findViewById(R.id.roulax_discovery_item_btn)
        var playLoading: ImageView = itemView.findViewById(R.id.roulax_item_currtask_loading)
        var toDetailButton: ImageView = itemView.findViewById(R.id.roulax_discovery_item_todetail)
    }
}

/*
 * Shows a two-pane screen with partitions in one list and the selected partition's channels in the
 * other, in one of two modes set by the first intent value. In subscription mode, channel rows
 * show a subscribe button and open the channel detail page. Otherwise the screen is a picker: it
 * marks the current channel and finishes with the tapped one as its result. Each list is driven by
 * a RequestListHelper. Selecting a partition calls setPartitionId and then a channel request,
 * which reads the cache map before calling PartitionApi. Subscribe events from the bus keep the
 * row, the shared subscriptionCount and the pseudo "my subscriptions" count in step.
 */
package com.zj.rebuild.partition.act

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.ixrazo.baselibrary.ext.getColor
import com.ixrazo.baselibrary.ext.getDrawable
import com.ixrazo.baselibrary.ext.router.StartActivityUtils
import com.ixrazo.baselibrary.ext.router.finishWithResult
import com.ixrazo.baselibrary.ext.router.parseIntent3
import com.ixrazo.baselibrary.utils.GlideUtils
import com.ixrazo.baselibrary.utils.StringUtils
import com.zj.api.base.BaseRetrofit
import com.zj.loading.BaseLoadingView
import com.zj.loading.DisplayMode
import com.zj.provider.base.RBaseActivity
import com.zj.provider.service.partition.api.PartitionApi
import com.zj.provider.service.partition.beans.ChannelInfo
import com.zj.provider.service.partition.beans.VideoPartitionBean
import com.zj.rebuild.R
import com.zj.rebuild.partition.base.analytic
import com.zj.rebuild.partition.widget.SubscribeButton
import com.zj.rebuild.personal.upload.RequestListDelegate
import com.zj.rebuild.personal.upload.RequestListHelper
import com.zj.sensorsdata.analytics.android.sdk.custom.PageName
import com.zj.views.list.refresh.layout.RefreshLayout
import com.zj.views.ut.DPUtils

import kotlin.math.max

@PageName("partition_channel_list_all")
class VideoChannelActivity : RBaseActivity() , RequestListDelegate<ChannelInfo>{
    override fun getContentId() = R.layout.act_video_channel

    /**
     * Holds the channel rows, which the activity itself binds as channelHelper's delegate.
     */
    private val recyclerView: RecyclerView by lazy {
        findViewById(R.id.channel_recycler_view)
    }
    // Channel lists by partition id; the key "" holds the user's own subscriptions
    private val cache = mutableMapOf<String, List<ChannelInfo>>()
    private val refreshLayout: RefreshLayout? by lazy {
        find(R.id.channel_refresh_layout)
    }
    private val loadingView: BaseLoadingView? by lazy  {
        find(R.id.channel_loading_view)
    }
    /**
     * Holds the partition rows bound by partitionHelper.
     */
    private val channelRecyclerView: RecyclerView by lazy {
        findViewById(R.id.partition_recycler_view)
    }
    /**
     * Null means the pseudo "my subscriptions" entry is selected, so channels come from the user's
     * subscription list.
     */
    private var partitionId: Int? = null
    /**
     * Channel that gets the check mark in picker mode; setPartitionId clears it, so the mark shows
     * only in the partition the screen opened with.
     */
    private var channelId: Int? = null
    /**
     * Drives the partition list; its request always puts the pseudo subscription entry first, and
     * a successful load starts a fresh channel request.
     */
    private val partitionHelper = RequestListHelper<VideoPartitionBean>(object : RequestListDelegate<VideoPartitionBean> {
        override fun bind(
            holder: RecyclerView.ViewHolder,
            position: Int,
            data: VideoPartitionBean
        ) {
            val itemView = holder.itemView
            itemView.findViewById<TextView>(R.id.partition_name).text = data.partitionName
            // Clamped so an unknown subscription count of -1 shows as 0.
            itemView.findViewById<TextView>(R.id.channel_count).text =  "${max(data.channelNum ?: 0, 0)}"
            // The selected partition is white; comparing with a null partitionId highlights the
            // pseudo entry.
            if (data.partitionId == partitionId) {
                itemView.setBackgroundColor(Color.WHITE)
            }else {
                itemView.setBackgroundColor(R.color.bg_color.getColor())
            }
            itemView.setOnClickListener {
                // Tapping the partition that is already selected does nothing, so no channel
                // reload happens.
                if (partitionId != data.partitionId) {
                    setPartitionId(data.partitionId)
                    channelHelper.request(true)
                }
            }
        }

        override fun itemLayoutId(data: VideoPartitionBean): Int {
            return  R.layout.item_video_partition
        }

        override fun request(
            refresh: Boolean,
            response: (success: Boolean, data: List<VideoPartitionBean>) -> Unit
        ) {
            // Shared completion for both fetch paths below; the pseudo entry is prepended even on
            // failure or empty data.
            val action = {
                    success: Boolean, data: List<VideoPartitionBean?>? ->
                // The first entry is a pseudo partition for the user's own subscriptions
                val subBean = VideoPartitionBean()
                subBean.partitionId = null
                subBean.partitionName = getString(R.string.my_subscriptions)
                subBean.channelNum = subscriptionCount
                val channels = listOf(subBean) + data.orEmpty().filterNotNull()
                response(success, channels)
                if (success) {
                    channelHelper.request(true)
                    // Once partitions have loaded, the loading view's start edge is tied to the
                    // channel refresh layout.
                    loadingView?.let { view ->
                        val params = view.layoutParams as ConstraintLayout.LayoutParams
                        params.startToStart = R.id.channel_refresh_layout
                        view.layoutParams = params
                    }
                }else {
                    loadingView?.isVisible = true
                    loadingView?.setMode(DisplayMode.NO_NETWORK)
                }
            }
            // The subscription list is fetched only when the pseudo entry is selected or the count
            // is still unknown (-1); otherwise the stored count is enough for the pseudo entry.
            if (partitionId != null && subscriptionCount != -1) {
                PartitionApi.getPartitionList(!isSubscription) { success, data ->
                    action(success, data)
                }
            }else {
                PartitionApi.getPartitionList(!isSubscription) { success, data ->
                    if (success) {
                        PartitionApi.getUserSubsChannelList(!isSubscription) { subSuccess, subChannels ->
                            if (subSuccess) {
                                cache[""] = subChannels.orEmpty().filterNotNull()
                            }
                            // Set even when the fetch fails, in which case a null list gives -1
                            // and the pseudo entry shows 0.
                            subscriptionCount = subChannels?.filterNotNull()?.size ?: -1
                            // This passes the partition call's result, so a failed subscription
                            // fetch still shows the partition list that arrived.
                            action(success, data)
                        }
                    }else {
                        // The partition call failed, so only the pseudo entry is passed on and the
                        // no-network state is shown.
                        action(false, emptyList())
                    }
                }
            }
        }
    })

    /**
     * Uses the activity as delegate, so bind, itemLayoutId and request below serve the channel
     * list.
     */
    private val channelHelper = RequestListHelper<ChannelInfo>(this)
    /**
     * Read from the first intent value in initView; it picks the row layout in initHolder and the
     * click behaviour in bind.
     */
    private var isSubscription = false
    override fun bind(holder: RecyclerView.ViewHolder, position: Int, data: ChannelInfo) {
        val itemView = holder.itemView
        val subscription = itemView.findViewById<SubscribeButton>(R.id.channel_subscription)
        val channelName = itemView.findViewById<TextView>(R.id.channel_name)
        val selected = itemView.findViewById<ImageView>(R.id.channel_selected)
        val description = itemView.findViewById<TextView>(R.id.channel_description)
        val channelIcon = itemView.findViewById<ImageView>(R.id.channel_icon)
        channelName.text = data.channelName
        // Subscription mode shows counts and the subscribe button and opens the channel page;
        // picker mode returns the channel instead.
        if (isSubscription) {
            description.text = this.description(data.subscriptionNum, data.videoNum)
            configSubscribe(subscription, data)
            itemView.setOnClickListener {
                // The source is "from_my_subscription" only when the pseudo partition is selected.
                analytic("enter_partition_channel_home", if (partitionId == null) "from_my_subscription" else "",
                    "partition_channel_list_all", data.partitionId, data.channelId)
                ChannelDetailActivity.start(itemView.context, data)
            }
            GlideUtils.loadRoundCornerUrlImage(itemView.context, data.logo.orEmpty(), channelIcon, DPUtils.dp2px(4f))
        }else {
            // No row is marked when channelId is null.
            selected.isInvisible = (channelId == null || data.channelId != channelId)
            description.text = data.channelName
            itemView.setOnClickListener {
                // The second value tells the caller whether the channel was picked from the user's
                // subscriptions.
                finishWithResult(data, partitionId == null)
            }
        }
    }

    override fun itemLayoutId(data: ChannelInfo): Int {
        return R.layout.item_video_channel
    }

    private fun configSubscribe(subscription: SubscribeButton, data: ChannelInfo) {
        // The selected state and background both follow ifSubscription; the bus handler flips that
        // flag and rebinds the row.
        subscription.isSelected = data.ifSubscription
        subscription.background = if (data.ifSubscription) R.drawable.channel_subscribe_selected.getDrawable() else
            R.drawable.channel_subscribe_normal.getDrawable()
        subscription.config("partition_channel_list_all", data)
    }

    override fun request(
        refresh: Boolean,
        response: (success: Boolean, data: List<ChannelInfo>) -> Unit
    ) {
        // Clears the old partition's channels at once, so they do not stay visible while the new
        // list loads.
        channelHelper.adapter.setData(listOf())
        requestCompo?.cancel()
        // A local copy, so the callback caches under the partition that was requested even if the
        // selection changes before the response arrives.
        val partitionId = this.partitionId
        // Partition 7 looks up key "7"; the pseudo entry looks up "". A hit answers at once as a
        // success with no network call.
        val list = cache[partitionId?.toString() ?: ""]
        if (list != null) {
            response(true, list)
        }else if (partitionId != null) {
            requestCompo = PartitionApi.getVideoChannels(!isSubscription, partitionId, 0) { success, data ->
                if (success) {
                    // Only successful responses are cached, so a failed partition is fetched again
                    // next time.
                    cache[partitionId.toString()] = data.orEmpty().filterNotNull()
                }
                response(success, data.orEmpty())
            }
        }else {
            requestCompo = PartitionApi.getUserSubsChannelList(!isSubscription) { success, data ->
                if (success) {
                    cache[""] = data.orEmpty().filterNotNull()
                }
                response(success, data.orEmpty().filterNotNull())
                // Also refreshes the pseudo entry's count in row 0, but only while that row really
                // is the pseudo entry.
                val bean = partitionHelper.adapter.list.firstOrNull()
                val num = bean?.channelNum
                subscriptionCount = data?.filterNotNull()?.size ?: -1
                if (num != null && bean != null && bean.partitionId == null) {
                    bean.channelNum = data?.size ?: 0
                    partitionHelper.adapter.notifyItemChanged(0)
                }
            }
        }
    }

    /**
     * Handle of the channel request in flight; it is cancelled at the start of every channel
     * request.
     */
    private var requestCompo: BaseRetrofit.RequestCompo? = null

    /**
     * Builds the subscriber count, shortened by num2k, then a space, then the video count.
     */
    private fun description(subscription: Int, video: Int): String {
        return getString(R.string.subscribe_num_str, StringUtils.num2k(subscription)) +
                " " + getString(R.string.videos_num, video)
    }

    override fun initData() {
        super.initData()
        // Updates the first matching visible channel, stepping its subscriber count by one in the
        // event's direction.
        Bus.observe<SubscribeButton.SubscribeStateEvent>().subscribe {
            val size = channelHelper.adapter.itemCount
            for (index in 0 until size) {
                val data = channelHelper.adapter.list[index]
                if (data.channelId == it.channelId) {
                    data.ifSubscription = it.isSubscribe
                    if (data.ifSubscription) {
                        data.subscriptionNum++
                    }else {
                        data.subscriptionNum--
                    }
                    channelHelper.adapter.notifyItemChanged(index)
                    break
                }
            }
            val bean = partitionHelper.adapter.list.firstOrNull()
            val num = bean?.channelNum
            // A count of -1 stays unknown and is not adjusted.
            if (subscriptionCount != -1) subscriptionCount += if (it.isSubscribe) 1 else -1
            // Drops the cached subscription list, so the next time the pseudo entry is selected it
            // is fetched again.
            cache.remove("")
            if (num != null && bean != null && bean.partitionId == null) {
                bean.channelNum = if (it.isSubscribe) {
                    num + 1
                }else {
                    num - 1
                }
                partitionHelper.adapter.notifyItemChanged(0)
            }
        }.registerInBus(this)
    }

    /**
     * Sets up each row once for the mode: subscription mode hides the check mark, while picker
     * mode hides the icon and button and pulls the name to the row's start.
     */
    override fun initHolder(holder: RecyclerView.ViewHolder, viewType: Int) {
        super.initHolder(holder, viewType)
        val itemView = holder.itemView
        val subscription = itemView.findViewById<SubscribeButton>(R.id.channel_subscription)
        val selected = itemView.findViewById<ImageView>(R.id.channel_selected)
        val icon = itemView.findViewById<ImageView>(R.id.channel_icon)
        if (isSubscription) {
            selected.isVisible = false
            subscription.isVisible = true
            icon.isVisible = true
        }else {
            icon.isVisible = false
            subscription.isVisible = false
            val nameView = itemView.findViewById<View>(R.id.channel_name)
            val params = nameView.layoutParams as ConstraintLayout.LayoutParams
            // -1 is ConstraintLayout's unset value, which removes the name's start-to-start
            // constraint.
            params.startToStart = -1
            params.marginStart = 0
            nameView.layoutParams = params
        }
    }

    override fun initView() {
        super.initView()
        // The three values follow the order used by start: subscription mode, "all" flag, and the
        // current channel.
        val model = intent.parseIntent3<Boolean, Boolean, ChannelInfo>()
        isSubscription = model.model1 ?: false
        val ifAll = model.model2 == true
        val data = model.model3
        setPartitionId(if (ifAll || data == null) null else data.partitionId)
        // Must come after setPartitionId, because that call resets channelId to null.
        channelId = model.model3?.channelId
        recyclerView.setBackgroundColor(Color.WHITE)
        refreshLayout?.setBackgroundColor(Color.WHITE)
        find<TextView>(R.id.mToolbarTitle)?.text = getString(R.string.all_channels)
        find<View>(R.id.mToolbarLeft)?.setOnClickListener {
            onBackPressed()
        }
        partitionHelper.initView(channelRecyclerView, null, null)
        channelHelper.initView(recyclerView, refreshLayout, loadingView, false, false)
        // Tapping the loading view reloads partitions when the pseudo entry is selected, which
        // also reloads channels on success; otherwise it retries through channelHelper.
        loadingView?.setOnTapListener {
            if (partitionId == null) {
                loadingView?.setMode(DisplayMode.LOADING)
                partitionHelper.request(true)
            } else {
                channelHelper.tapLoadMore()
            }
        }
    }

    /**
     * No-op for the same value. Otherwise an empty channel list shows the loading state and a
     * non-empty one triggers a pull refresh. Partitions are rebound to move the highlight.
     */
    private fun setPartitionId(value: Int?) {
        if (partitionId != value) {
            partitionId = value
            if (channelHelper.adapter.itemCount == 0) {
                loadingView?.setMode(DisplayMode.LOADING)
            } else {
                refreshLayout?.autoRefresh()
            }
            channelId = null
            partitionHelper.adapter.notifyDataSetChanged()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the bus subscription that initData registered with this activity.
        Bus.unregister(this)
    }

    companion object {
        /**
         * Shared by every instance of this screen; -1 means the user's subscription count is not
         * known yet.
         */
        var subscriptionCount = -1
        fun start(
            context: Context, isSubscribe: Boolean, isMySubscription: Boolean,
            info: ChannelInfo?
        ) {
            // For example, start(ctx, true, false, info) passes "data0" to true, "data1" to false
            // and "data2" to info.
            val params = arrayOf(isSubscribe, isMySubscription, info).mapIndexed { index, value ->
                "data$index" to value
            }.toTypedArray()
            StartActivityUtils.internalStartActivity(context, VideoChannelActivity::class.java, params)
        }
    }
}

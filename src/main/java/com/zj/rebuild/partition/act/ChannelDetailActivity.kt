/*
 * Shows one channel's page from the ChannelInfo passed in the intent: a header with title,
 * subscriber and video counts, a background image and two subscribe buttons, over a nested list
 * filled with components fetched by channel id. initData reads the views found in initView, and
 * calls on views that are still null are skipped. As the header reports an expand offset from 0 to
 * 1, the back icon and texts blend from white to dark, the large subscribe button gives way to a
 * fading small one, and a divider appears near the end. A scroll listener shows a back-to-top
 * button once the nested list reaches its bottom.
 */
package com.zj.rebuild.partition.act

import android.animation.ArgbEvaluator
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.ixrazo.baselibrary.utils.StringUtils
import com.zj.provider.base.RBaseActivity
import com.zj.provider.service.partition.api.PartitionApi
import com.zj.provider.service.partition.beans.ChannelInfo
import com.zj.provider.service.partition.beans.ComponentInfo
import com.zj.rebuild.R
import com.zj.rebuild.partition.base.partitionPageTitle
import com.zj.rebuild.partition.data.NestComponentInflater
import com.zj.rebuild.partition.widget.NestLoadMoreRecyclerView
import com.zj.rebuild.partition.widget.NestRecyclerAdapter
import com.zj.rebuild.partition.widget.PartitionDetailTopBgView
import com.zj.rebuild.partition.widget.SubscribeButton
import com.zj.sensorsdata.analytics.android.sdk.custom.PageName

import retrofit2.HttpException

@PageName("partition_channel_home")
class ChannelDetailActivity : RBaseActivity() {
    private var vBack: AppCompatImageView? = null
    private var vSplit: View? = null
    private var tvTitle: TextView? = null
    private var subscribeView: SubscribeButton? = null
    private var vScrollTop: View? = null
    private var subscribeSmallView: SubscribeButton? = null
    private var nrv: NestLoadMoreRecyclerView? = null
    private var tvInfo: TextView? = null
    private var tabBgView: PartitionDetailTopBgView? = null

    private var nestAdapter: NestRecyclerAdapter? = null
    /**
     * Shared with onStateIfChange, which keeps its subscription flag in step with either subscribe
     * button.
     */
    private var channelInfo: ChannelInfo? = null
    //顶部展开偏移超过该值时切换为小订阅按钮
    private val triggerOffset = 0.2f

    override fun getContentId(): Int = R.layout.act_channel_main

    override fun initData() {
        // The safe cast leaves this null when the extra is missing or of another type; every later
        // use is null-safe, and the channel id then falls back to -1.
        channelInfo = intent
            .getSerializableExtra("channel_info") as? ChannelInfo
        nestAdapter = NestRecyclerAdapter.create(nrv)?.apply {
            pageTitle = channelInfo?.partitionPageTitle ?: ""
        }
        nrv?.adapter = nestAdapter
        val imgUrl = channelInfo?.thumbnail
        // Read once here and used later by the posted scroll call.
        val bgOffset = tabBgView?.totalScrollRange ?: 0
        tvTitle?.text = channelInfo?.channelName
        // Missing counts fall back to 0 before num2k formats them.
        val subNum = getString(
            R.string.subscribe_num_str,
            StringUtils.num2k(channelInfo?.subscriptionNum ?: 0)
        )
        val videoNum = getString(
            R.string.videos_num_str,
            StringUtils.num2k(channelInfo?.videoNum ?: 0)
        )
        tvInfo?.text = "$subNum   $videoNum"
        // Both buttons report through the same callback, so a change from either updates
        // channelInfo.
        subscribeView?.config(channelInfo?.partitionPageTitle, channelInfo, ::onStateIfChange)
        subscribeSmallView?.config(channelInfo?.partitionPageTitle, channelInfo, ::onStateIfChange)
        // Pushes the current subscription state into SubscribeButton, keyed by channel id.
        setSubscribeData(channelInfo)
        tabBgView?.setScrollAble {
            imgUrl.isNullOrEmpty().not()
        }
        // With no image the header cannot scroll. The call is posted so it runs after layout, and
        // it hands the list the background's full scroll range.
        if (imgUrl.isNullOrEmpty()) {
            nrv?.post {
                nrv?.onComputeScroll(bgOffset, 0)
            }
        }
        tabBgView?.run {
            Glide.with(this@ChannelDetailActivity).load(imgUrl).centerCrop().into(this)
        }
        // The result arrives in onComponentResult.
        PartitionApi.getComponentByChannelId(channelInfo?.channelId ?: -1, ::onComponentResult)
    }

    private fun onComponentResult(
        b: Boolean, d: List<ComponentInfo?>?, e: HttpException?
    ) {
        // Components are inflated only on success with a non-empty list while the activity is not
        // finishing, and null entries are dropped. A successful but empty result does nothing, and
        // only a failure with an exception prints it.
        if (isFinishing.not() && b && d.isNullOrEmpty().not()) {
            NestComponentInflater.inflate(nestAdapter, d!!.filterNotNull())
        } else {
            e?.printStackTrace()
        }
    }

    /**
     * Updates are ignored when they belong to a different channel id.
     */
    private fun onStateIfChange(targetState: Boolean, cid: Int) {
        channelInfo?.run {
            if (channelId == cid) {
                ifSubscription = targetState
            }
        }
    }

    //嵌套列表滑到底部时显示回到顶部按钮
    private val onNestScrolledListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Direction 1 means downward. The button shows only when a nested child exists and the
            // outer list cannot scroll down any further.
            if (nrv?.nestedChild != null && nrv?.canScrollVertically(1) == false) {
                vScrollTop?.visibility = View.VISIBLE
            } else {
                vScrollTop?.visibility = View.GONE
            }
        }
    }

    override fun initView() {
        vBack = findViewById(R.id.channel_main_back)
        vSplit = findViewById(R.id.channel_main_v_split)
        tvTitle = findViewById(R.id.channel_main_title)
        subscribeView = findViewById(R.id.channel_main_subscribe_button)
        vScrollTop = findViewById(R.id.channel_main_subscribe_scroll_to_top)
        subscribeSmallView = findViewById(R.id.channel_main_subscribe_button_small)
        nrv = findViewById(R.id.channel_main_nrv)
        tvInfo = findViewById(R.id.channel_main_tv_info)
        tabBgView = findViewById(R.id.channel_main_bg_view)
        // A null color leaves the status bar font unchanged.
        tabBgView?.setExpandListener { color, offset ->
            color?.run {
                changeStatusBarFontColor(color)
            }
            // With triggerOffset 0.2, offsets below 0.2 show the large button, and 0.2 or more
            // show the small one.
            subscribeView?.visibility = if (offset >= triggerOffset) View.GONE else View.VISIBLE
            changeTopBarColors(offset)
            subscribeSmallView?.visibility = if (offset < triggerOffset) View.GONE else View.VISIBLE
            vSplit?.visibility = if (offset >= 0.95f) View.VISIBLE else View.GONE
            if (offset >= triggerOffset) {
                // This maps 0.2..1 onto alpha 0..1. For example, offset 0.6 gives (0.6 - 0.2) /
                // 0.8 = 0.5.
                val alpha = (offset - triggerOffset) / (1f - triggerOffset)
                subscribeSmallView?.alpha = alpha
            }
        }
        vBack?.setOnClickListener {
            finish()
        }
        // Starts at offset 0, so the back icon and texts begin white.
        changeTopBarColors(0f)
        vScrollTop?.setOnClickListener {
            nrv?.let {
                // The inner list jumps to its top before the outer list smooth-scrolls, so both
                // end up at the start.
                val rv = it.nestedChild as? RecyclerView
                rv?.scrollToPosition(0)
                it.smoothScrollToPosition(0)
            }
        }
        // Removing the listener first keeps it from being registered twice if initView runs again.
        nrv?.removeOnScrollListener(onNestScrolledListener)
        nrv?.addOnScrollListener(onNestScrolledListener)
    }

    override fun onDestroy() {
        nestAdapter?.notifyClear()
        super.onDestroy()
    }

    private var evaluator: ArgbEvaluator = ArgbEvaluator()

    //按偏移渐变顶部返回按钮及标题文字颜色
    private fun changeTopBarColors(offset: Float) {
        val start = ContextCompat.getColor(this, R.color.white)
        val end = ContextCompat.getColor(this, R.color.color_333333)
        // Offset 0 gives white and 1 gives color_333333. Values in between are blended per ARGB
        // channel, so 0.5 lands halfway.
        val targetColor = evaluator.evaluate(offset, start, end) as Int
        vBack?.let {
            DrawableCompat.wrap(it.drawable).setTintList(
                ColorStateList.valueOf(targetColor)
            )
        }
        tvInfo?.setTextColor(targetColor)
        tvTitle?.setTextColor(targetColor)
    }

    private fun setSubscribeData(channelInfo: ChannelInfo?) {
        if (channelInfo == null) {
            return
        }
        SubscribeButton.updateState(channelInfo.channelId, channelInfo.ifSubscription)
    }

    companion object {
        /**
         * Does nothing if either argument is null. The ChannelInfo travels as a serializable extra
         * under the key that initData reads.
         */
        fun start(context: Context?, channelInfo: ChannelInfo?) {
            if (context == null || channelInfo == null) {
                return
            }
            val intent = Intent(context, ChannelDetailActivity::class.java).apply {
                putExtra("channel_info", channelInfo)
            }
            context.startActivity(intent)
        }
    }

    override fun isWhiteStatus(): Boolean = true
}

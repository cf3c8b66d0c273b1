/*
 * Shows one partition's channels as swipeable tabs, with a collapsible image header above them.
 * initView wires the views and click handlers. The header's expand progress drives the status bar,
 * the top bar colours, the subscribe button, the divider and the rank icon. initData requests the
 * channel list and the rank list. A successful channel response reaches setData, which builds a
 * TabFragmentManager whose syncSelectState refreshes analytics, the subscribe button, the header
 * image and the scroll listener on each tab change. onStateIfChange writes subscription changes
 * back into the manager's data, and onNestScrolledListener toggles the scroll-to-top button.
 */
package com.zj.rebuild.partition.act

import android.animation.ArgbEvaluator
import android.content.Intent
import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.zj.cf.managers.TabFragmentManager
import com.zj.provider.base.RBaseActivity
import com.zj.provider.service.partition.api.PartitionApi
import com.zj.provider.service.partition.beans.ChannelInfo
import com.zj.rebuild.R
import com.zj.rebuild.partition.base.analytic
import com.zj.rebuild.partition.base.partitionPageTitle
import com.zj.rebuild.partition.fragments.BasePartitionTabFragment
import com.zj.rebuild.partition.fragments.ChannelTabFragment
import com.zj.rebuild.partition.fragments.ChannelTabMoreFragment
import com.zj.rebuild.partition.widget.PartitionDetailTopBgView
import com.zj.rebuild.partition.widget.SubscribeButton
import com.zj.sensorsdata.analytics.android.sdk.custom.PageName
import com.zj.views.nest.NestRecyclerView

/**
 * This value matches the pageTitle string sent by the analytic call in syncSelectState.
 */
@PageName("partition_home")
class PartitionDetailActivity : RBaseActivity() {
    private var tvTitle: TextView? = null
    private var subscribeView: SubscribeButton? = null
    private var vScrollTop: View? = null
    private var vp2: ViewPager2? = null
    private var tab: TabLayout? = null
    private var tabBgView: PartitionDetailTopBgView? = null
    private var ivChannel: ImageView? = null
    private var vBack: AppCompatImageView? = null
    private var vSplit: View? = null

    /**显示的频道最大的数量，超出需要构产生折叠数据[ChannelInfo.makeMoreInfo]**/
    private var maxTabSize = 5
    /**
     * Holds the fetched channels without the recommended entry; it is handed to
     * ChannelTabMoreFragment, so the more page also lists channels cut from the tab strip.
     */
    private var channelsData: List<ChannelInfo>? = null
    /**
     * Stays null until the channel request succeeds; every use is null-safe, so taps before
     * loading do nothing.
     */
    private var manager: TabFragmentManager<ChannelInfo, BasePartitionTabFragment>? = null
    /**
     * Stays -1 when the launching intent has no partition_id extra, and that -1 is still sent to
     * both requests.
     */
    private var partitionId = -1
    private var partitionName = ""
    /**
     * One evaluator is reused for every colour blend during header scrolling.
     */
    private var evaluator = ArgbEvaluator()
    override fun getContentId(): Int {
        return R.layout.act_partition_main
    }

    override fun initView() {
        vSplit = findViewById(R.id.partition_main_v_split)
        vBack = findViewById(R.id.partition_main_back)
        tvTitle = findViewById(R.id.partition_main_title)
        subscribeView = findViewById(R.id.partition_main_subscribe_button)
        vScrollTop = findViewById(R.id.channel_main_subscribe_scroll_to_top)
        vp2 = findViewById(R.id.partition_main_pager)
        tab = findViewById(R.id.partition_main_tab)
        tabBgView = findViewById(R.id.partition_main_bg_view)
        ivChannel = findViewById(R.id.partition_main_ivChannel)
        // Worked example: progress 0.5 hides the subscribe button, keeps the divider hidden (it
        // needs 0.95), shows the black rank icon and blends the bar colours halfway.
        tabBgView?.setExpandListener { c, progress ->
            c?.let { changeStatusBarFontColor(it) }
            subscribeView?.visibility = if (progress >= 0.2f) {
                View.GONE
            } else {
                View.VISIBLE
            }
            vSplit?.visibility = if (progress >= 0.95f) {
                View.VISIBLE
            } else {
                View.GONE
            }
            changeTopBarColors(progress)
            if (progress >= 0.2f) {
                ivChannel?.setImageResource(R.drawable.ic_channel_enter_black)
            } else {
                ivChannel?.setImageResource(R.drawable.icon_channel_enter)
            }
        }
        // The header can be dragged only when the current channel has a thumbnail; with no manager
        // yet, isNullOrEmpty on null is true and the result is false.
        tabBgView?.setScrollAble {
            !(manager?.currentFragment?.data?.thumbnail.isNullOrEmpty())
        }
        vBack?.setOnClickListener {
            finish()
        }
        // The nested inner list jumps to 0 at once before the outer list smooth-scrolls, so the
        // outer scroll is not stopped by an offset inner list; other fragment types ignore the
        // tap.
        vScrollTop?.setOnClickListener {
            val fragment = manager?.currentFragment as? ChannelTabFragment
            val nestRecyclerView = fragment
                ?.nestRecyclerView
            nestRecyclerView?.let { recyclerView ->
                recyclerView.nestedChild?.let { v ->
                    (v as? RecyclerView)?.scrollToPosition(0)
                }
                recyclerView.smoothScrollToPosition(0)
            }
        }
        // Opens the rank page for the channel of the tab shown now, passing its channel and
        // partition ids.
        ivChannel?.setOnClickListener {
            val cardPack = Intent(this, PartitionRankDetailActivity::class.java)
            cardPack.putExtra("channelId", manager?.currentFragment?.data?.channelId)
            cardPack.putExtra("partitionId", manager?.currentFragment?.data?.partitionId)
            startActivity(cardPack)
        }
    }

    /**
     * Offset 0 gives white main and d8d8d8 minor colours, and offset 1 gives 333333 and 999999;
     * values between are ARGB blends of the two.
     */
    private fun changeTopBarColors(offset: Float) {
        val textMainColor = evaluator.evaluate(
            offset, ContextCompat.getColor(
                this, R.color.white
            ), ContextCompat.getColor(
                this, R.color.color_333333
            )
        ) as Int
        val textMinorColor = evaluator.evaluate(
            offset, ContextCompat.getColor(
                this, R.color.color_d8d8d8
            ), ContextCompat.getColor(
                this, R.color.color_999999
            )
        ) as Int
        // The selected state must come before the empty state set, since the empty set matches
        // every state and would otherwise win for selected tabs too.
        tab?.setTabTextColors(
            ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_selected),
                    intArrayOf()
                ), intArrayOf(
                    textMainColor, textMinorColor
                )
            )
        )
        // Tints the back icon's drawable so it follows the title colour.
        vBack?.apply {
            DrawableCompat.wrap(drawable).setTintList(ColorStateList.valueOf(textMainColor))
        }
        tvTitle?.setTextColor(textMainColor)
    }

    /**
     * Clears the manager's fragments before the activity finishes.
     */
    override fun finish() {
        manager?.clear()
        super.finish()
    }

    /**
     * The two requests are independent and their callbacks may complete in either order.
     */
    override fun initData() {
        partitionId = intent.getIntExtra(
            "partition_id", -1
        )
        partitionName = intent.getStringExtra(
            "partition_name"
        ) ?: ""
        // On success the recommended entry is inserted at index 0, so 6 fetched channels become 7
        // entries; on failure no tabs are built.
        PartitionApi.getChannelsByPartitionId(partitionId) { s, d, _ ->
            if (s) {
                channelsData = d
                val mData = ArrayList(d ?: listOf())
                mData.add(
                    0, ChannelInfo.makeRecommendedInfo(
                        this@PartitionDetailActivity, partitionId
                    )
                )
                setData(mData)
            }
        }
        // The rank icon shows only when the rank response has a non-empty list.
        PartitionApi.getPartitionRank(null,partitionId) { data->
            ivChannel?.visibility = if (!data?.list.isNullOrEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    private fun setData(data: List<ChannelInfo>) {
        // Guards against the network callback arriving after the activity started finishing.
        if (isFinishing) return
        tvTitle?.text = partitionName
        val _vp2 = vp2 ?: return
        val _tab = tab ?: return
        var _data = data
        var moreInfo: ChannelInfo? = null
        // Example: 7 entries with maxTabSize 5 gives tabs 0 to 4 plus a more placeholder; with 5
        // entries, moreInfo stays null.
        if (data.size > maxTabSize /* 如果tab的data列表大于maxTabSize，那么创建一个更多的info对象，仅用于占位。 */) {
            moreInfo = ChannelInfo.makeMoreInfo(this)
            _data = data.subList(0, maxTabSize)
        }
        // The 0 argument is taken here to be the starting tab index, so the recommended entry
        // opens first.
        manager = object : TabFragmentManager<ChannelInfo, BasePartitionTabFragment>(
            this@PartitionDetailActivity,
            _vp2,
            0,
            _tab,
            *_data.toTypedArray(),
            moreInfo
        ) {
            override fun tabConfigurationStrategy(
                tab: TabLayout.Tab, position: Int
            ) {
                tab.text = curData[position].d.channelName
            }

            override fun onCreateFragment(d: ChannelInfo, p: Int): BasePartitionTabFragment {
                // The more placeholder gets a copy of all fetched channels; every fragment
                // receives the header's total scroll range to size its top offset.
                return (if (d.isMoreInflateData) ChannelTabMoreFragment().setChannelsData(
                    channelsData?.toMutableList()
                ) else ChannelTabFragment()).apply {
                    setData(d, tabBgView?.totalScrollRange ?: 0)
                }
            }

            // The selected fragment's id is matched against each entry's fid to find its channel
            // data; no match leaves data null and the button unselected.
            override fun syncSelectState(selectId: String) {
                //更新订阅按钮状态
                val data = curData.firstOrNull { it.fid == selectId }?.d
                analytic(
                    if (data?.isMoreInflateData == true) "enter_partition_channel_list" else "enter_partition_channel_home",
                    pageTitle = "partition_home",
                    partitionId = data?.partitionId,
                    channelId = data?.channelId
                )
                val thumbnail = data?.thumbnail
                // Passing onStateIfChange lets a subscribe toggle update the stored channel, so
                // returning to this tab shows the new state.
                subscribeView?.isSelected = data?.ifSubscription ?: false
                subscribeView?.config(
                    data?.partitionPageTitle, data, this@PartitionDetailActivity::onStateIfChange
                )

                // If no fragment exists for the id, the listener and header update are skipped.
                val f = getFragmentById(selectId) ?: return
                //每次tab切换后，给现在操作的fragment添加一次监听
                (f as? ChannelTabFragment)?.addScrollListener(onNestScrolledListener)

                tabBgView?.run {
                    // Without a thumbnail the header folds and its image is cleared. Otherwise the
                    // header expands only when the list is at its top; because of the != true
                    // check, non-ChannelTabFragment pages expand too.
                    if (thumbnail.isNullOrEmpty()) {
                        //如果没有设置icon图片，那么进行滚动
                        scrollToFold()
                        Glide.with(this@PartitionDetailActivity).clear(this)
                    } else {
                        if ((f as? ChannelTabFragment)?.nestRecyclerView?.canScrollVertically(
                                -1
                            ) != true
                        ) {
                            //进入界面，顶部侵入状态栏
                            scrollToExpand()
                        }
                        Glide.with(this@PartitionDetailActivity).load(thumbnail).centerCrop().into(
                            this
                        )
                    }
                }
            }

            // When a swipe settles, the listener is replayed with the page's current scrollY so
            // the scroll-to-top button matches the new page.
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    val fragment = currentFragment
                    (fragment as? ChannelTabFragment)?.nestRecyclerView?.let { nestView ->
                        onNestScrolledListener.onScrolled(
                            nestView, 0, nestView.scrollY
                        )
                    }
                }
            }
        }
    }

    /**
     * Finds the entry with the given channel id and stores the new subscription flag; an unknown
     * id changes nothing.
     */
    internal fun onStateIfChange(targetState: Boolean, cid: Int) {
        manager?.apply {
            curData?.find {
                it.d.channelId == cid
            }?.d?.ifSubscription = targetState
        }
    }

    /**
     * Shows the scroll-to-top button only when the outer list has a nested child and cannot scroll
     * further down, meaning scrolling has passed into the nested list.
     */
    private var onNestScrolledListener =
        object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val rv = recyclerView as? NestRecyclerView
                if (rv?.nestedChild != null && !rv.canScrollVertically(1)
                ) {
                    vScrollTop?.visibility = View.VISIBLE
                } else {
                    vScrollTop?.visibility = View.GONE
                }
            }
        }

    /**
     * Returns true for every page state.
     */
    override fun isWhiteStatus(): Boolean {
        return true
    }
}

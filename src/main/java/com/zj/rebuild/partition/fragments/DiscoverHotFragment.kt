/*
 * Shows the discover page as a nested recycler list of components loaded from PartitionApi, with
 * pull-to-refresh and a loading view for the loading and empty states. initView binds the views
 * and the adapter. initData and pull-to-refresh both fetch through getData, which either hands the
 * components to NestComponentInflater or clears the list and shows no-data. Subscribe and follow
 * events from the Bus only set flags, and the next onResumed re-binds the matching component and
 * then resets the flags. The Bus subscriptions made in onCreate are removed in onDestroyed.
 */
package com.zj.rebuild.partition.fragments

import android.annotation.SuppressLint
import android.view.View
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.zj.loading.BaseLoadingView
import com.zj.loading.DisplayMode
import com.zj.provider.base.BaseAnalyticLinkageFragment
import com.zj.provider.common.widget.customview.FollowButton
import com.zj.provider.service.partition.api.PartitionApi
import com.zj.rebuild.R
import com.zj.rebuild.partition.component.ClapHouseComponent
import com.zj.rebuild.partition.component.SubscriptionComponent
import com.zj.rebuild.partition.data.NestComponentInflater
import com.zj.rebuild.partition.widget.NestRecyclerAdapter
import com.zj.rebuild.partition.widget.SubscribeButton
import com.zj.sensorsdata.analytics.android.sdk.custom.PageName
import com.zj.views.list.refresh.layout.RefreshLayout
import com.zj.views.nest.NestRecyclerView

@PageName("discover")
@SuppressLint("MissingSuperCall")
class DiscoverHotFragment : BaseAnalyticLinkageFragment() {
    override val mLayoutId = R.layout.fr_discover_hot
    private var refreshLayout: RefreshLayout? = null
    private var nsRv: NestRecyclerView? = null
    private var loadingView: BaseLoadingView? = null
    private var adapter: NestRecyclerAdapter? = null

    override fun initData() {
        loadingView?.setMode(DisplayMode.LOADING)
        getData()
    }

    override fun initView(rootView: View) {
        refreshLayout = find(R.id.discover_subscribe_rl)
        nsRv = find(R.id.discover_subscribe_nest_rv)
        loadingView = find(R.id.discover_subscribe_blv)
        adapter = NestRecyclerAdapter.create(nsRv)
        adapter?.pageTitle = pageTitle
        nsRv?.adapter = adapter
    }

    override fun onCreate() {
        super.onCreate()
        // The event only marks the flag; the subscription item is re-bound on the next onResumed.
        Bus.observe<SubscribeButton.SubscribeStateEvent>()
            .subscribe {
                needRefreshSubscribe = true
            }.apply {
                registerInBus(this@DiscoverHotFragment)
            }

        Bus.observe<FollowButton.FollowStateEvent>()
            .subscribe {
                needRefreshClapHouse = true
            }.apply {
                registerInBus(this@DiscoverHotFragment)
            }
    }

    override fun onDestroyed() {
        adapter?.notifyClear()
        // Removes both subscriptions that onCreate registered under this fragment, so the lambdas
        // stop setting the flags.
        Bus.unregister(this)
        super.onDestroyed()
    }

    override fun setListener() {
        refreshLayout?.setOnRefreshListener { getData() }
        // A tap re-enters initData, which shows LOADING again and repeats the request.
        loadingView?.setOnTapListener { initData() }
    }

    private var needRefreshSubscribe = false

    private var needRefreshClapHouse = false

    override fun onResumed() {
        super.onResumed()
        // -99999: subscription component, -99998: clap house component
        if (needRefreshSubscribe) {
            // indexOfFirst gives -1 when no item has the type, and takeIf turns that into null so
            // nothing is notified. The static flag is set before notifyItemChanged so the
            // component sees it when it is re-bound.
            adapter?.data?.indexOfFirst { it.componentType == -99999 }?.takeIf { it >= 0 }?.let {
                SubscriptionComponent.refresh = true
                adapter?.notifyItemChanged(it)
            }
        }
        // Reset outside the check, so a pending flag is dropped even when the component is not in
        // the list.
        needRefreshSubscribe = false

        if (needRefreshClapHouse) {
            adapter?.data?.indexOfFirst { it.componentType == -99998 }?.takeIf { it >= 0 }?.let {
                ClapHouseComponent.refresh = true
                adapter?.notifyItemChanged(it)
            }
        }
        needRefreshClapHouse = false
    }

    private fun getData() {
        // The callback finishes the refresh first, so the pull indicator stops on both success and
        // failure.
        PartitionApi.getDiscoverComponentInfo { ok, it, _ ->
            refreshLayout?.finishRefresh()
            // Null entries are dropped before inflation.
            if (ok && !it.isNullOrEmpty()) {
                loadingView?.setMode(DisplayMode.NORMAL)
                adapter?.let { a ->
                    NestComponentInflater.inflateByDiscovery(a, it.filterNotNull())
                }
            } else {
                // 请求成功但无数据，清空列表
                if (ok) adapter?.notifyClear()

                // On failure the current list is kept, and no-data is shown only when the adapter
                // holds nothing.
                if (adapter?.data.isNullOrEmpty())
                    loadingView?.setMode(DisplayMode.NO_DATA)
            }
        }
    }

    /**
     * Given to the adapter in initView.
     */
    private val pageTitle = "discover_3_0_0"

    override val pageName = "video_hot_channels"
}

/*
 * Loads the discover page's component list from PartitionApi into a NestRecyclerAdapter and moves
 * the loading view between loading, normal and no-data states. The first load, pull-to-refresh and
 * a tap on the loading view all go through getData. Subscribe and follow events from the bus only
 * set flags. The next onResumed reads those flags, sets a refresh flag on SubscriptionComponent or
 * ClapHouseComponent and re-binds that one row. onDestroyed clears the adapter and unregisters
 * from the bus.
 */
package com.zj.rebuild.partition.fragments

import android.annotation.SuppressLint
import android.view.View
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.zj.loading.BaseLoadingView
import com.zj.loading.DisplayMode
import com.zj.provider.base.BaseFragment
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

/**
 * 发现页
 */
@PageName(value = "discover")
@SuppressLint("MissingSuperCall")
class DiscoverFragment : BaseFragment() {

	private var refreshLayout: RefreshLayout? = null
	private var nsRv: NestRecyclerView? = null
	private var loadingView: BaseLoadingView? = null

	private var adapter: NestRecyclerAdapter? = null

	/**
	 * Set by bus events and read, then reset, in onResumed. A change seen while the page is hidden
	 * is therefore acted on once, when the page is shown again.
	 */
	private var needRefreshSubscribe = false
	private var needRefreshClapHouse = false

	private val pageTitle = "discover_3_0_0"


	override val mLayoutId: Int = R.layout.fr_discover

	override fun initData() {
		loadingView?.setMode(DisplayMode.LOADING)

		getData()
	}

	override fun initView(rootView: View) {
		refreshLayout = find(R.id.discover_subscribe_rl)
		nsRv = find(R.id.discover_subscribe_nest_rv)
		loadingView = find(R.id.discover_subscribe_blv)

		adapter = NestRecyclerAdapter.create(nsRv)
		adapter?.setPageTitle(pageTitle)

		nsRv?.adapter = adapter
	}

	override fun setListener() {
		refreshLayout?.setOnRefreshListener {
			getData()
		}
		// A tap on the loading view goes through initData, so the loading state is shown again
		// before the reload.
		loadingView?.setOnTapListener { initData() }
	}

	protected override fun onCreate() {
		super.onCreate()
		Bus.observe<SubscribeButton.SubscribeStateEvent>().subscribe {
			needRefreshSubscribe = true
		}.registerInBus(this)

		Bus.observe<FollowButton.FollowStateEvent>().subscribe {
			needRefreshClapHouse = true
		}.registerInBus(this)


	}

	protected override fun onDestroyed() {
		adapter?.notifyClear()
		Bus.unregister(this)
		super.onDestroyed()
	}

	protected override fun onResumed() {
		super.onResumed()
		if (needRefreshSubscribe) {
			// indexOfFirst yields -1 when no component has this type, and takeIf drops that case
			// so nothing is refreshed. The flag below is still cleared, so the event is not
			// retried on a later resume.
			val position = adapter?.getData()?.let { data ->
				adapter?.run {
					data.indexOfFirst { component -> component.componentType == -99999 }
				}
			}
			position?.takeIf { it >= 0 }?.let {
				SubscriptionComponent.setRefresh(true)
				adapter?.notifyItemChanged(it)
			}
		}
		needRefreshSubscribe = false

		if (needRefreshClapHouse) {
			val position = adapter?.getData()?.let { data ->
				adapter?.run {
					data.indexOfFirst { component -> component.componentType == -99998 }
				}
			}
			position?.takeIf { it >= 0 }?.let {
				ClapHouseComponent.setRefresh(true)
				adapter?.notifyItemChanged(it)
			}

		}
		needRefreshClapHouse = false

	}

	/**
	 * finishRefresh runs on every result. A failed call keeps the current rows, while a successful
	 * empty list clears them. NO_DATA is shown only when the adapter ends up empty, so a failed
	 * refresh over loaded rows leaves them visible.
	 */
	private fun getData() {
		PartitionApi.getDiscoverComponentInfo { success, componentInfoList, _ ->
			refreshLayout?.finishRefresh()
			if (success && !componentInfoList.isNullOrEmpty()) {
				loadingView?.setMode(DisplayMode.NORMAL)
				adapter?.let {
					NestComponentInflater.inflateByDiscovery(it, componentInfoList)
				}
			} else {
				if (success) adapter?.notifyClear()
				if (adapter?.data.isNullOrEmpty()) {
					loadingView?.setMode(DisplayMode.NO_DATA)
				}
			}
		}
	}
}

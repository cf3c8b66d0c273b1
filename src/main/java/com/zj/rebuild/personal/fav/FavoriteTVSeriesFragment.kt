/*
 * Loads and shows a paged list of favorited series, using a loading view for empty and offline
 * states and lastId as the cursor for further pages. onCreate finds the views, sets up
 * RvDispatchers with this fragment's type, and subscribes to favorite-state events. Those events
 * collect unfavorited ids, which onResumed filters out of the list. Subclasses override type,
 * pageTitle and the two-argument request to switch the list and endpoint.
 */
package com.zj.rebuild.personal.fav

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.zj.loading.BaseLoadingView
import com.zj.loading.DisplayMode
import com.zj.provider.base.BaseAnalyticTabFragment
import com.zj.provider.service.partition.api.PartitionApi
import com.zj.provider.service.partition.beans.BaseSeriesInfo
import com.zj.provider.service.partition.beans.ComponentConfigDataInfo
import com.zj.provider.service.partition.beans.ComponentContentInfo
import com.zj.rebuild.R
import com.zj.rebuild.partition.data.RvDispatchers
import com.zj.rebuild.partition.widget.FavoriteSeriesButton
import com.zj.views.list.refresh.layout.RefreshLayout

@SuppressLint("MissingSuperCall")
open class FavoriteTVSeriesFragment : BaseAnalyticTabFragment() {
  internal var dispatchers: RvDispatchers? = null
  internal var refreshLayout: RefreshLayout? = null
  internal var loadingView: BaseLoadingView? = null
  open val pageTitle: String
    get() = "favorite_tv_series"

  override val pageName: String
    get() = pageTitle

  override fun getView(inflater: LayoutInflater, container: ViewGroup?): View {
    return inflater.inflate(R.layout.fragment_favorite_series, container, false)
  }

  open val type: Int
    get() = 2
  /**
   * Cursor for the next page. A value of 0 requests the first page, and each successful response
   * resets it.
   */
  internal var lastId = 0

  // series unfavorited while away; dropped from the list on resume
  private val needRemove = linkedSetOf<Int>()
  /**
   * Guards initData so that only its first call issues the initial refresh.
   */
  private var isRequest = false
  fun initData() {
    if (!isRequest) {
      request(true)
      isRequest = true
    }
  }

  override fun onCreate() {
    super.onCreate()
    loadingView = getView()?.findViewById(R.id.favorite_series_loading_view)
    refreshLayout = getView()?.findViewById(R.id.favorite_series_refresh_Layout)
    val recyclerView =
      getView()?.findViewById<RecyclerView>(R.id.favorite_series_recycler_view)
    dispatchers = RvDispatchers()
    dispatchers?.update(
      type, recyclerView, ComponentConfigDataInfo.make(false)
    )
    loadingView?.setOnTapListener {
      loadingView?.setMode(DisplayMode.LOADING)
      request(true)
    }
    // A targetState of 1 means the series was favorited again, which cancels a pending removal.
    // Any other state queues the id. The subscription is registered against this fragment.
    Bus.observe<FavoriteSeriesButton.SeriesFavoriteStateEvent>().subscribe {
      if (it.targetState == 1) {
        needRemove.remove(it.seriesId)
      } else {
        needRemove.add(it.seriesId)
      }
    }.registerInBus(this)
  }

  override fun onResumed() {
    super.onResumed()
    // For example, if series 3 and 9 were unfavorited, their rows are dropped and the set is
    // cleared. If that empties the list, NO_DATA is shown.
    if (needRemove.isNotEmpty()) {
      val arrayList = dispatchers
        ?.data
        ?.filter {
          val id = it?.seriesRespEn?.seriesId
          !needRemove.contains(id)
        }
      dispatchers?.change(arrayList)
      needRemove.clear()
      if (dispatchers?.data.isNullOrEmpty()) {
        loadingView?.visibility = View.VISIBLE
        loadingView?.setMode(DisplayMode.NO_DATA)
      }
    }
  }

  fun request(refresh: Boolean) {
    // A refresh starts from cursor 0, while a load-more continues from lastId.
    this.request(
      if (refresh) 0 else lastId
    ) { success, data ->
      if (success) {
        // A refresh that returns no items shows NO_DATA. An empty load-more page only marks the
        // refresh layout as having no more data.
        if (data.isNullOrEmpty()) {
          if (refresh) {
            loadingView?.visibility = View.VISIBLE
            loadingView?.setMode(DisplayMode.NO_DATA)
          } else {
            refreshLayout?.setNoMoreData(true)
          }
        } else {
          loadingView?.visibility = View.GONE
          loadingView?.setMode(DisplayMode.NONE)
        }
        // The next cursor is the last item's seriesId. For example, a page ending at
        // 57 makes the next request use 57. An empty load-more page keeps the old cursor.
        lastId = data?.lastOrNull()?.seriesId ?: (if (refresh) 0 else lastId)

        // Wraps each series, tagged with this fragment's type, before handing the page to
        // dispatchers together with the success flag.
        val datas = arrayListOf<ComponentContentInfo>()
        data?.forEach {
          datas.add(ComponentContentInfo().apply {
            seriesRespEn = it
            dataType = type
          })
        }
        dispatchers?.dispatchComponentVideoListData(datas, success)
        return@request
      }
      // On failure, the error view appears only when nothing is listed yet, so a failed load-more
      // keeps the existing rows.
      if (dispatchers?.itemCount == 0) {
        loadingView?.visibility = View.VISIBLE
        loadingView?.setMode(DisplayMode.NO_NETWORK)
      }
    }
  }

  /**
   * This is the default endpoint. Subclasses override it to fetch a different list with the same
   * callback shape.
   */
  open fun request(id: Int, response: (Boolean, List<BaseSeriesInfo>?) -> Unit) {
    PartitionApi.getUserFavTVSeriesList(id, response)
  }
}

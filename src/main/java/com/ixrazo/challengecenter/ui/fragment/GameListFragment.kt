/*
 * Game home screen that shows a scratcher list, a three-column special-games grid, recently played
 * games, a config-driven banner and the user's coin and cash balances. onResumed starts loading
 * only when no index is cached. determineWhetherLoad first obtains a game token when LoginUtils
 * holds none, then asks GameListPresenter for the game index, and the results come back through
 * the GameListView callbacks implemented here. onGameIndexResult hands the CDN list to
 * GamePackService and fills the adapters. A game tap deploys a zip package through GamePackService
 * and opens the extracted index.html through GameClickHelper. The companion's mGameIndexBean and
 * LoginUtils' token and balances are the state shared between these steps.
 */
package com.ixrazo.challengecenter.ui.fragment

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.ixrazo.baselibrary.common.ElvaRixConstant
import com.ixrazo.baselibrary.event.JumpToMainEvent
import com.ixrazo.baselibrary.event.RefreshMoneyTextEvent
import com.ixrazo.baselibrary.ext.router.startAct
import com.ixrazo.baselibrary.ext.setNotGone
import com.ixrazo.baselibrary.utils.CCNewAnalyze
import com.ixrazo.baselibrary.utils.DialogShowUtils
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.MoneyFormatUtils
import com.ixrazo.baselibrary.utils.SensorUtils
import com.ixrazo.baselibrary.utils.ToastUtils
import com.ixrazo.baselibrary.widgets.ScrollingDigitalAnimation
import com.ixrazo.baselibrary.widgets.ViewLoading
import com.ixrazo.baselibrary.widgets.dialog.ServerDownPromptDialogView
import com.ixrazo.challengecenter.R
import com.ixrazo.challengecenter.data.CCGameBoxStore
import com.ixrazo.challengecenter.data.db.RecentGame
import com.ixrazo.challengecenter.data.db.RecentGame_
import com.ixrazo.challengecenter.data.protocol.GameIndexBean
import com.ixrazo.challengecenter.data.protocol.LuckTimeBannerBean
import com.ixrazo.challengecenter.presenter.GameListPresenter
import com.ixrazo.challengecenter.presenter.view.GameListView
import com.ixrazo.challengecenter.ui.act.GameCategoryListActivity
import com.ixrazo.challengecenter.ui.adapter.GameListAdapter
import com.ixrazo.challengecenter.ui.adapter.GameRecentAdapter
import com.ixrazo.challengecenter.ui.adapter.GameSpecificAdapter
import com.ixrazo.challengecenter.ui.utils.GameAnalytic
import com.ixrazo.challengecenter.ui.utils.GameClickHelper
import com.ixrazo.challengecenter.ui.widget.GameTaskWidget
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.listener.OnBannerListener
import com.zj.analyticSdk.expose.ExposeUtils
import com.zj.analyticSdk.expose.p.BaseExposeIn
import com.zj.analyticSdk.expose.p.ViewPager2ExposeIn
import com.zj.browse.GameDeploy
import com.zj.browse.GamePackService
import com.zj.browse.WebViewLoader
import com.zj.browse.proctol.MultiWebIn
import com.zj.rebuild.router.BannerRouter
import com.zj.browse.view.WebLoadingPop
import com.zj.loading.BaseLoadingView
import com.zj.loading.DisplayMode
import com.zj.provider.analytic.CAUtl
import com.zj.provider.base.BaseAnalyticLinkageFragment
import com.zj.provider.common.banner.BannerLocation
import com.zj.provider.common.banner.BaseBannerAdapter
import com.zj.provider.service.common.CommonApi
import com.zj.provider.service.common.bean.BannerConfigBean
import com.ixrazo.challengecenter.data.protocol.GameUserLoginBean
import com.zj.provider.service.home.treasure.bean.LuckTimeListBean
import com.zj.sensorsdata.analytics.android.sdk.custom.PageName
import com.zj.views.list.refresh.layout.RefreshLayout
import io.objectbox.kotlin.greater
import io.objectbox.query.QueryBuilder
import rx.functions.Action1

@PageName(value = "game")
class GameListFragment : BaseAnalyticLinkageFragment(), GameListView, OnBannerListener<BannerConfigBean>, MultiWebIn {
  /**
   * Members here belong to the class rather than one fragment instance, so the cached index
   * outlives a recreated fragment.
   */
  companion object {
    const val TAG = "GameListFragment"
    val UM_TAG = "Game"
    /**
     * Last index result, null included: initData renders it at once and onResumed skips the
     * network load while it is non-null.
     */
    var mGameIndexBean: GameIndexBean? = null
  }

  override val mLayoutId: Int = R.layout.challenge_game_activity_layout

  private val mLayoutManager: LinearLayoutManager by lazy { LinearLayoutManager(requireActivity()) }
  /**
   * Grid with three columns for the special games.
   */
  private val mGameSpecificLayoutManager: GridLayoutManager by lazy { GridLayoutManager(requireActivity(), 3) }
  private val mAdapter: GameListAdapter by lazy { GameListAdapter() }
  private val mGameSpecificAdapter: GameSpecificAdapter by lazy { GameSpecificAdapter() }
  private val mGameRecentAdapter: GameRecentAdapter by lazy { GameRecentAdapter() }
  /**
   * Created eagerly but unusable until initView assigns its view and context.
   */
  private val mPresenter: GameListPresenter = GameListPresenter()
  private val mLuckTimeRecyclerView: RecyclerView by lazy { mRootView.findViewById<RecyclerView>(R.id.mLuckTimeRecyclerView) }
  private val mGameSpecificRecyclerView: RecyclerView by lazy { mRootView.findViewById<RecyclerView>(R.id.mGameSpecificRecyclerView) }
  private val mGameRecentRecyclerView: RecyclerView by lazy { mRootView.findViewById<RecyclerView>(R.id.mRecentGameRecyclerView) }
  private val mGameRefresh: RefreshLayout by lazy { mRootView.findViewById<RefreshLayout>(R.id.mGameRefresh) }
  private val mLoadingView: BaseLoadingView by lazy { mRootView.findViewById<BaseLoadingView>(R.id.challenge_game_blv) }
  private val mGameTaskWidget: GameTaskWidget by lazy { mRootView.findViewById<GameTaskWidget>(R.id.mGameTaskWidget) }
  private val mSpark: ScrollingDigitalAnimation by lazy { mRootView.findViewById<ScrollingDigitalAnimation>(R.id.mSpark) }
  private val mDollar: ScrollingDigitalAnimation by lazy { mRootView.findViewById<ScrollingDigitalAnimation>(R.id.mDollar) }
  private val mSparkIm: ImageView by lazy { mRootView.findViewById<ImageView>(R.id.mSparkIm) }
  private val mDollarIm: ImageView by lazy { mRootView.findViewById<ImageView>(R.id.mDollarIm) }
  private val mGoBack: ImageView by lazy { mRootView.findViewById<ImageView>(R.id.mGoBack) }
  private val mGameRecentLayout: View by lazy { mRootView.findViewById<View>(R.id.mGameRecentLayout) }
  private val mRecentGameRecyclerViewRightCover: View by lazy { mRootView.findViewById<View>(R.id.mRecentGameRecyclerViewRightCover) }
  private val mGameCategoryList: View by lazy { mRootView.findViewById<View>(R.id.mGameCategoryList) }
  private val mGameBookView: View by lazy { mRootView.findViewById<View>(R.id.mGameCredentialsView) }
  private lateinit var ivPlayTime:ImageView
  /**
   * Stays null until onGameIndexResult copies LoginUtils.novelUrl; while null, a click on the book
   * view does nothing.
   */
  private var mBookUrl: String? = null
  /**
   * Lazy because it needs the activity, so it must not be touched before the fragment is attached.
   */
  internal val mGameHelper: GameClickHelper by lazy {
    GameClickHelper(
      requireActivity(),
      this
    )
  }
  private val mUserAvatar: ImageView by lazy { mRootView.findViewById<ImageView>(R.id.mUserAvatar) }



  /**
   * 判断是否需要请求数据
   */
  private fun determineWhetherLoad(isShow: Boolean) {
    // The full-screen loading state appears only when isShow is true; pull-to-refresh passes false
    // and relies on the refresh header instead.
    if (isShow) mLoadingView.setMode(DisplayMode.LOADING)
    // With no game token, login runs first, and onGameUserLoginResult stores the token and then
    // calls getNetworkRequest, so the index request always follows the login.
    if (LoginUtils.mCCGameToken.isEmpty()) {
      mPresenter.gameUserLogin(LoginUtils.userId.toString(), LoginUtils.token)
    } else {
      getNetworkRequest()
    }
  }

  private fun getNetworkRequest() {
    mPresenter.gameIndex()
  }

  /**
   * Local data is shown first: recent games from the database, the cached index without a network
   * call, balances without animation, and then the banner config is requested.
   */
  override fun initData() {
    updateRecentGameData()
    mGameIndexBean?.let { onGameIndexResult(it) }
    updateSpark()
    getUserBannerConfig()
  }

  /**
   * 获取userbanner配置
   */
  private fun getUserBannerConfig() {
    // The banner is filled only on success with a non-empty list; on failure or an empty list it
    // keeps its layout state.
    CommonApi.getBannerConfig(BannerLocation.GAME.location) { isSuc, data, mseeage ->
      if (isSuc && data != null && data.isNotEmpty()) {
        startBanner(data)
      }
    }

  }

  override fun initView(rootView: View) {
    // The presenter reports back through mView, so this assignment must happen before any request
    // is made.
    mPresenter.mView = this
    activity?.let { mPresenter.context = it }
    mLuckTimeRecyclerView.layoutManager = mLayoutManager
    mLuckTimeRecyclerView.adapter = mAdapter
    // Nested scrolling is disabled so the list moves with its scrolling parent instead of
    // scrolling by itself.
    mLuckTimeRecyclerView.isNestedScrollingEnabled = false

    mGameSpecificRecyclerView.layoutManager = mGameSpecificLayoutManager
    mGameSpecificRecyclerView.adapter = mGameSpecificAdapter
    mGameSpecificRecyclerView.isNestedScrollingEnabled = false

    mGameRecentRecyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
    mGameRecentRecyclerView.adapter = mGameRecentAdapter

    //设置滑动监听，改变"Recent games"recyclerView的右阴影显示
    mGameRecentRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
      override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // Checked only once scrolling settles. With 5 recent games, last visible position 4 equals
        // size - 1 and the cover is hidden; at position 3 it stays visible.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
          val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
          val lastVisibleItem = layoutManager!!.findLastVisibleItemPosition()
          if (lastVisibleItem == mGameRecentAdapter.data.size - 1) {
            mRecentGameRecyclerViewRightCover.visibility = View.INVISIBLE
          } else {
            mRecentGameRecyclerViewRightCover.visibility = View.VISIBLE
          }
        }
      }
    })

    //返回
    requireView().findViewById<ImageView>(R.id.backIm)
      .setOnClickListener { requireActivity().finish() }



    // The avatar is circle-cropped and falls back to default_avatar if loading fails.
    Glide.with(requireContext()).load(LoginUtils.headpic).apply(RequestOptions().circleCrop())
      .error(R.drawable.default_avatar).into(mUserAvatar)
  }

  /**
   * 启动banner
   */
  private fun startBanner(data: List<BannerConfigBean>? = null) {
    // Made visible before it is configured; the lifecycle observer ties the banner to this
    // fragment, alongside the explicit start and stop in onResumed and onPaused.
    requireView().findViewById<Banner<BannerConfigBean, BaseBannerAdapter>>(R.id.mGameListMomentsBanner)?.setNotGone(true)
    requireView().findViewById<Banner<BannerConfigBean, BaseBannerAdapter>>(R.id.mGameListMomentsBanner)?.addBannerLifecycleObserver(this)
      ?.setAdapter(BaseBannerAdapter(data))
      ?.setOnBannerListener(this)
      ?.start()

    val bean: LuckTimeBannerBean? =
      requireView().findViewById<Banner<BannerConfigBean, BaseBannerAdapter>>(R.id.mGameListMomentsBanner).adapter.getData(0) as? LuckTimeBannerBean


  }

  @SuppressLint("SetTextI18n")
  override fun setListener() {
    // The coin number and coin icon open the wallet on its ClapCoins tab; the dollar number and
    // icon open its cash-out tab.
    mSpark.setOnClickListener { startAct("com.ixrazo.bountyboardcenter.ui.activity.MyWalletActivity", ElvaRixConstant.WALLET_PAGE_INDEX to ElvaRixConstant.WALLET_PAGE_INDEX_CLAPCOINS) }
    mDollar.setOnClickListener { startAct("com.ixrazo.bountyboardcenter.ui.activity.MyWalletActivity", ElvaRixConstant.WALLET_PAGE_INDEX to ElvaRixConstant.WALLET_PAGE_INDEX_CASH_OUT) }
    mSparkIm.setOnClickListener { startAct("com.ixrazo.bountyboardcenter.ui.activity.MyWalletActivity", ElvaRixConstant.WALLET_PAGE_INDEX to ElvaRixConstant.WALLET_PAGE_INDEX_CLAPCOINS) }
    mDollarIm.setOnClickListener { startAct("com.ixrazo.bountyboardcenter.ui.activity.MyWalletActivity", ElvaRixConstant.WALLET_PAGE_INDEX to ElvaRixConstant.WALLET_PAGE_INDEX_CASH_OUT) }
    // Task widget games load through showLoadGameDialog, which shows progress in a dialog rather
    // than in a list row.
    mGameTaskWidget.setOnGameTaskListener(object : GameTaskWidget.onGameTaskListener {
      override fun onGameClick(playItemBean: LuckTimeListBean) {
        showLoadGameDialog(playItemBean)
      }
    })

    // Exposure tracking for the banner's ViewPager2; pages whose adapter is not a BannerAdapter,
    // or whose item is not a LuckTimeBannerBean, yield null.
    ExposeUtils.with(this).trackViewPager2(requireView().findViewById<Banner<BannerConfigBean, BaseBannerAdapter>>(R.id.mGameListMomentsBanner).viewPager2, object : ViewPager2ExposeIn<LuckTimeBannerBean> {
      override fun getDataForViewPager2(pager: ViewPager2, position: Int, adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>): LuckTimeBannerBean? {
        return if (adapter is BannerAdapter<*, *>) {
          adapter.getData(position) as? LuckTimeBannerBean
        } else {
          null
        }
      }
    }, object : BaseExposeIn<LuckTimeBannerBean> {
      override fun onAttached(data: LuckTimeBannerBean?) {
      }

      override fun onDetached(data: LuckTimeBannerBean?) {
        super.onDetached(data)
      }
    })

    mGameBookView.setOnClickListener {
      // Opens only once a book URL is known, and passes the game token to the web page.
      if (mBookUrl != null) {
        CAUtl.clickButton("books", "recommend")
        WebViewLoader.portrait(this).withRealizationAnalytic("books", "visit_realization").setProps("books").url(mBookUrl!!).buildInjection("simple", "book").token(LoginUtils.mCCGameToken).build().openService()
      }

      //开始跳转书城
    }
    mGameCategoryList.setOnClickListener {
      //开始跳转全部分类页面
      CAUtl.clickButton("classification", "recommend")
      GameCategoryListActivity.start(requireContext(), 0, null)
    }
    // The position is reported 1-based, so the first recent game is sent as "1".
    mGameRecentAdapter.setOnItemClickListener { _, _, i ->
      (mGameRecentAdapter.data[i] as RecentGame).game?.let {
        GameAnalytic.clickGame(it, (i + 1).toString(), "Love games")
        mGameHelper.checkWebViewVersion(it)
      }
    }
    // Tapping the loading view retries with the full-screen loading state.
    mLoadingView.setOnTapListener { determineWhetherLoad(true) }
    // A refresh reloads the recent games, the index without full-screen loading, and the task
    // widget.
    mGameRefresh.setOnRefreshListener {
      updateRecentGameData()
      determineWhetherLoad(false)
      mGameTaskWidget.updateData()
    }
    // The click goes to GameClickHelper first, then the game_clicked event records the game's
    // name.
    mGameSpecificAdapter.setOnItemChildClickListener { _, view, i ->
      val data: LuckTimeListBean = mGameSpecificAdapter.data[i] as LuckTimeListBean
      mGameHelper.onGameClick(view,data)

      //game_clicked英文埋点事件
      val hashMap = mapOf(
        "game_key" to data.name
      )
      CCNewAnalyze.event("game_clicked", hashMap)
    }
    // Balance changes posted on the bus are animated; the subscription is tied to this fragment
    // and released by Bus.unregister in onDestroyed.
    Bus.bus
      .ofType(RefreshMoneyTextEvent::class.java)
      .subscribe(Action1 {
        updateSpark(true)
      }).registerInBus(this)

    mAdapter.setOnItemChildClickListener { _, view, position ->
      val rlDownload: LinearLayout = view.findViewById<LinearLayout>(R.id.mLuckyTimeDownloadingStatus)
      val pb: ProgressBar = rlDownload.findViewById<ProgressBar>(R.id.mLuckyTimeDownloadingProgressBar)
      val tvStatus: TextView = rlDownload.findViewById<TextView>(R.id.mLuckyTimeDownloadingStatusTextView)
      val data = mAdapter.data[position] as LuckTimeListBean

      // Playing needs at least 5000 coins; a visible progress row means a download is already
      // running for this item, so a second tap is ignored.
      if (LoginUtils.coinBalance >= 5000) {
        if (rlDownload.visibility == View.VISIBLE) {
          return@setOnItemChildClickListener
        }
        //开始下载游戏
        val timeStart: Long = System.currentTimeMillis()
        val url: String = data.url
        val key: String = url.split("/")[3]
        val path: String = "/packages/" + key + ".zip"
        GamePackService.deployGame(GameDeploy(requireActivity(),
          key, path,
          updateProgress = { message, current, max ->
            activity?.runOnUiThread {
              rlDownload.setNotGone(true)
              // A max of 0 means the total size is unknown, so the status message is shown.
              // Otherwise, with current 512000 and max 1024000, the bar shows 50 and the text
              // "500/1000" (integer kilobytes).
              if (max == 0L) {
                tvStatus.text = message
              } else {
                pb.progress = (current.toDouble() / max.toDouble() * 100).toInt()
                tvStatus.text = "${current.div(1024)}/${max.div(1024)}"
              }
            }
          },
          onError = {
            activity?.runOnUiThread { rlDownload.setNotGone(false); Toast.makeText(activity, it, Toast.LENGTH_LONG).show() }
          },
          onFinish = {
            activity?.runOnUiThread {
              rlDownload.setNotGone(false)
              // A copy of the bean points its url at the extracted index.html, so the list item
              // keeps its original URL.
              data.copy(url = "file:" + it.path + "/index.html").let { bean ->
                mGameHelper.checkWebViewVersion(bean)
              }
            }
          }
        ))
      } else {

        // Below the 5000-coin threshold only a toast is shown.
        ToastUtils.showAccountToast(requireActivity(), getString(R.string.Get_more_ClapCoins_to_play_scratcher))
      }
    }

  }

  override fun OnBannerClick(data: BannerConfigBean?, position: Int) {
    // Routing happens only while attached, with "game" as the source.
    activity?.let { BannerRouter.link(it, data, "game",this) }
  }

  /**
   * 更新最近玩的游戏
   */
  private fun updateRecentGameData() {
    //取10条退场记录,只显示七天内玩过的游戏,最多显示10条
    val box = CCGameBoxStore.userStore(requireContext()).boxFor(RecentGame::class.java)
    // 24*60*60*1000*7 = 604800000 ms (seven days), which fits in Int before being subtracted from
    // the Long time; results are ordered newest first.
    val query = box.query(RecentGame_.lastTime greater System.currentTimeMillis() - 24 * 60 * 60 * 1000 * 7).order(RecentGame_.lastTime, QueryBuilder.DESCENDING)
          .build()
    // Offset 0 with limit 10 caps the list at ten entries, and finally closes the query even if
    // find throws.
    val result = try { query.find(0, 10) } finally { query.close() }
    // With no recent games the whole section is hidden.
    if (result.size > 0) {
      mGameRecentLayout.visibility = View.VISIBLE
      mGameRecentAdapter.setNewData(result)
      mGameRecentAdapter.notifyDataSetChanged()
    } else {
      mGameRecentLayout.visibility = View.GONE
    }
  }

  /**
   * 更新金币,美元
   */
  private fun updateSpark(isChange: Boolean = false) {
    // Bus events take the update path; the initial fill passes the same value as both arguments of
    // setNumberString. Cash is stored in cents and formatted to two decimals.
    if (isChange) {
      mSpark.updateNumberString(LoginUtils.coinBalance.toString())
      val toDollars = MoneyFormatUtils.getTwoDecimalDollarsByCents(LoginUtils.centBalance)
      mDollar.updateNumberString(toDollars)
    } else {
      mSpark.setNumberString(LoginUtils.coinBalance.toString(), LoginUtils.coinBalance.toString())
      val toDollars = MoneyFormatUtils.getTwoDecimalDollarsByCents(LoginUtils.centBalance)
      mDollar.setNumberString(toDollars, toDollars)
    }
  }

  /**
   * 展示加载游戏框
   */
  private fun showLoadGameDialog(playItemBean: LuckTimeListBean) {
    // The click is logged before the package deployment starts.
    SensorUtils.addElementClickEvent("game_click", null, null, null, null, null, playItemBean.key, null)
    val timeStart: Long = System.currentTimeMillis()
    val url: String = playItemBean.url
    val key: String = url.split("/")[3]
    val path: String = "/packages/" + key + ".zip"
    GamePackService.deployGame(GameDeploy(requireActivity(),
      key, path,
      updateProgress = { message, current, max ->
        activity?.runOnUiThread {
          // The dialog appears on the first progress with a known total and is then updated in
          // place; 250 of 1000 shows "25 %".
          if (max != 0L) {
            val percent: String = (current.toDouble() / max.toDouble() * 100).toInt().toString()
            if (!ViewLoading.isDialogShowing()) {
              ViewLoading.show(context, "$percent %")
            } else {
              ViewLoading.showMessage("$percent %")
            }
          }

        }
      },
      onError = {
        activity?.runOnUiThread {
          Toast.makeText(activity, it, Toast.LENGTH_LONG).show()
          // On failure the dialog is closed and a load-failure event carries the error text; this
          // event is sent on the callback's thread, outside runOnUiThread.
          ViewLoading.dismiss(context)
        }
        SensorUtils.addElementClickEvent("game_load_fail", playItemBean.key, null, null, null, null, it, null)
      },
      onFinish = {
        activity?.runOnUiThread {
          // The dialog is dismissed before the game opens from its extracted index.html.
          ViewLoading.dismiss(context)
          playItemBean.copy(url = "file:" + it.path + "/index.html").let { bean ->
            mGameHelper.checkWebViewVersion(bean)
          }
        }
      }
    ))
  }

  /**
   * GameListView
   */

  override fun onError(message: String, tag: Int) {
    super.onError(message, tag)
  }

  /**
   * The server-down dialog is shown only when DialogShowUtils allows it for LoginUtils.gameStatus;
   * its game action sends JumpToMainEvent(0).
   */
  override fun onGameIndexErrResult() {
    if (DialogShowUtils.isShow(LoginUtils.gameStatus)) activity?.let {
      ServerDownPromptDialogView(it, ServerDownPromptDialogView.SERVER_DOWN_PROMPT_TYPE_GAME, object : ServerDownPromptDialogView.ServerDownPromptListener {
        override fun clickGame() {
          Bus.send(JumpToMainEvent(0))
        }
      }).show()
    }
  }

  /**
   * The refresh stops and the result is cached even when null. A missing cdnList leaves
   * mGameIndexBean null or without a CDN list, shows NO_DATA and returns before the adapters are
   * touched.
   */
  override fun onGameIndexResult(data: GameIndexBean?) {
    mGameRefresh.finishRefresh()
    mGameIndexBean = data
    if (data?.cdnList == null) {
      mLoadingView.setMode(DisplayMode.NO_DATA);return
    }

    // GamePackService gets the CDN list here, before any deployGame call from the game clicks.
    GamePackService.init(data.cdnList)

    mLoadingView.setMode(DisplayMode.NORMAL)
    // An empty or null section keeps the adapter's previous data instead of clearing it.
    if (!data.scratcher.isNullOrEmpty()) mAdapter.setNewData(data.scratcher)
    if (!data.special.isNullOrEmpty()) mGameSpecificAdapter.setNewData(data.special)

    mBookUrl = LoginUtils.novelUrl
  }

  /**
   * Any list error stops the refresh and shows the no-network state.
   */
  override fun onGameListErrorResult(isNetworkError: Boolean) {
    mGameRefresh?.finishRefresh()
    mLoadingView.setMode(DisplayMode.NO_NETWORK)
  }

  override fun onGameUserLoginResult(bean: GameUserLoginBean?) {
    // A null bean stores an empty token, so the next determineWhetherLoad logs in again; the index
    // request is still sent now.
    LoginUtils.mCCGameToken = bean?.token ?: ""
    getNetworkRequest()
  }


  /**
   * Hides the web loading popup that onLoading shows.
   */
  override fun onLoaded() {
    WebLoadingPop.dismiss()
  }

  override fun onLoading() {
    WebLoadingPop.show(activity)
  }

  override val pageName: String
    get() = "Game"

  /**
   * Releases the bus subscription made in setListener and destroys the banner, if the view still
   * exists.
   */
  override fun onDestroyed() {
    super.onDestroyed()
    Bus.unregister(this)
    view?.findViewById<Banner<BannerConfigBean, BaseBannerAdapter>>(R.id.mGameListMomentsBanner)?.destroy()
  }

  override fun onPaused() {
    super.onPaused()
    // The banner stops while paused and restarts in onResumed.
    view?.findViewById<Banner<BannerConfigBean, BaseBannerAdapter>>(R.id.mGameListMomentsBanner)?.stop()
  }

  override fun onResumed() {
    super.onResumed()
    // The index loads only when nothing is cached. The task widget and the recent games reload on
    // every resume, so a game just played appears when returning here.
    if (mGameIndexBean == null) determineWhetherLoad(true)
    view?.findViewById<Banner<BannerConfigBean, BaseBannerAdapter>>(R.id.mGameListMomentsBanner)?.start()
    mGameTaskWidget.updateData(true)
    updateRecentGameData()
  }

}

/*
 * Shows a paged, pull-to-refresh list of uploaded clips with inline video players, and handles
 * each row's actions: share, a "more" menu for download and delete, a group link, a promotion tip
 * and opening the details screen. The presenter returns pages through onVideoUploadListResult and
 * onVideoUploadListErrorResult. These merge each page with locally cached uploads, advance
 * mPageNum and switch the multi-state view between loading, content, empty and error. Taps on rows
 * reach onItemChildClick, which places popups against the tapped row and sends menu choices back
 * through CommonMyClipMoreUtils callbacks into the presenter. Players pause, resume or are
 * released as the lifecycle and row attachment change, and a bus subscription copies share counts
 * and favorites from the details screen.
 */
package com.ixrazo.browsecenter.ui.fragment

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Message
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.jzvd.JZMediaManager
import cn.jzvd.Jzvd
import cn.jzvd.JzvdMgr

import com.ajguan.library.EasyRefreshLayout
import com.ajguan.library.LoadModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.ixrazo.baselibrary.common.BaseApplication
import com.ixrazo.baselibrary.common.ElvaRixConstant
import com.ixrazo.baselibrary.common.GlobalShareConfig
import com.ixrazo.baselibrary.data.protocol.CcReViewDownLoadBean
import com.ixrazo.baselibrary.data.protocol.DailyClipsBeanEntity
import com.ixrazo.baselibrary.ext.applicationStorageAuthority
import com.ixrazo.baselibrary.ext.router.intentFor
import com.ixrazo.baselibrary.ext.router.startAct
import com.ixrazo.baselibrary.ext.setVisible
import com.ixrazo.baselibrary.ext.startLoading
import com.ixrazo.baselibrary.ui.fragment.BaseMvpFragment
import com.ixrazo.baselibrary.utils.CommonDialogUtils
import com.ixrazo.baselibrary.utils.DoubleClickUtils
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.SensorUtils
import com.ixrazo.baselibrary.utils.StringUtils
import com.ixrazo.baselibrary.utils.UploadCacheUtils
import com.ixrazo.baselibrary.utils.getRemarksTag
import com.ixrazo.baselibrary.widgets.CustomPopWindow
import com.ixrazo.baselibrary.widgets.RefreshHeaderView
import com.ixrazo.baselibrary.widgets.dialog.GoldCoinValueRuleFragment
import com.ixrazo.baselibrary.widgets.dialog.base.MyClipVideoDeleteDialogView
import com.ixrazo.baselibrary.widgets.stateview.CcMultiStateView
import com.ixrazo.browsecenter.R
import com.ixrazo.browsecenter.data.protocol.MyClipsBean
import com.ixrazo.browsecenter.data.protocol.VideoRemoveReqBean
import com.ixrazo.browsecenter.injection.component.DaggerMyUpLoadAllComponent
import com.ixrazo.browsecenter.injection.module.MyUpLoadAllModule
import com.ixrazo.browsecenter.presenter.MyUpLoadAllPresenter
import com.ixrazo.browsecenter.presenter.view.MyUpLoadAllView
import com.ixrazo.browsecenter.ui.adapter.MyClipsAllAdapter
import com.ixrazo.browsecenter.utils.BrowseDialogShowUtils
import com.ixrazo.browsecenter.utils.MyUpLoadScrollListener
import com.ixrazo.claptube.sharelibrary.CallBack
import com.ixrazo.claptube.sharelibrary.IShare
import com.ixrazo.claptube.sharelibrary.Intercept
import com.ixrazo.claptube.sharelibrary.ShareFactory
import com.ixrazo.provider.common.EventConstant
import com.ixrazo.provider.event.VideoDetailsSynEvent
import com.ixrazo.provider.utils.CommonMyClipMoreUtils
import com.ixrazo.provider.widgets.CCPlayer
import com.ixrazo.sharemiddleware.OnDevShareInfoCallBack
import com.ixrazo.sharemiddleware.Share

import kotlinx.android.synthetic.main.browse_my_upload_all_fragment_layout.*

import zendesk.support.guide.ViewArticleActivity

/**
 *
 * des: 我的-上传-全部
 */

class MyUpLoadAllFragment : BaseMvpFragment<MyUpLoadAllPresenter>(), MyUpLoadAllView,
    BaseQuickAdapter.OnItemChildClickListener,
    CommonMyClipMoreUtils.CommonMyClipMoreUtilsListener,
    MyClipVideoDeleteDialogView.OnVideoDeleteListener, EasyRefreshLayout.EasyEvent,
    BaseQuickAdapter.RequestLoadMoreListener, MyClipsAllAdapter.MyClipsAllAdapterListener,
    RecyclerView.OnChildAttachStateChangeListener, View.OnClickListener,
    MyUpLoadScrollListener.SuspendCurListener {
        override fun getLayoutId(): Int =
                R.layout.browse_my_upload_all_fragment_layout
                 /**
                  * Builds this screen's Dagger component, injects it, then sets the presenter's
                  * mView to this fragment, so the presenter's result callbacks below reach this
                  * instance. The presenter calls made from initData rely on this wiring.
                  */
                 override fun injectComponent() {
        DaggerMyUpLoadAllComponent.builder().activityComponent(activityComponent)
        .myUpLoadAllModule(MyUpLoadAllModule()).build().inject(this)
        mPresenter.mView = this
        }
    
            /**
             * Lazy because it needs the hosting activity; it is first created when initView
             * assigns it to the list.
             */
            private val mLayoutManager by lazy {
              LinearLayoutManager(requireActivity())
            }

          

            /**
             * Action row of the item last measured by getPopLinePoint. getPopWindow anchors the
             * more-menu to it, so getPopLinePoint must have assigned it first, or the lateinit
             * access throws.
             */
            private lateinit var mMyClipsActionLayout: LinearLayout
            /**
             * The fragment is passed in as the adapter's listener, which is how
             * startWindowFullscreen and startWindowFullscreenDes get called.
             */
            private val mAdapter by lazy {
              MyClipsAllAdapter(this)
            }
          
            /**
             * Binds the list to its layout manager and adapter, sets the refresh header and starts
             * the share-count bus subscription.
             */
            override fun initView() {
              mMyClipsAllRecyclerView.layoutManager=mLayoutManager
            
          
              mMyClipsAllRecyclerView.adapter=mAdapter
          
              mMyClipsAllRefresh.setRefreshHeadView(RefreshHeaderView(requireActivity()))
              // The refresh layout's own load-more is turned off; paging runs through the
              // adapter's load-more listener registered in setListener.
              mMyClipsAllRefresh.setLoadMoreModel(LoadModel.NONE)
              subscribeVideoDetailsSyn()
             // The gold-coin rule dialog appears only while this LoginUtils flag is false. The
             // flag is set before the dialog is shown, so it is not shown on later visits.
             if(! LoginUtils.uploadGoldCoinValueRule){
             LoginUtils.uploadGoldCoinValueRule=true
             showVideoStatusesRule()
             }
            }
          
            /**
             * Registers this fragment for row child clicks, more-menu choices, pull-to-refresh,
             * adapter load-more, row attach/detach and scroll callbacks. The retry buttons inside
             * the error and network-error state views are looked up by id with safe calls, so a
             * missing state view or button just skips its listener.
             */
            override fun setListener() {
            mAdapter.onItemChildClickListener=this
            mCommonMyClipMoreUtils.setCommonMyClipMoreUtilsListener(this)
            mMyClipsAllRefresh.addEasyEvent(this)
            mAdapter.setOnLoadMoreListener(this, mMyClipsAllRecyclerView)
            mMyClipsAllRecyclerView.addOnChildAttachStateChangeListener(this)
            mMyClipsAllRecyclerView.addOnScrollListener(myUpLoadScrollListener)
            mMyClipsAllStateView.getView(CcMultiStateView.ViewState.NETWORK_ERROR)
                    ?.findViewById<View>(R.id.mCommonNetWorkErrorDetectedWitheBtn)
                    ?.setOnClickListener(this)
            mMyClipsAllStateView.getView(CcMultiStateView.ViewState.ERROR)
                    ?.findViewById<View>(R.id.mCommonUnknownErrorDetectedWitheBtn)
                    ?.setOnClickListener(this)
            }
          
            /**
             * The first load starts at page 0 and passes true, so the loading view appears while
             * the list has no content.
             */
            override fun initData() {
              mPageNum=0
              getDataFromNet(true)
              //添加底部空白占位的View,用于内容少时，设置占位，空白布局
              addFootView()
            }
        
             /**
              * Inflates the footer with the list as parent but without attaching it, so it gets
              * the list's layout params. Since this is called from initData, it adds one footer
              * per initData call.
              */
             private fun addFootView() {
                   val view = layoutInflater.inflate(R.layout.browse_upload_blank_foot_item, mMyClipsAllRecyclerView, false)
                  mAdapter.addFooterView(view)
             }

            /**
             * Index of the next page to request. It is reset to 0 on each refresh and goes up by
             * one per non-empty page, so after pages 0 and 1 arrive it is 2.
             */
            private var mPageNum = 0
          
            /**
             * Handles one page of results. isRefresh decides whether the page replaces the current
             * rows or is appended to them. The load-more state is then set from the page size.
             */
            override fun onVideoUploadListResult(bean: MyClipsBean, isRefresh: Boolean) {
              // An empty page ends load-more. On a refresh it also clears the rows. The empty
              // state is shown only if no rows remain, so an empty follow-up page leaves the rows
              // already loaded in place.
              if (bean.content.isNullOrEmpty()) {
                if (mAdapter.isLoading) {
                  mAdapter.loadMoreEnd()
                }
                if (isRefresh) {
                  mMyClipsAllRefresh.refreshComplete()
                  mAdapter.data.clear()
                  mAdapter.notifyDataSetChanged()
                }
                if (mAdapter.data.isNullOrEmpty())
                  mMyClipsAllStateView.viewState = CcMultiStateView.ViewState.EMPTY
                return
              }
              // Any non-empty page switches the state view back to content, for example after an
              // earlier error or empty state.
              if (mMyClipsAllStateView.viewState != CcMultiStateView.ViewState.CONTENT) {
                mMyClipsAllStateView.viewState = CcMultiStateView.ViewState.CONTENT
              }
              // On a refresh the old rows are cleared before the new page is added, so page 0
              // replaces the list instead of being appended to it.
              if (isRefresh) {
                mMyClipsAllRefresh.refreshComplete()
                mAdapter.data.clear()
                mAdapter.notifyDataSetChanged()
              }
             // 合并本地缓存的上传数据
              val listData = UploadCacheUtils.getMergedList(bean.content)
              // Appends the page after UploadCacheUtils has merged it with locally cached uploads.
              // The page counter moves on only here, never on an empty or failed page.
              mAdapter.addData(listData)
              mPageNum++
              if (bean.content.size < 15) {//根据设置的 page size  判断是否要加载更多
                // A page shorter than the requested 15 ends paging: 9 items call loadMoreEnd,
                // while exactly 15 keep paging open. The next request then comes back empty and is
                // handled by the empty branch above.
                mAdapter.loadMoreEnd()
              } else {
                mAdapter.loadMoreComplete()
              }
            }
          
            /**
             * A failed load-more is marked as failed, and the refresh spinner always stops. The
             * error view replaces the list only when no rows are loaded. A network error shows
             * NETWORK_ERROR and any other failure shows ERROR, and the retry buttons of both are
             * wired to onClick.
             */
            override fun onVideoUploadListErrorResult(isNetWorkErr: Boolean) {
              if (mAdapter.isLoading) {
                mAdapter.loadMoreFail()
              }
              mMyClipsAllRefresh.refreshComplete()
              if (mAdapter.data.isNullOrEmpty())
              mMyClipsAllStateView.viewState =
                if (isNetWorkErr) CcMultiStateView.ViewState.NETWORK_ERROR else CcMultiStateView.ViewState.ERROR

            }
          
            override fun onAppOssVideoRemoveResult() {
            }
          
            override fun onAppOssVideoLogResult() {
            }
          
            override fun onSubmitLikeResult(msg: String?) {
            }
          
            override fun onSubmitNoLikeResult(msg: String?) {
            }
          
            fun onWatermarkResult(result: Int, progress: Int, id: Int) {
            }
          
            /**
             * An empty value from the download response sends the same id and picture URL to
             * resendJudgment. Otherwise startDownloading gets the returned value together with the
             * picture URL.
             */
            override fun onFileDownloadResult(bean: CcReViewDownLoadBean, picUrl: String, id: String) {
                val value = bean.value
                if (value.isNullOrEmpty()) {
                  resendJudgment(id, picUrl)
                } else {
                  startDownloading(bean.value, picUrl)
                }
              }

            /**
             * Public entry point for the watermark request. It is the same presenter call used by
             * the share and download paths, but without the storage permission step.
             */
            fun requestWatermark(sourceId: String, pic: String) {
                mPresenter.appOssWatermark(sourceId, pic)
              }

                /**
                 * Holds the promotion popup that is currently shown, so the delayed handler
                 * message can dismiss it. Each call to showPromotionPopWindow replaces it.
                 */
                private var mCollectPopView: CustomPopWindow? = null
              
                /**
                 * Called by MyUpLoadScrollListener with a view to anchor on. Shows the promotion
                 * tip there, then sets the LoginUtils tips flag to false.
                 */
                override fun returnCurPosition(view: View) {
                  showPromotionPopWindow(view)
                  LoginUtils.showUpLoadCenterTips = false
                }
              
                //展示促销信息
                private fun showPromotionPopWindow(view: View) {
                  // The content is inflated without a parent and shown without dimming the
                  // background. It is focusable and closes on an outside touch.
                  val contentView = LayoutInflater.from(
                    requireActivity()
                  ).inflate(R.layout.common_my_clip_promotion_tips_pop_layout, null)
                  mCollectPopView = CustomPopWindow.PopupWindowBuilder(requireActivity())
                            .setView(contentView)
                            .setFocusable(true)
                            .setOutsideTouchable(true)
                            .enableBackgroundDark(false)
                            .setBgDarkAlpha(0.0f)
                            .create()
                    // measure(0, 0) passes unspecified specs, which gives the content its natural
                    // height before it is shown, so its height can be used to place it.
                    contentView.measure(0, 0)
                   val locations = IntArray(2)
                    view.getLocationOnScreen(locations)
                   // Places the popup so its bottom sits at the anchor's top on screen, shifted
                   // down by 70 px. Example: anchor top at y=800 and content height 200 give y =
                   // 800 - 200 + 70 = 670. A delayed DELAYED_CLOSURE_POP message then closes it
                   // after DELAYED_CLOSURE_TIME, which is 3000 ms.
                   mCollectPopView?.showAtLocation(
                    view,
                    Gravity.NO_GRAVITY,
                    0,
                    locations[1] - contentView.measuredHeight + 70
                  )
                  // 设置延时关闭弹窗
                  mDisMissHandler.sendEmptyMessageDelayed(
                    DELAYED_CLOSURE_POP,
                    DELAYED_CLOSURE_TIME
                  )
                }
              
                private var DELAYED_CLOSURE_POP = 1010
                private var DELAYED_CLOSURE_TIME = 3000L
                /**
                 * Bound to the Looper of the thread that constructs the fragment. It only reacts
                 * to DELAYED_CLOSURE_POP. onDestroy and onUserInVisible remove pending messages,
                 * so the dismiss does not fire after the screen goes away.
                 */
                private val mDisMissHandler =
                  object : Handler() {
                    override fun handleMessage(msg: Message) {
                      if (msg.what == DELAYED_CLOSURE_POP) {
                        mCollectPopView?.dissmiss()
                      }
                    }
                  }

              /**
               * Finds the action row of the item at position and stores it for getPopWindow. Then
               * it records the row's top relative to the root layout and half the list height. The
               * row must be laid out, because the looked-up view is cast straight to LinearLayout.
               */
              private fun getPopLinePoint(position: Int) {
                val itemView =
                  mAdapter.getViewByPosition(
                    mMyClipsAllRecyclerView,
                    position,
                    R.id.myClipsAllActionLayout
                  )
                mMyClipsActionLayout = itemView as LinearLayout
                val itemLocations = intArrayOf(0, 0)
                mMyClipsActionLayout.getLocationOnScreen(itemLocations)
            
                val rootViewLocations = intArrayOf(0, 0)
                mMyClipsAllViewLayout.getLocationOnScreen(rootViewLocations)
            
                // Example: the row top is at screen y=900 and the root top at y=200, so
                // middleLineSpot is 700. A list 1200 px tall gives middleLine 600. Since 600 > 700
                // is false, setPopWindowData uses the top layout.
                middleLineSpot = itemLocations[1] - rootViewLocations[1]
                middleLine = mMyClipsAllRecyclerView.height / 2
              }
            
              private var middleLine: Int = 0
              private var middleLineSpot: Int = 0
            
              /**
               * Picks the menu layout: the bottom layout when the row sits in the upper half of
               * the list (isBottom true), otherwise the top layout.
               */
              private fun getPopWindowView(isBottom: Boolean): View {
                return if (isBottom) {
                  LayoutInflater.from(requireActivity())
                          .inflate(R.layout.common_my_clip_window_bottom_layout, null)
                } else {
                  LayoutInflater.from(requireActivity())
                          .inflate(R.layout.common_my_clip_window_top_layout, null)
                }
              }
            
              /**
               * Creates a focusable popup that dims the background to 0.3 alpha, anchored below
               * the stored action row. For the bottom case it is moved up by a third of the row
               * height: a 90 px row gives -30. For the top case it is moved up by two thirds of
               * the row plus the window height (60 + height for that row), so it opens above the
               * row.
               */
              private fun getPopWindow(isBottom: Boolean, view: View): CustomPopWindow {
                val myClipsWindow =
                  CustomPopWindow.PopupWindowBuilder(requireActivity())
                          .setView(view)
                          .setFocusable(true)
                          .setOutsideTouchable(true)
                          .enableBackgroundDark(true)
                          .setBgDarkAlpha(0.3f)
                          .create()
                if (isBottom) {
                  myClipsWindow.showAsDropDown(
                    mMyClipsActionLayout,
                    0,
                    -(mMyClipsActionLayout.height * 1 / 3)
                  )
                } else {
                  if (!isBottom) {
                    myClipsWindow.showAsDropDown(
                      mMyClipsActionLayout,
                      0,
                      -(mMyClipsActionLayout.height * 2 / 3 + myClipsWindow.height)
                    )
                  }
                }
                return myClipsWindow
              }

           /**
            * Fills in the more-menu's content. Its listener, set in setListener, reports choices
            * through popSelectedDownLoadState and popSelectedDeleteState.
            */
           private val mCommonMyClipMoreUtils by lazy {
              CommonMyClipMoreUtils()
            }


              /**
               * Receives this fragment as its SuspendCurListener, so it calls returnCurPosition.
               * onChildViewAttachedToWindow also drives it.
               */
              private val myUpLoadScrollListener by lazy {
                MyUpLoadScrollListener(this)
              }
  
              @SuppressLint("NonConstantResourceId")
              override fun onClick(v: View) {
                // Only the retry buttons in the two error states are registered. Both reload from
                // page 0 with the loading view.
                when (v.id) {
                  R.id.mCommonUnknownErrorDetectedWitheBtn, R.id.mCommonNetWorkErrorDetectedWitheBtn -> {
                    //重新请求数据
                    getDataFromNet(true)
                  }
                  else -> {
                  }
                }
              }
              /**
               * Releases every player and drops a pending popup dismiss, so neither runs after the
               * fragment is gone.
               */
              override fun onDestroy() {
                super.onDestroy()
                Jzvd.releaseAllVideos()
                mDisMissHandler.removeMessages(DELAYED_CLOSURE_POP)
              }

              /**
               * Hiding the fragment does the same cleanup as onDestroy, so no video keeps playing
               * while another page is shown.
               */
              override fun onUserInVisible() {
                super.onUserInVisible()
                Jzvd.releaseAllVideos()
                mDisMissHandler.removeMessages(DELAYED_CLOSURE_POP)
              }
            
              /**
               * Pauses the current player through Jzvd. onResume resumes it unless it is coming
               * back from the details screen.
               */
              override fun onPause() {
                super.onPause()
                Jzvd.goOnPlayOnPause()
            
              }
            
              @SuppressLint("NonConstantResourceId")
              override fun onResume() {
                super.onResume()
                // goVideoDetails sets UP_ALL_INDEX before opening details. On return, that row's
                // player is restarted by clicking its start button, so the row must still be laid
                // out. The index is then reset to -1, so later resumes take the plain
                // goOnPlayOnResume path.
                if (EventConstant.UP_ALL_INDEX != -1) {
                  val itemView =
                            mAdapter.getViewByPosition(
                              mMyClipsAllRecyclerView,
                              EventConstant.UP_ALL_INDEX,
                              R.id.myClipsAllScreenVideoView
                            )
                          (itemView as CCPlayer)
                    .startButton.performClick()
                  EventConstant.UP_ALL_INDEX = -1
                } else {
                  Jzvd.goOnPlayOnResume()
                }
              }
            
              /**
               * Dispatches child-view taps by id. Analytics events are logged before the
               * DoubleClickUtils check, so every share or more tap is counted even when the action
               * itself is skipped.
               */
              override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val bean = adapter.data[position] as DailyClipsBeanEntity
                when (view.id) {
                  R.id.myClipsAllShareLayout -> {
                    SensorUtils.addElementClickUpLoadEvent("video_share_icon", pageName = "my_upload", bean = bean)
                     if (DoubleClickUtils.isCanDoubleClick())
                     clickShare(bean, position)
                  }
                  R.id.myClipsAllMoreLayout -> {
                    SensorUtils.addElementClickUpLoadEvent("video_more_icon", pageName = "my_upload", bean = bean)
                     if (DoubleClickUtils.isCanDoubleClick())
                     clickMore(bean, position)
                  }
                  // Shows the promotion tip anchored to this row's promotion layout, instead of
                  // the view passed in by the scroll listener.
                  R.id.myClipsAllPromotionInfoLayout -> {
                    if (DoubleClickUtils.isCanDoubleClick()){
                         val itemView =
                                mAdapter.getViewByPosition(
                                  mMyClipsAllRecyclerView,
                                  position,
                                  R.id.myClipsAllPromotionInfoLayout
                                )
                              showPromotionPopWindow(
                                itemView as LinearLayout
                              )
                    }
                  }
                  // Opens the group screen by class name with the group id. With no group, the
                  // extra is null and analytics gets an empty group name.
                  R.id.mClipsAllGroupLayout -> {
                     if (DoubleClickUtils.isCanDoubleClick()){
                         val groupName = bean.group?.groupName ?: ""
                         SensorUtils.addElementClickEvent("interest_click","my_upload",groupName,bean.userOpenId?:"","VIDEO",bean.id)
                      startAct(
                        "com.zj.rebuild.challenge.ins.act.InsGroupLoadingActivity",
                        Pair("data", bean.group?.videoGroupInfoId)
                      )
                     }
                    }
                }
              }
            
              /**
               * Opens the share window. The Intercept takes over the share: it first reports a
               * SHARE behavior event, and only in that callback starts the real share with a
               * result callback.
               */
              private fun clickShare(bean: DailyClipsBeanEntity, position: Int) {
                ShareFactory.getShareManager(requireActivity())
                        .setTitle(GlobalShareConfig.Def.title)
                        .setContent(GlobalShareConfig.Def.getVideoUgcPatternStr(bean.id ?: ""))
                        .setIntercept(object : Intercept {
                          override fun doShare(platform: Int): Boolean {
                            Share.getInstance().behaviorEvent("SHARE", bean.id ?: "", "", object : OnDevShareInfoCallBack {
                              override fun onCallBack(share: Boolean) {
                              ShareFactory.getShareManager(requireActivity())
                                      .setCallBack(object : CallBack {
                                        override fun onShareEnd(platform: Int, resultCode: Int) {
                                          // IShare.ERROR results are dropped. Any other result is
                                          // logged, and then platform 9 asks for storage access
                                          // and requests a watermark, while other platforms
                                          // increment the visible share count.
                                          if (resultCode == IShare.ERROR)
                                            return
                                          addSharePointResult(bean, platform)
                                          if (platform == 9) {
                                            activity!!.applicationStorageAuthority {
                                              mPresenter.appOssWatermark(bean.id ?: "", bean.imgPreviewRemoteStorageUrl ?: "")
                                            }
                                          } else {
                                            refreshShareNum(bean, position)
                                          }
                                        }
                                      })
                                      .doShare(requireActivity())
                              }
                            })
                            return true
                          }
                        })
                        .setUrl(GlobalShareConfig.Def.getUgcLink(bean.id ?: ""))
                        .showShareWindow(2, true)
              }

            /**
            * 跳转详情页
            */
           private fun goVideoDetails(bean: DailyClipsBeanEntity, position: Int,type: String) {
             // Stores the position for onResume. It also copies id into sourceId, which is the
             // field the details sync event is matched on in subscribeVideoDetailsSyn.
             EventConstant.UP_ALL_INDEX = position
             val itemView =
               mAdapter.getViewByPosition(
                 mMyClipsAllRecyclerView,
                 position,
                 R.id.myClipsAllScreenVideoView
               )
             val myClipsAllScreenVideoView = itemView as CCPlayer
             bean.sourceId = bean.id
             // The row's player is the shared element for the "videoPlayerView" transition. That
             // row must be on screen, since the view is cast to CCPlayer.
             val options: ActivityOptionsCompat =
               ActivityOptionsCompat.makeSceneTransitionAnimation(
                 requireActivity(),
                 myClipsAllScreenVideoView,
                 "videoPlayerView"
               )
             startActivity(
               intentFor("com.ixrazo.browsecenter.ui.activity.VideoDetailsActivity")
                 .putExtra(ElvaRixConstant.DETAILS_BEAN, bean)
                 .putExtra(ElvaRixConstant.DETAILS_POSITION, position)
                 .putExtra(ElvaRixConstant.DETAILS_TYPE, "up_load_all")
                 .putExtra(ElvaRixConstant.DETAILS_CONTENT_TYPE, type),
               options.toBundle()
             )
           }
         /**
          * getPopLinePoint must run first: it sets mMyClipsActionLayout and the two line values
          * that showMoreWindow depends on.
          */
         private fun clickMore(bean: DailyClipsBeanEntity, position: Int) {
                getPopLinePoint(position)
                showMoreWindow(position, bean) }

              private fun setPopWindowData(position: Int, bean: DailyClipsBeanEntity) {
                // The row counts as being in the upper half when the list's middle lies below the
                // row's top, and then the menu opens downward.
                val isBottom = middleLine > middleLineSpot
                val view = getPopWindowView(isBottom)
                val window = getPopWindow(isBottom, view)
            
                mCommonMyClipMoreUtils.handleBottomLogic(view, window, position, bean, "my_clips")
              }
            
              private fun showMoreWindow(position: Int, bean: DailyClipsBeanEntity) {
                setPopWindowData(position, bean)
              }
            
              /**
               * Asks for storage access, then requests a watermark for the clip. The download
               * continues in onFileDownloadResult.
               */
              override fun popSelectedDownLoadState(id: String, downloadVideoUrl: String, picUrl: String) {
                requireActivity().applicationStorageAuthority {
                  mPresenter.appOssWatermark(id, picUrl)
                }
              }
            
              /**
               * Opens the delete confirmation. It calls videoDelete on this fragment with the same
               * position and id.
               */
              override fun popSelectedDeleteState(position: Int, id: String) {
                BrowseDialogShowUtils.showMyClipVideoDeleteDialogView(requireActivity(), position, id, this)
              }
 
              /**
               * Sends the delete request, then removes the row right away if index is still in
               * range, without waiting for the result. Players are released first because the rows
               * shift. Matching entries are also dropped from the upload cache by sourceId.
               */
              override fun videoDelete(index: Int, id: String) {
                  try {
                    mPresenter.videoRemove(VideoRemoveReqBean(id))
                    if (mAdapter.data.size > index) {
                      Jzvd.releaseAllVideos()
                      mAdapter.data.removeAt(index)
                      mAdapter.notifyDataSetChanged()
                    }
                    UploadCacheUtils.deleteFormCache {
                      it.sourceId == id
                    }
                  } catch (e: Exception) {
          
                  }
                }

              /**
               * Increments the count on the bean, so a rebind shows the new value. The TextView is
               * updated only if the row is on screen; otherwise the method returns after the
               * increment. Zero hides the label, and other values are formatted by
               * StringUtils.num2k.
               */
              private fun refreshShareNum(bean: DailyClipsBeanEntity, position: Int) {
                    ++bean.shareNum
                    val itemView =
                            mAdapter.getViewByPosition(
                                mMyClipsAllRecyclerView,
                                position,
                                R.id.myClipsAllShareNum
                            )
                         ?: return
                      val shareNumTv: AppCompatTextView =
                              itemView as AppCompatTextView
                      if (bean.shareNum == 0) shareNumTv.setVisible(false) else {
                        shareNumTv.setVisible(true)
                        shareNumTv.text = StringUtils.num2k(bean.shareNum)
                      }
              }

              /**
               * Tapping the title logs "video_title" and then opens the same details flow as
               * fullscreen.
               */
              override fun startWindowFullscreenDes(bean: DailyClipsBeanEntity, position: Int,type: String) {
                    SensorUtils.addElementClickUpLoadEvent("video_title", pageName = "my_upload", bean = bean)
                    goVideoDetails(bean,position,type)
              }

              /**
               * Tapping fullscreen logs "video_full" and then opens the details screen at this
               * position.
               */
              override fun startWindowFullscreen(bean: DailyClipsBeanEntity, position: Int,type: String) {
                   SensorUtils.addElementClickUpLoadEvent("video_full", pageName = "my_upload", bean = bean)
                   goVideoDetails(bean,position,type)
              }

              override fun onRefreshing() {
                getDataFromNet(true)
              }

              /**
               * Not used for paging, because this layout's load-more is set to LoadModel.NONE in
               * initView.
               */
              override fun onLoadMore() {}
          
              /**
               * Adapter load-more asks for the next page at the current mPageNum without the
               * loading view.
               */
              override fun onLoadMoreRequested() {
                getDataFromNet(false)
              }
          
              /**
               * showLoading also marks a refresh: it resets mPageNum to 0, and it shows the
               * loading view only when no content is on screen, so a pull-to-refresh over existing
               * rows keeps them visible. The same flag is passed on to the presenter.
               */
              private fun getDataFromNet(showLoading: Boolean) {
                if (showLoading) {
                  if (mMyClipsAllStateView.viewState != CcMultiStateView.ViewState.CONTENT) {
                    mMyClipsAllStateView.startLoading()
                  }
                  mPageNum=0
                }
                mPresenter.videoUploadList(mPageNum, 15,showLoading)
              }
        
              /**
               * Releases playback when the detached row's player holds the URL now playing, unless
               * the current player is fullscreen.
               */
              override fun onChildViewDetachedFromWindow(view: View) {
                val itemTarget = view.findViewById<CCPlayer?>(R.id.myClipsAllScreenVideoView)
                val playUrl = JZMediaManager.getCurrentUrl()
                if (playUrl != null && itemTarget?.jzDataSource?.containsTheUrl(playUrl) == true) {
                  val currentJzvd = JzvdMgr.getCurrentJzvd()
                  if (currentJzvd != null && currentJzvd.currentScreen != Jzvd.SCREEN_WINDOW_FULLSCREEN) {
                    Jzvd.releaseAllVideos()
                  }
                }
              }
          
              /**
               * Each newly attached row makes the scroll listener re-check the list's position.
               */
              override fun onChildViewAttachedToWindow(view: View) {
                myUpLoadScrollListener.suspendPosition(mMyClipsAllRecyclerView)
              }
        /**
         * One instance is reused for every showing of the rule dialog.
         */
        private val mGoldCoinValueRuleFragment: GoldCoinValueRuleFragment by lazy { GoldCoinValueRuleFragment() }
 /**
  * Removes the dialog if it is already added before showing it again, so the same fragment
  * instance is not added twice.
  */
 override fun showVideoStatusesRule() {
                   //先进行移除
                if (mGoldCoinValueRuleFragment.isAdded) {
                  activity?.supportFragmentManager?.beginTransaction()?.run {
                    remove(mGoldCoinValueRuleFragment)
                    commit()
                  }
                }
                activity?.supportFragmentManager?.let {
                  mGoldCoinValueRuleFragment.show(it, "mGoldCoinValueRuleFragment")
                }
  }override fun showVideoAppealRule() {
      // Without a stored email, prompts the user to add one. Otherwise it opens a help article by
      // its fixed id through the support library's ViewArticleActivity.
      if (LoginUtils.getEmail().isNullOrEmpty()) {
          CommonDialogUtils.showCommonPerfectEmailDialog(requireActivity(), getString(R.string.Add_your_email_address_to_receive_the_verification_code), getString(R.string.Edit_email))
                    } else {
                    ViewArticleActivity.builder(900001205763)
                            .show(requireActivity(), BaseApplication.requestActivityConfig)
        }
  }/**
 * 上传内容分享点统计
 * */
internal fun addSharePointResult(bean: DailyClipsBeanEntity, platform: Int) {
          // Logs a share click event with the platform's remarks tag and the page name
          // "my_upload".
          SensorUtils.addElementClickUpLoadEvent("video_share_click",platform.getRemarksTag(),
          "my_upload",bean
            )
  }private fun subscribeVideoDetailsSyn() {
        // Keeps rows in sync with the details screen. It finds the last row whose id equals the
        // event's sourceId and copies shareNum and isFavorite into it. The share label is redrawn
        // only if that row is on screen. Events with an empty sourceId or no matching row are
        // ignored. The subscription is registered with this fragment through registerInBus.
        Bus.observe<VideoDetailsSynEvent>().subscribe { event ->
        try {
          if (event.bean.sourceId.isNullOrEmpty()) return@subscribe
          val indexOfLast = mAdapter.data.indexOfLast {
            it.id == event.bean.sourceId
          }
          if (indexOfLast == -1) {
            return@subscribe
          }
          val dailyClipsBeanEntity = mAdapter.data[indexOfLast]
          dailyClipsBeanEntity.shareNum = event.bean.shareNum
          dailyClipsBeanEntity.isFavorite = event.bean.isFavorite
          val itemView =
            mAdapter.getViewByPosition(
              mMyClipsAllRecyclerView,
              indexOfLast,
              R.id.myClipsAllShareNum
            ) ?: return@subscribe
          val shareNumTv: AppCompatTextView =
            itemView as AppCompatTextView
          if (dailyClipsBeanEntity.shareNum == 0)
            shareNumTv.setVisible(false)
          else {
            shareNumTv.setVisible(true)
            shareNumTv.text = StringUtils.num2k(dailyClipsBeanEntity.shareNum)
          }
           }catch (e:Exception){}
        }.registerInBus(this)
    }

}

/*
 * Shows a list of small games under a header of four image entries (lucky wheel, raffle, shards,
 * redeem) and, when scratch cards exist, a footer entry. The fragment asks LuckTimePresenter for
 * data and gets each result back through a LuckTimeView callback, which fills the adapter, the
 * notice marquee, the wheel tag or the stored fields. Clicks on the header and footer go to
 * onClick, while clicks on list rows go to onItemChildClick; both open routes or activities. The
 * header must be built before any data request, because the callbacks write into its views, and
 * wheel or small-game clicks do nothing until onGameByKeyResult has stored a bean.
 */
package com.ixrazo.challengecenter.ui.fragment

import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gongwen.marqueen.MarqueeView
import com.ixrazo.baselibrary.common.BaseApplication
import com.ixrazo.baselibrary.common.UMBehaviorCollection
import com.ixrazo.baselibrary.data.protocol.GameByKeyBean
import com.ixrazo.baselibrary.ext.setVisible
import com.ixrazo.baselibrary.ui.fragment.BaseMvpFragment
import com.ixrazo.baselibrary.utils.DoubleClickUtils
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.SizeUtils
import com.ixrazo.baselibrary.utils.anko.AnkoInternals
import com.ixrazo.challengecenter.R
import com.ixrazo.challengecenter.data.protocol.GameConfigurationAllBean
import com.ixrazo.challengecenter.data.protocol.GameUserLoginBean
import com.ixrazo.challengecenter.data.protocol.LuckTimeGameMomentsBean
import com.ixrazo.challengecenter.data.protocol.LuckTimeListBean
import com.ixrazo.challengecenter.data.protocol.LuckTimeLuckyWhellBean
import com.ixrazo.challengecenter.injection.component.DaggerLuckTimeComponent
import com.ixrazo.challengecenter.injection.module.LuckTimeModule
import com.ixrazo.challengecenter.presenter.LuckTimePresenter
import com.ixrazo.challengecenter.presenter.view.LuckTimeView
import com.ixrazo.challengecenter.ui.activity.GameExchangeActivity
import com.ixrazo.challengecenter.ui.activity.GameWebActivity
import com.ixrazo.challengecenter.ui.adapter.GameMomentsMF
import com.ixrazo.challengecenter.ui.adapter.LuckTimeAdapter
import com.ixrazo.provider.common.JumpFieldConstant
import com.umeng.analytics.MobclickAgent

//点击事件  吧游戏列表的item和视图上的图片区分开
class LuckTimeFragment : BaseMvpFragment<LuckTimePresenter>(),
    LuckTimeView,
    BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener {

    override fun getLayoutId() = R.layout.challenge_luck_time_fragment

    override fun injectComponent() {
        DaggerLuckTimeComponent.builder().activityComponent(activityComponent)
            .luckTimeModule(LuckTimeModule()).build().inject(this)
        // The presenter is injected on the line above and sends its results to mView, so without
        // this assignment no callback in this fragment would ever run.
        mPresenter.mView = this
    }

    override fun onUserVisible() {
        super.onUserVisible()
        // Reloads everything but the configuration, so the store fields keep the values from the
        // first load.
        getRefreshDateFromNet()
    }

    override fun initView() {
        // Order matters: initGameView builds the header views and starts the requests, and the
        // listener is attached after that.
        initGameView()
        setGameListener()
    }

    private val mLayoutManager by lazy { LinearLayoutManager(activity) }

    private val mAdapter by lazy { LuckTimeAdapter() }

    private lateinit var headerView: View

    /**
     * Stays null until onGameByKeyResult runs, and goLuckWheelGame and goSmallGame do nothing
     * while it is null.
     */
    private var mGameBean: GameByKeyBean? = null

    private lateinit var mLuckTimeLuckyWheel: AppCompatImageView

    private lateinit var mLuckTimeLuckyRaffle: AppCompatImageView

    private lateinit var mLuckTimeLuckyShards: AppCompatImageView

    private lateinit var mLuckTimeRedeem: AppCompatImageView

    private lateinit var mLuckTimeLuckyWheelTag: AppCompatImageView

    /**
     * Nullable, and every use goes through a safe call, so a layout without this view skips the
     * marquee instead of crashing.
     */
    private var mLuckTimeNotice: MarqueeView<RelativeLayout, LuckTimeGameMomentsBean>? = null

    /**
     * Only initialized by initFootView, which runs only when the scratch card count is above zero.
     */
    private lateinit var footView: View

    private lateinit var mLuckTimeFootCover: AppCompatImageView

    //游戏商城待机状态下的url
    private var mStoreUrl: String = ""

    /**
     * Set only by onGameConfigurationAllResult, together with mStoreUrl.
     */
    private var mApiHost: String = ""

    private fun initGameView() {
        view!!.findViewById<RecyclerView>(R.id.mLuckTimeRecyclerView).run {
            layoutManager = mLayoutManager
            adapter = mAdapter
        }
        initHeaderView()
        // For example, a count of 0 adds no footer, so footView and mLuckTimeFootCover stay
        // uninitialized.
        if (LoginUtils.scratch_card_num > 0) {
            initFootView()
        }
        getDataFromNet()
    }

    private fun setGameListener() {
        mAdapter.setOnItemChildClickListener(this)
    }

    private fun initHeaderView() {
        // Clearing old headers first means that calling this again replaces the header instead of
        // adding a second one.
        mAdapter.removeAllHeaderView()
        mAdapter.notifyDataSetChanged()
        headerView = View.inflate(activity, R.layout.challenge_luck_time_header_layout, null)
        mLuckTimeLuckyWheel = headerView.findViewById(R.id.mLuckTimeLuckyWheel)
        mLuckTimeLuckyRaffle = headerView.findViewById(R.id.mLuckTimeLuckyRaffle)
        mLuckTimeLuckyShards = headerView.findViewById(R.id.mLuckTimeLuckyShards)
        mLuckTimeLuckyWheelTag = headerView.findViewById(R.id.mLuckTimeLuckyWheelTag)
        mLuckTimeRedeem = headerView.findViewById(R.id.mLuckTimeRedeem)
        mLuckTimeNotice = headerView.findViewById(R.id.mLuckTimeNotice)
        setPicSize()
        mLuckTimeLuckyWheel.setOnClickListener(this)
        mLuckTimeLuckyRaffle.setOnClickListener(this)
        mLuckTimeLuckyShards.setOnClickListener(this)
        mLuckTimeRedeem.setOnClickListener(this)
        mAdapter.addHeaderView(headerView)
    }

    private fun initFootView() {
        // Clearing old footers first keeps a repeat call from stacking footers.
        mAdapter.removeAllFooterView()
        mAdapter.notifyDataSetChanged()
        footView = View.inflate(activity, R.layout.challenge_luck_time_foot_layout, null)
        mLuckTimeFootCover = footView.findViewById(R.id.mLuckTimeFootCover)
        mLuckTimeFootCover.setOnClickListener(this)
        mAdapter.addFooterView(footView)
    }

    private fun setPicSize() {
        mLuckTimeLuckyWheel.run {
            // Posting waits until the view has been laid out, since width reads as 0 before the
            // first layout.
            post {
                val layoutParams = this.layoutParams
                layoutParams.width = this.width
                // The height is 1.3 times the measured width, for example a width of 300 px gives
                // a height of 390 px.
                layoutParams.height = (this.width * 1.3f).toInt()
                this.layoutParams = layoutParams
                // The same LayoutParams object is given to all four images, so they end up the
                // same size and a later change to it affects all of them.
                mLuckTimeLuckyRaffle.layoutParams = layoutParams
                mLuckTimeLuckyShards.layoutParams = layoutParams
                mLuckTimeRedeem.layoutParams = layoutParams
                (mLuckTimeLuckyWheelTag.layoutParams as RelativeLayout.LayoutParams).apply {
                    topMargin = SizeUtils.dp2px(activity, 49f)
                    rightMargin = SizeUtils.dp2px(activity, 15f)
                    mLuckTimeLuckyWheelTag.layoutParams = this
                }
            }
        }
    }

    private fun getRefreshDateFromNet() {
        mPresenter.gameList()
        mPresenter.gameMoments()
        mPresenter.getLuckywhellStatus()
        // The game bean for the "LUCKYWHEEL" key comes back in onGameByKeyResult, and the wheel
        // and small-game clicks need it.
        mPresenter.gameByKey("LUCKYWHEEL")
    }

    private fun getDataFromNet() {
        mPresenter.gameList()
        mPresenter.gameMoments()
        // This is the only path that asks for the configuration, which fills mStoreUrl and
        // mApiHost.
        mPresenter.configurationAll()
        mPresenter.getLuckywhellStatus()
        mPresenter.gameByKey("LUCKYWHEEL")
    }

    //跳转碎片页面
    private fun goLocalFragment() {
        ARouter.getInstance().build("/WelfareCenter/debris_gifts").navigation()
    }

    //跳转抽奖
    private fun goLocalRaffle() {
        ARouter.getInstance().build("/WelfareCenter/raffle_list").navigation()
    }

    //跳实体卡
    private fun goLocalCardList() {
        ARouter.getInstance().build("/WelfareCenter/cardList").navigation()
    }

    //跳转游戏商城
    private fun goGameStore() {
        // The guard keeps a quick second tap from starting the activity twice.
        if (DoubleClickUtils.isCanDoubleClick()) {
            AnkoInternals.internalStartActivity(requireActivity(), GameExchangeActivity::class.java, arrayOf())
        }
    }

    //转盘
    private fun goLuckWheelGame() {
        // The whole GameByKeyBean is sent as the web content, with the lucky wheel URL type.
        mGameBean?.run {
            if (DoubleClickUtils.isCanDoubleClick()) {
                startActivity(
                    AnkoInternals.createIntent(requireActivity(), GameWebActivity::class.java, arrayOf())
                        .putExtra(JumpFieldConstant.WEB_JS_CONTENT, this)
                        .putExtra(JumpFieldConstant.WEB_JS_GAME_TYPE, GameWebActivity.URL_TYPE_LUCKYWHEEL)
                )
            }
        }
    }

    //小游戏
    private fun goSmallGame(desBean: LuckTimeListBean) {
        // The row's LuckTimeListBean is what gets sent, not mGameBean, but the launch still waits
        // until mGameBean is non-null.
        mGameBean?.run {
            if (DoubleClickUtils.isCanDoubleClick()) {
                startActivity(
                    AnkoInternals.createIntent(requireActivity(), GameWebActivity::class.java, arrayOf())
                        .putExtra(JumpFieldConstant.WEB_JS_CONTENT, desBean)
                        .putExtra(JumpFieldConstant.WEB_JS_GAME_TYPE, GameWebActivity.URL_TYPE_SMALL_GAME)
                )
            }
        }
    }

    /**
     * Every header image is handled the same way: log an analytics event under the Luckytime event
     * name with a key for that image, then go to the page. The footer cover opens its page without
     * logging.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.mLuckTimeLuckyWheel -> {         //转盘游戏
                MobclickAgent.onEvent(
                    BaseApplication.context,
                    UMBehaviorCollection.Luckytime.EVENT_NAME,
                    UMBehaviorCollection.Luckytime.LUCKYTIME_LUCKYWHEEL
                )
                goLuckWheelGame()
            }
            R.id.mLuckTimeLuckyRaffle -> {        //跳转抽奖页面
                MobclickAgent.onEvent(
                    BaseApplication.context,
                    UMBehaviorCollection.Luckytime.EVENT_NAME,
                    UMBehaviorCollection.Luckytime.LUCKYTIME_RAFFLE
                )
                goLocalRaffle()
            }
            R.id.mLuckTimeLuckyShards -> {        //跳转碎片页面
                MobclickAgent.onEvent(
                    BaseApplication.context,
                    UMBehaviorCollection.Luckytime.EVENT_NAME,
                    UMBehaviorCollection.Luckytime.LUCKYTIME_SHARDS
                )
                goLocalFragment()
            }
            R.id.mLuckTimeRedeem -> {             //跳转兑换卡
                MobclickAgent.onEvent(
                    BaseApplication.context,
                    UMBehaviorCollection.Luckytime.EVENT_NAME,
                    UMBehaviorCollection.Luckytime.LUCKYTIME_REDEEM
                )
                goGameStore()
            }
            R.id.mLuckTimeFootCover -> {          //跳转实体卡
                goLocalCardList()
            }
            else -> {
            }
        }
    }


    override fun onGameByKeyResult(bean: GameByKeyBean) {
        mGameBean = bean
    }

    override fun onGameConfigurationAllResult(bean: GameConfigurationAllBean) {
        mStoreUrl = bean.store_url
        mApiHost = bean.store_api
    }

    override fun onGameListResult(list: List<LuckTimeListBean>) {
        // An empty result returns early and leaves the rows from the last load on screen.
        if (list.isEmpty()) {
            return
        }
        // The old rows are cleared before addData so that a refresh replaces the list instead of
        // adding to it.
        mAdapter.data.clear()
        mAdapter.notifyDataSetChanged()
        mAdapter.addData(list)
    }

    override fun onGameListMoments(list: List<LuckTimeGameMomentsBean>) {
        if (list.isEmpty()) {
            return
        }
        // Each non-empty result makes a new marquee factory and restarts flipping, so the notice
        // always shows the latest moments.
        GameMomentsMF(activity!!).run {
            setData(list)
            mLuckTimeNotice?.apply {
                setMarqueeFactory(this@run)
                startFlipping()
            }
        }
    }

    override fun onGameUserLoginResult(bean: GameUserLoginBean) {
        LoginUtils.setMCCGameToken(bean.token)
        // After the new game token is stored, every request is made again, the configuration
        // included.
        getDataFromNet()
    }


    override fun onGetLuckywhellStatus(bean: LuckTimeLuckyWhellBean) {
        // The tag shows only when remainTime is above zero, for example 3 shows it and 0 hides it.
        // This relies on initHeaderView having set the tag view before the first request.
        mLuckTimeLuckyWheelTag.setVisible(bean.remainTime > 0)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The position is used as an index into mAdapter.data and the item is cast to
        // LuckTimeListBean, so this assumes every item in the list has that type.
        val bean = mAdapter.data[position] as LuckTimeListBean
        when (view.id) {
            R.id.mLuckTimeCover -> {
                // Only "LUCKYDOG" and "SUPER7" log an analytics event, but every key still reaches
                // goSmallGame.
                when (bean.key) {
                    "LUCKYDOG" -> MobclickAgent.onEvent(
                        BaseApplication.context,
                        UMBehaviorCollection.Luckytime.EVENT_NAME,
                        UMBehaviorCollection.Luckytime.LUCKYTIME_LUCKYTIME_LUCKYDOG
                    )
                    "SUPER7" -> MobclickAgent.onEvent(
                        BaseApplication.context,
                        UMBehaviorCollection.Luckytime.EVENT_NAME,
                        UMBehaviorCollection.Luckytime.LUCKYTIME_LUCKYTIME_777
                    )
                }
                goSmallGame(bean)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The footer is removed for a count of zero or below, matching initGameView, which adds
        // one only for a count above zero.
        if (LoginUtils.scratch_card_num <= 0 && mAdapter.footerLayoutCount != 0) {
            mAdapter.removeAllFooterView()
            mAdapter.notifyDataSetChanged()
        }
        // The data is refreshed on resume only when LoginUtils.currentyType equals 1.
        if (LoginUtils.currentyType == 1) {
            getRefreshDateFromNet()
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart and onStop are paired, so the marquee flips only while the fragment is started.
        mLuckTimeNotice?.startFlipping()
    }

    override fun onStop() {
        super.onStop()
        mLuckTimeNotice?.stopFlipping()
    }
}

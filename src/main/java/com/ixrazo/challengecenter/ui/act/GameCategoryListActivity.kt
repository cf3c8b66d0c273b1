/*
 * Shows a grid of games grouped under section headers, with a horizontal strip of recently played
 * games above it. preInitContent reads the intent extras into category, title and pageName.
 * initView builds the adapters that initData and initListener then use. initData fetches either
 * every game position or one category and rebuilds the sections. The recent strip is read from a
 * local ObjectBox store on each load and in onStart, and the MultiWebIn callbacks show or hide a
 * loading popup.
 */
package com.ixrazo.challengecenter.ui.act

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ComponentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.MoneyFormatUtils
import com.ixrazo.baselibrary.widgets.ScrollingDigitalAnimation
import com.ixrazo.challengecenter.R
import com.ixrazo.challengecenter.data.CCGameBoxStore
import com.ixrazo.challengecenter.data.db.RecentGame
import com.ixrazo.challengecenter.data.db.RecentGame_
import com.ixrazo.challengecenter.ui.adapter.GameClassificationListAdapter
import com.ixrazo.challengecenter.ui.adapter.GameRecentAdapter
import com.ixrazo.challengecenter.ui.adapter.GameSpecificAdapter
import com.ixrazo.challengecenter.ui.utils.GameAnalytic
import com.ixrazo.challengecenter.ui.utils.GameClickHelper
import com.zj.browse.proctol.MultiWebIn
import com.zj.browse.view.WebLoadingPop
import com.zj.loading.BaseLoadingView
import com.zj.loading.DisplayMode
import com.zj.provider.analytic.CAUtl
import com.zj.provider.base.RBaseActivity
import com.zj.provider.service.home.game.GameListApi
import com.zj.provider.service.home.treasure.bean.LuckTimeListBean
import com.zj.views.list.refresh.layout.RefreshLayout
import io.objectbox.kotlin.greater

/**
 * 游戏分类列表
 */
class GameCategoryListActivity : RBaseActivity(), MultiWebIn {
    /**
     * Layout resource handed to the base class through getContentId.
     */
    private val contentId = R.layout.challenge_activity_game_list
    /**
     * Each view is looked up lazily on first access, so it must not be touched before the content
     * view is set.
     */
    private val mRecyclerView: RecyclerView by lazy { findViewById(R.id.mGameRecyclerView) as RecyclerView }
    private val mGameRecentRecyclerView: RecyclerView by lazy { findViewById(R.id.mRecentGameRecyclerView) as RecyclerView }
    private val mGameRefresh: RefreshLayout by lazy { findViewById(R.id.mGameRefresh) as RefreshLayout }
    private val mLoadingView: BaseLoadingView by lazy { findViewById(R.id.challenge_game_blv) as BaseLoadingView }
    private val mGameCenterTitle: TextView by lazy { findViewById(R.id.mGameCenterTitle) as TextView }
    private val mSpark: ScrollingDigitalAnimation by lazy { findViewById(R.id.mSpark) as ScrollingDigitalAnimation }
    private val mDollar: TextView by lazy { findViewById(R.id.mDollar) as TextView }
    private val mGoBack: ImageView by lazy { findViewById(R.id.mGoBack) as ImageView }
    /**
     * Assigned in initView; touching it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mAdapter: GameSpecificAdapter
    /**
     * Wraps mAdapter and inserts header rows, so its positions differ from indexes into
     * mAdapter.data.
     */
    private lateinit var mSectionedAdapter: GameClassificationListAdapter
    private val mGameHelper: GameClickHelper by lazy { GameClickHelper(this, this) }
    private val mGameRecentAdapter: GameRecentAdapter by lazy { GameRecentAdapter() }
    private val mGameRecentLayout: View by lazy { findViewById(R.id.mGameRecentLayout) as View }
    private val mRecentGameMoreView: View by lazy { findViewById(R.id.mRecentGameMoreView) as View }
    private val mRecentGameMoreBtn: View by lazy { findViewById(R.id.mRecentGameMoreBtn) as View }
    private val mUserAvatar: ImageView by lazy { findViewById(R.id.mUserAvatar) as ImageView }
    /**
     * 游戏分类ID，0 为全部
     */
    private var category = 0
    /**
     * A null or empty title falls back to a string resource in initView.
     */
    private var title: String? = null
    /**
     * Page name reported to analytics in onStart; chosen from category in preInitContent.
     */
    private var pageName = ""

    override fun getContentId(): Int {
        return contentId
    }

    /**
     * Runs on first load and again from pull-to-refresh: it reloads recent games and balances,
     * then requests either the full list (category 0) or one category.
     */
    override fun initData() {
        updateRecentGameData()
        // The same coin balance string is passed as both arguments.
        mSpark.setNumberString(LoginUtils.getCoinBalance().toString(), LoginUtils.getCoinBalance().toString())
        mDollar.text = MoneyFormatUtils.getTwoDecimalDollarsByCents(LoginUtils.getCentBalance())
        if(category == 0){
            GameListApi.getGameList { result, data, msg ->
                if (result) {
                    if (data != null) {
                        // Both adapters are cleared before rebuilding, so a refresh replaces the
                        // content instead of appending to it.
                        mAdapter.data.clear()
                        mSectionedAdapter.clearSections()
                        val gameSectionList = mutableListOf<GameClassificationListAdapter.GameSection>()
                        for (item in data) {
                            // A section starts at the count of games already added; if the first
                            // position holds 4 games, the second section starts at 4.
                            val section =
                                GameClassificationListAdapter.GameSection(
                                    mAdapter.data.size
                                )
                            section.title = item.positionName
                            section.category = item.positionId
                            item.gameList?.apply {
                                // A null or empty game list adds neither games nor a header, so
                                // the next section keeps the same start index.
                                if(isNotEmpty()){
                                    mAdapter.addData(this)
                                    gameSectionList.add(section)
                                }
                            }
                        }
                        mSectionedAdapter.setSections(gameSectionList.toTypedArray())
                        // NORMAL is set only when data is non-null; a successful call with null
                        // data leaves the loading view's mode unchanged.
                        mLoadingView.setMode(DisplayMode.NORMAL)
                    }
                } else {
                    mLoadingView.setMode(DisplayMode.NO_NETWORK)
                }
                // Called on success and failure alike, so the refresh indicator always stops.
                mGameRefresh.finishRefresh()
            }
        }else{
            GameListApi.getGameCategoryList(category){ result, data, msg ->
                if (result) {
                    mAdapter.data.clear()
                    mSectionedAdapter.clearSections()
                    val gameSectionList = mutableListOf<GameClassificationListAdapter.GameSection>()
                    // Only one category is shown, so there is one section starting at index 0.
                    val section =
                        GameClassificationListAdapter.GameSection(
                            0
                        )
                    // With null data the adapters stay cleared and the loading view's mode is not
                    // changed.
                    data?.apply {
                        section.title = positionName
                        gameList?.let { mAdapter.addData(it) }
                        gameSectionList.add(section)
                        mSectionedAdapter.setSections(gameSectionList.toTypedArray())
                        mLoadingView.setMode(DisplayMode.NORMAL)
                    }
                } else {
                    mLoadingView.setMode(DisplayMode.NO_NETWORK)
                }
                mGameRefresh.finishRefresh()
            }
        }
    }

    /**
     * Depends on initView having created mAdapter and mSectionedAdapter.
     */
    override fun initListener() {
        mGameRefresh.setOnRefreshListener {
            initData()
        }
        mGoBack.setOnClickListener { finish() }
        mAdapter.setOnItemChildClickListener { u, view, i ->
            val index = mSectionedAdapter.sectionedPositionToPosition(i)
            val item: LuckTimeListBean = mAdapter.data[index] as LuckTimeListBean
            GameAnalytic.clickGame(item, "${index + 1}", "recommend")
            mGameHelper.onGameClick(view, item)
        }
        mGameRecentAdapter.setOnItemClickListener { u, view, i ->
            mGameRecentAdapter.data[i].game?.let {
                GameAnalytic.clickGame(it, "${i + 1}", "Love games")
                mGameHelper.checkWebViewVersion(it)
            }
        }
        // Scrolls one item past the last visible one; nothing happens when the last visible item
        // is already the final entry.
        mRecentGameMoreBtn.setOnClickListener {
            val layoutManager = mGameRecentRecyclerView.layoutManager as LinearLayoutManager
            val lastItemPosition = layoutManager.findLastVisibleItemPosition()
            if (lastItemPosition + 1 < mGameRecentAdapter.data.size) {
                mGameRecentRecyclerView.smoothScrollToPosition(lastItemPosition + 1)
            }
        }
    }

    /**
     * Must run before initData and initListener because it assigns the lateinit adapters.
     */
    override fun initView() {
        if(!title.isNullOrEmpty()){
            mGameCenterTitle.text = title
        }else{
            mGameCenterTitle.text = getString(R.string.challenge_game_center_category)
        }
        mAdapter = GameSpecificAdapter()
        mSectionedAdapter = GameClassificationListAdapter(this, mAdapter)
        mRecyclerView.setHasFixedSize(true)
        // Three columns; header positions span all 3 so each header fills a full row.
        val gridLayoutManager = GridLayoutManager(this, 3)
        gridLayoutManager.spanSizeLookup =
            object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (mSectionedAdapter.isSectionHeaderPosition(position)) {
                        3
                    } else 1
                }
            }
        mRecyclerView.layoutManager = gridLayoutManager
        mRecyclerView.adapter = mSectionedAdapter

        mGameRecentRecyclerView.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mGameRecentRecyclerView.adapter = mGameRecentAdapter
        // Checked only when scrolling stops: the more indicator hides once the last recent game is
        // visible.
        mGameRecentRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val lastItemPosition = layoutManager.findLastVisibleItemPosition()
                    if (lastItemPosition == mGameRecentAdapter.data.size - 1) {
                        // INVISIBLE rather than GONE keeps the indicator's space, so the layout
                        // does not shift.
                        mRecentGameMoreView.visibility = View.INVISIBLE
                    } else {
                        mRecentGameMoreView.visibility = View.VISIBLE
                    }
                }
            }
        })
        // Loads the user's avatar cropped to a circle, with a default drawable if loading fails.
        Glide.with(this).load(LoginUtils.getHeadpic())
            .apply(RequestOptions().circleCrop())
            .error(R.drawable.default_avatar).into(mUserAvatar)
    }

    override fun onLoaded() {
        WebLoadingPop.dismiss()
    }

    override fun onLoading() {
        WebLoadingPop.show(this)
    }

    override fun getActivity(): ComponentActivity {
        return this
    }

    /**
     * Runs each time the activity becomes visible, so the page is reported again and games played
     * elsewhere show up on return.
     */
    override fun onStart() {
        super.onStart()
        CAUtl.startPage(pageName)
        updateRecentGameData()
    }

    /**
     * 更新最近游戏数据（最近一周内玩过的，最多 10 个）
     */
    private fun updateRecentGameData() {
        // Recent games come from the per-user ObjectBox store.
        val recentGameBox =
            CCGameBoxStore.userStore(this).boxFor(RecentGame::class.java)
        // 604800000 ms is 7 × 24 × 60 × 60 × 1000, one week; only entries with lastTime strictly
        // after now minus a week match, newest first.
        val query = recentGameBox
            .query(RecentGame_.lastTime.greater(System.currentTimeMillis() - 604800000))
            .orderDesc(RecentGame_.lastTime)
            .build()
        // Offset 0, limit 10; the query is closed in finally even if find throws.
        val mRecentGameList = try { query.find(0, 10) } finally { query.close() }
        // With no matches the whole recent section is hidden with GONE, so it takes no space.
        if (mRecentGameList.size > 0) {
            mGameRecentLayout.visibility = View.VISIBLE
            mGameRecentAdapter.setNewData(mRecentGameList)
            mGameRecentAdapter.notifyDataSetChanged()
        } else {
            mGameRecentLayout.visibility = View.GONE
        }
    }

    override fun preInitContent() {
        // A missing extra yields 0, which selects the full list.
        category = intent.getIntExtra("category", 0)
        // Picks the analytics page name from whether the full list or a single category is shown.
        pageName = if(category == 0) "Game_classification" else  "game_classification_more"
        title = intent.getStringExtra("title")
    }

    companion object{
        /**
         * The extra keys written here must match those read in preInitContent; a null title falls
         * back to the default header text.
         */
        fun start(context: Context, category: Int, title: String?) {
            val intent = Intent(context, GameCategoryListActivity::class.java)
            intent.putExtra("category", category)
            intent.putExtra("title", title)
            context.startActivity(intent)
        }
    }
}

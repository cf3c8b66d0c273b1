/*
 * Shows the signed-in anchor's profile and live-room statistics, and links onward to block words
 * and to the streaming setup. initView binds the views and sets up two three-column grids, each
 * backed by its own adapter. initData reads the profile from LoginUtils and requests the room
 * summary; on success the summary is cached and drawn, with yesterday's figures as the default
 * recent tab. Switching tabs redraws only the recent grid from the cached summary, without a new
 * request. The type extra, read in preInitContent, decides whether the start-live button opens the
 * streaming setup or just closes this page.
 */
package com.zj.rebuild.live.ui.anchor

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.tools.ScreenUtils
import com.ixrazo.baselibrary.utils.DoubleClickUtils
import com.ixrazo.baselibrary.utils.LoginUtils
import com.zj.provider.base.RBaseActivity
import com.zj.provider.common.loadSafely
import com.zj.provider.service.live.api.LiveApi
import com.zj.provider.service.live.beans.LiveDataStatisticsBean
import com.zj.provider.service.live.beans.LiveRoomSummaryBean
import com.zj.provider.service.live.beans.LiveRoomSummaryRetObj
import com.zj.rebuild.R
import com.zj.rebuild.live.adpter.LiveAnchorDataStatisticsAdapter
import com.zj.rebuild.live.utils.LiveTimeUtils
import com.zj.rebuild.live.utils.TextViewUtils
import com.zj.rebuild.live.widget.LiveDataTabView
import com.zj.views.DrawableTextView

class LiveAnchorPersonalCenterActivity : RBaseActivity() {
    private lateinit var mIvBack: ImageView
    private lateinit var mIvHeader: ImageView
    private lateinit var mTvUserName: AppCompatTextView
    private lateinit var mTvClapCode: AppCompatTextView
    private lateinit var mTvUserDesc: AppCompatTextView
    private lateinit var mLiveDataTabView: LiveDataTabView
    private lateinit var mIvBlockWord: ImageView
    private lateinit var mDtvStartLive: DrawableTextView
    private lateinit var mRvTotalData: RecyclerView
    private lateinit var mRvData: RecyclerView
    private lateinit var mTvRecentDataMessage: AppCompatTextView
    /**
     * Holds the three lifetime totals; it is filled only by showTotalData.
     */
    private val mLiveTotalDataAdapter by lazy { LiveAnchorDataStatisticsAdapter(this) }
    /**
     * Holds the six figures for the chosen recent period; showRecentData clears and refills it on
     * every tab change.
     */
    private val mLiveDataAdapter by lazy { LiveAnchorDataStatisticsAdapter(this) }
    private val contentId = R.layout.live_act_anchor_personal_center
    /**
     * Set from the launching intent in preInitContent and read only by checkLiveStatus; 0 is both
     * the default and the value that leads to the streaming setup.
     */
    private var type: Int = 0

    // type 0 goes on to the streaming setup, any other type just closes this page
    private fun checkLiveStatus() {
        // finish() alone is enough when another page is already underneath, so no new screen is
        // started for any nonzero type.
        if (type != 0) finish() else
            LiveStartStreamingSettingActivity.start(this)

    }

    private fun setUserHeadPic() {
        // The placeholder and the error image are both the default avatar, so a missing or failed
        // head picture still shows a round default.
        mIvHeader.loadSafely { g ->
            g.load(
                    LoginUtils.getHeadpic()
            ).placeholder(R.drawable.default_avatar)
                    .error(R.drawable.default_avatar)
                    .centerCrop()
                    .transform(CircleCrop())
                    .into(mIvHeader)
        }
    }

    /**
     * Caches the last successful summary so tab changes can redraw without a request; it stays
     * null until the request succeeds, and while null the tab listener draws nothing.
     */
    private var liveRoomSummaryRetObj: LiveRoomSummaryRetObj? = null

    /**
     * Totals are drawn before the recent block, and both read the same summary object.
     */
    private fun showData(liveRoomSummaryRetObj: LiveRoomSummaryRetObj?, status: Int) {
        showTotalData(liveRoomSummaryRetObj)
        showRecentData(liveRoomSummaryRetObj, status)
    }

    private fun showRecentData(liveRoomSummaryRetObj: LiveRoomSummaryRetObj?, status: Int) {
        liveRoomSummaryRetObj?.let {
            // Tab status 0, 1 and 2 pick yesterday, week and month; any other status leaves data
            // null.
            val data = when (status) {
                0 -> it.yesterday
                1 -> it.week
                2 -> it.month
                else -> null
            }
            // When data is null, each data?.x.toString() yields the text "null", so the grid still
            // shows all six labels with that text as the value.
            val beans = mutableListOf(
                    LiveDataStatisticsBean(
                            this.getString(R.string.live_data_statistice_sparks),
                            data?.spark.toString()
                    ),
                    LiveDataStatisticsBean(
                            this.getString(R.string.live_data_statistice_new_follower),
                            data?.follow.toString()
                    ),
                    LiveDataStatisticsBean(
                            this.getString(R.string.live_data_statistice_views),
                            data?.view.toString()
                    ),
                    LiveDataStatisticsBean(
                            this.getString(R.string.live_data_statistice_gifts_receic),
                            data?.gift.toString()
                    ),
                    LiveDataStatisticsBean(
                            this.getString(R.string.live_data_statistice_paying_viewer),
                            data?.giftUser.toString()
                    ),
                    LiveDataStatisticsBean(
                            this.getString(R.string.live_data_statistice_share),
                            data?.share.toString()
                    )
            )
            // Updates the summary line above the grid with the same period, so text and grid
            // always match.
            showRecentDataMessageTime(data)
            // Clearing first is needed because this runs on every tab change; without it, each
            // switch would add six more cells.
            mLiveDataAdapter.clear()
            mLiveDataAdapter.add(beans)
        }

    }

    private fun showRecentDataMessageTime(liveRoomSummaryBean: LiveRoomSummaryBean?) {
        // Returns a pair: its first and second parts fill the second and third placeholders of the
        // template, after the stream count.
        val time = LiveTimeUtils.millisecondToHours(liveRoomSummaryBean?.duration, this)
        val content = getString(R.string.live_streams_and_time)
        val srcStr = String.format(content, liveRoomSummaryBean?.time, time.first, time.second)
        // Colors the stream count and the first part of the duration in the same orange, found by
        // their text inside the formatted string.
        val str = TextViewUtils.setSpanColorStr(
                srcStr,
                mutableListOf(
                        liveRoomSummaryBean?.time.toString(),
                        time.first.toString()
                ),
                mutableListOf("#FEA30F", "#FEA30F")
        )
        mTvRecentDataMessage.text = str
    }

    /**
     * Appends the three totals without clearing; the only caller is showData, reached only from
     * the success callback in initData.
     */
    private fun showTotalData(liveRoomSummaryRetObj: LiveRoomSummaryRetObj?) {
        liveRoomSummaryRetObj?.let {
            val beans = mutableListOf(
                    LiveDataStatisticsBean(
                            this.getString(R.string.live_data_statistice_sparks),
                            it?.total?.spark.toString()
                    ),
                    LiveDataStatisticsBean(
                            this.getString(R.string.live_data_statistice_views),
                            it?.total?.view.toString()
                    ),
                    LiveDataStatisticsBean(
                            this.getString(R.string.live_data_statistice_followers),
                            it?.total?.follow.toString()
                    )
            )
            mLiveTotalDataAdapter.add(beans)
        }

    }

    private fun showUserInfo() {
        mTvUserName.text = LoginUtils.getNickname()
        // The code is put into the Clapcode_ template, so that string must contain one
        // placeholder.
        mTvClapCode.text =
            String.format(this.getString(R.string.Clapcode_), LoginUtils.getCode())
        // INVISIBLE rather than GONE keeps the description's space, so the layout does not shift
        // when the introduction is empty.
        mTvUserDesc.visibility =
            if (LoginUtils.getIntroduction().isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        mTvUserDesc.text = LoginUtils.getIntroduction()
        setUserHeadPic()
    }

    override fun getContentId(): Int = contentId

    override fun initData() {
        // The callback writes to the views, so the lateinit views must already be bound by
        // initView when it runs.
        LiveApi.getRoomSummary(LoginUtils.getUserId()) { isSuccess, data ->
            if (isSuccess) {
                liveRoomSummaryRetObj = data
                showData(liveRoomSummaryRetObj, 0)
            }
        }
        // Profile fields come from local login data and do not wait for the network request.
        showUserInfo()
    }

    override fun initListener() {
        mIvBack.setOnClickListener { finish() }
        mIvBlockWord.setOnClickListener { LiveAnchorBlockWordActivity.start(this) }
        // The double-click check keeps a fast repeat tap from opening the setup page or finishing
        // twice.
        mDtvStartLive.setOnClickListener { if (DoubleClickUtils.isCanDoubleClick()) checkLiveStatus() }
        // The listener reads the cached field each time, so a summary that arrives after the
        // listener is set is still used.
        mLiveDataTabView.onTabChangeListener = (object : LiveDataTabView.OnTabChangeListener {
            override fun onTabChangeListener(radioGroup: RadioGroup, status: Int) {
                showRecentData(liveRoomSummaryRetObj, status)
            }
        })
    }

    override fun initView() {
        mIvBack = findViewById(R.id.live_anchor_personal_iv_black)
        mIvHeader = findViewById(R.id.live_anchor_personal_header)
        mTvUserName = findViewById(R.id.live_anchor_personal_user_name)
        mTvClapCode = findViewById(R.id.live_anchor_personal_clapcode)
        mTvUserDesc = findViewById(R.id.live_anchor_personal_desc)
        mLiveDataTabView = findViewById(R.id.live_anchor_personal_tb_recent_data_tab)
        mIvBlockWord = findViewById(R.id.live_anchor_personal_iv_block_word)
        mDtvStartLive = findViewById(R.id.live_anchor_personal_dtv_start_live)
        mRvTotalData = findViewById(R.id.live_anchor_personal_rv_total_data)
        mRvData = findViewById(R.id.live_anchor_personal_rv_recent_data)
        mTvRecentDataMessage = findViewById(R.id.live_anchor_personal_tv_recent_data_message)
        // Three columns match the three total cells; the recent grid below shows its six cells as
        // two rows.
        mRvTotalData.layoutManager = GridLayoutManager(this, 3, RecyclerView.VERTICAL, false)
        // 10dp spacing between the three columns, with edge spacing turned off so outer cells sit
        // flush with the grid edge.
        mRvTotalData.addItemDecoration(
            GridSpacingItemDecoration(
                3,
                ScreenUtils.dip2px(this, 10f),
                false
            )
        )
        mRvTotalData.adapter = mLiveTotalDataAdapter
        mRvData.layoutManager = GridLayoutManager(this, 3, RecyclerView.VERTICAL, false)
        mRvData.addItemDecoration(
            GridSpacingItemDecoration(
                3,
                ScreenUtils.dip2px(this, 10f),
                false
            )
        )
        mRvData.adapter = mLiveDataAdapter
    }

    override fun preInitContent() {
        super.preInitContent()
        // A missing extra falls back to 0, the streaming-setup path.
        type = intent.getIntExtra("type", 0)
    }


    companion object {
        fun start(context: Context?,type:Int? = 0) {
            // A null context makes the call a silent no-op rather than an error.
            if (context == null) return
            val intent = Intent(context, LiveAnchorPersonalCenterActivity::class.java)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }
}

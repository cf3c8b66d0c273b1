/*
 * Shows an anchor's end-of-stream summary: a blurred background image, a list of six statistics, a
 * horizontal strip of gift senders and the stream's start–end time with its length. preInitContent
 * reads the room id, live id and picture URL from the launching intent. initView binds the views
 * and attaches the two adapters, and it must run before initData or initListener, because both use
 * those lateinit views. initData starts the summary request, and its success callback hands the
 * result to showSummaryData, which fills both adapters and the text views. The companion's shared
 * bitmap, when set, is used for the background in place of the picture URL.
 */
package com.zj.rebuild.live.ui.anchor

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import com.ixrazo.baselibrary.utils.TimeFormatUtils
import com.zj.provider.base.RBaseActivity
import com.zj.provider.common.loadSafely
import com.zj.provider.service.live.api.LiveApi
import com.zj.provider.service.live.beans.LiveDataStatisticsBean
import com.zj.provider.service.live.beans.LiveSummaryRetObj
import com.zj.rebuild.R
import com.zj.rebuild.live.adpter.LiveAnchorEndStreamingDataAdapter
import com.zj.rebuild.live.adpter.LiveAnchorGiftsRecordHeaderAdapter
import com.zj.rebuild.live.utils.LiveTimeUtils
import com.zj.rebuild.live.utils.TextViewUtils
import com.zj.views.DrawableTextView
import jp.wasabeef.glide.transformations.BlurTransformation

class LiveAnchorEndStreamingActivity : RBaseActivity() {

    companion object {
        private const val IntentKeyLiveId = "liveId"
        private const val IntentKeyRoomId = "roomId"
        private const val IntentKeyPic = "pic"

        /**
         * Shared by every instance of this screen; when non-null, initData blurs this bitmap for
         * the background instead of loading mPic.
         */
        var bitmap: Bitmap? = null

        /**
         * Returns without launching when context, roomId or liveId is null; pic alone may be null
         * and is passed through as is.
         */
        fun start(context: Context?, roomId: Int?, liveId: Int?, pic: String?) {
            if (context == null || roomId == null || liveId == null) return
            val intent = Intent(context, LiveAnchorEndStreamingActivity::class.java)
            intent.putExtra(IntentKeyRoomId, roomId)
            intent.putExtra(IntentKeyLiveId, liveId)
            intent.putExtra(IntentKeyPic, pic)
            context.startActivity(intent)
        }
    }

    private var mRoomId = 0
    private var mLiveId = 0
    private lateinit var mIvBack: ImageView
    private lateinit var mEtvToCenter: DrawableTextView
    private lateinit var mRvHeader: RecyclerView
    private lateinit var mRvData: RecyclerView
    private val mHeaderAdapter by lazy { LiveAnchorGiftsRecordHeaderAdapter(this) }
    private val mDataAdapter by lazy { LiveAnchorEndStreamingDataAdapter(this) }
    private lateinit var mIvBg: ImageView
    private lateinit var mTvRecentDataMessage: AppCompatTextView
    /**
     * Overwritten in preInitContent by the intent extra, which can be null when the launcher
     * passed no picture.
     */
    private var mPic: String? = ""
    private lateinit var mTvTime: TextView
    private lateinit var mClGifts: ConstraintLayout
    private lateinit var mIvMoreUser: ImageView

    override fun getContentId(): Int {
        return R.layout.live_act_anchor_end_streaming
    }

    override fun preInitContent() {
        super.preInitContent()
        // A missing extra falls back to 0 for either id, and that 0 is then sent in the summary
        // request.
        mRoomId = intent.getIntExtra(IntentKeyRoomId, 0)
        mLiveId = intent.getIntExtra(IntentKeyLiveId, 0)
        mPic = intent.getStringExtra(IntentKeyPic)
    }


    override fun initData() {
        // Both branches apply the same BlurTransformation with radius 25 and sampling 8, so only
        // the image source differs.
        mIvBg.loadSafely {
            if (bitmap != null) {
                it.load(bitmap).apply(RequestOptions.bitmapTransform(BlurTransformation(25, 8))).into(mIvBg)
            } else {
                it.load(mPic).apply(RequestOptions.bitmapTransform(BlurTransformation(25, 8))).into(mIvBg)
            }
        }
        //获取数据
        getLiveSummary()
    }


    override fun initListener() {
        mIvBack.setOnClickListener {
            finish()
        }
        mIvMoreUser.setOnClickListener {
            LiveAnchorGiftsRecordActivity.start(this, mLiveId)
        }
        // Any ACTION_DOWN on the gift-user strip opens the gift record, even at the start of a
        // scroll; returning the superclass result (false) leaves the touch with the RecyclerView,
        // so it still scrolls.
        mRvHeader.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                if (e.action == MotionEvent.ACTION_DOWN) {
                    LiveAnchorGiftsRecordActivity.start(this@LiveAnchorEndStreamingActivity, mLiveId)
                }
                return super.onInterceptTouchEvent(rv, e)
            }
        })
        // Finishing after launching the personal center means pressing back there does not return
        // to this summary.
        mEtvToCenter.setOnClickListener {
            LiveAnchorPersonalCenterActivity.start(this)
            finish()
        }
    }

    override fun initView() {
        mIvBack = findViewById(R.id.live_anchor_end_streaming_iv_back)
        mEtvToCenter = findViewById(R.id.live_anchor_end_streaming_dtv_to_center)
        mIvMoreUser = findViewById(R.id.live_anchor_end_streaming_iv_more_gift_user)
        mRvHeader = findViewById(R.id.live_anchor_end_streaming_rv_gift_user)
        mRvData = findViewById(R.id.live_anchor_end_streaming_rv_data)
        mIvBg = findViewById(R.id.live_anchor_end_streaming_iv_bg)
        mTvRecentDataMessage = findViewById(R.id.live_anchor_end_streaming_tv_gift_message)
        mTvTime = findViewById(R.id.live_anchor_end_streaming_tv_time)
        mClGifts = findViewById(R.id.live_anchor_end_streaming_cl_gift)
        mRvHeader.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mRvHeader.adapter = mHeaderAdapter
        mRvData.adapter = mDataAdapter
    }

    /**
     * Only a successful response reaches showSummaryData; on failure the screen keeps its initial
     * layout state.
     */
    private fun getLiveSummary() {
        LiveApi.getLiveSummary(mRoomId, mLiveId) { isSuccess, liveSummaryRetObj ->
            if (isSuccess) {
                showSummaryData(liveSummaryRetObj)
            }
        }
    }

    private fun showSummaryData(liveSummaryRetObj: LiveSummaryRetObj?) {
        // A null body leaves every view unchanged, including the list's visibility.
        if (liveSummaryRetObj == null) return

        mRvData.visibility = View.VISIBLE
        // Row order here is the display order in mRvData: sparks, new followers, views, gifts
        // received, paying viewers, shares.
        val list = mutableListOf(
            LiveDataStatisticsBean(
                getString(R.string.live_data_statistice_sparks),
                liveSummaryRetObj.sparks.toString()
            ),
            LiveDataStatisticsBean(
                getString(R.string.live_data_statistice_new_follower),
                liveSummaryRetObj.follow.toString()
            ),
            LiveDataStatisticsBean(
                getString(R.string.live_data_statistice_views),
                liveSummaryRetObj.watcher.toString()
            ),
            LiveDataStatisticsBean(
                getString(R.string.live_data_statistice_gifts_receic),
                liveSummaryRetObj.gifts.toString()
            ),
            LiveDataStatisticsBean(
                getString(R.string.live_data_statistice_paying_viewer),
                liveSummaryRetObj.giftUser.toString()
            ),
            LiveDataStatisticsBean(
                getString(R.string.live_data_statistice_share),
                liveSummaryRetObj.share.toString()
            ),
        )
        // Clearing before adding makes a repeated call replace the six rows rather than append
        // another six.
        mDataAdapter.clear()
        mDataAdapter.add(list)
        // A null gifts count is treated as 0, so the gift section is only made visible, never
        // hidden, by this method.
        if ((liveSummaryRetObj.gifts ?: 0) > 0) {
            mClGifts.visibility = View.VISIBLE
        }

        // A non-empty newGiftUserInfo takes priority. The strip then shows those users, and the
        // message leads with newGiftUser, coloured #FEA30F. Otherwise the strip shows
        // giftUserInfo, and the message is the paying-viewer label followed by the giftUser count
        // in that colour.
        if (liveSummaryRetObj.newGiftUserInfo != null && liveSummaryRetObj.newGiftUserInfo!!.size > 0) {
            mHeaderAdapter.add(liveSummaryRetObj.newGiftUserInfo)
            mTvRecentDataMessage.text = TextViewUtils.setSpanColorStr(
                "${liveSummaryRetObj.newGiftUser}  ${getString(R.string.live_end_streaming_first_gift_message)}",
                mutableListOf("${liveSummaryRetObj.newGiftUser}"),
                mutableListOf("#FEA30F")
            )
        } else {
            mHeaderAdapter.add(liveSummaryRetObj.giftUserInfo)
            mTvRecentDataMessage.text = TextViewUtils.setSpanColorStr(
                "${getString(R.string.live_data_statistice_paying_viewer)}  ${liveSummaryRetObj.giftUser}",
                mutableListOf("${liveSummaryRetObj.giftUser}"),
                mutableListOf("#FEA30F")
            )
        }
        // Missing times become 0. For example, with startTime 1_000 and endTime 3_601_000, a
        // duration of 3_600_000 ms is passed to millisecondToHours. The two parts of its result
        // follow the HH:MM range in parentheses.
        val startTime = liveSummaryRetObj.startTime ?: 0L
        val endTime = liveSummaryRetObj.endTime ?: 0L
        val millisecondToHours = LiveTimeUtils.millisecondToHours(endTime - startTime, this)
        mTvTime.text =
            "${TimeFormatUtils.DateToStringHM(startTime)}-${
                TimeFormatUtils.DateToStringHM(
                    endTime
                )
            }  (${millisecondToHours.first} ${millisecondToHours.second})"
    }
}

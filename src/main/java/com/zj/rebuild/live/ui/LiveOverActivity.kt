/*
 * Shows the screen a viewer sees after a live broadcast ends. It has a blurred background, the
 * anchor's avatar, name, gender and follow button, the viewer's watch time, and a two-column grid
 * of recommended live rooms. The caller passes the anchor id, watch time, cover URL and live id as
 * intent extras through start, and may also place a frame in the shared static bitmap before
 * launching. preInitContent must copy the extras into fields before initListener and initData read
 * them, and initView must bind the lateinit views before either touches them. Two independent
 * network callbacks fill the header and the grid.
 */
package com.zj.rebuild.live.ui

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.tools.ScreenUtils
import com.ixrazo.baselibrary.common.UserBehaviorStatus
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.TimeFormatUtils
import com.zj.provider.base.RBaseActivity
import com.zj.provider.common.widget.customview.FollowButton
import com.zj.provider.service.live.api.LiveApi
import com.zj.provider.service.live.beans.RecommendLiveRetObj
import com.zj.provider.service.personal.PersonalApi
import com.zj.rebuild.R
import com.zj.rebuild.live.adpter.LiveMightLikeAdapter
import com.zj.views.list.listeners.ItemClickListener
import jp.wasabeef.glide.transformations.BlurTransformation

class LiveOverActivity : RBaseActivity() {

    /**
     * Both ids default to 0 when the extra is missing, and that 0 is still passed to the follow
     * button and the API calls.
     */
    private var mLiveId: Int = 0
    private var mAnchorId: Int = 0
    private lateinit var mIvClose: ImageView
    private lateinit var mIvHeader: ImageView
    private lateinit var mIvGender: ImageView
    private lateinit var mTvUserName: AppCompatTextView
    private lateinit var mTvHeat: AppCompatTextView

    private lateinit var mTvWatchTime: AppCompatTextView
    private lateinit var mRvMightLike: RecyclerView
    private var mWatchTime: Long = 0
    override fun getContentId(): Int = R.layout.live_act_broadcast_over


    private lateinit var mEmptyMightLikeLayout: View
    private lateinit var mEmptyMightLikeAnimView: LottieAnimationView
    /**
     * Points the Lottie view at its asset folder and animation, loops it without end, then reveals
     * the empty layout over the grid area.
     */
    private fun showEmptyView() {
        mEmptyMightLikeAnimView.imageAssetsFolder = "images/images_live_no_recommend"
        mEmptyMightLikeAnimView.setAnimation("live/default_nomore.json")
        mEmptyMightLikeAnimView.repeatCount = ValueAnimator.INFINITE
        mEmptyMightLikeAnimView.playAnimation()
        mEmptyMightLikeLayout.visibility = View.VISIBLE
    }

    override fun initData() {
        // mWatchTime comes from the "time" extra, default 0, and is formatted as hours, minutes
        // and seconds into the string resource's placeholder.
        mTvWatchTime.text = String.format(getString(R.string.live_watch_time),TimeFormatUtils.getFormatHMSTime(mWatchTime))
        // Blurred background: prefer the captured frame, fall back to the cover picture
        if(bitmap != null){
            // The same BlurTransformation(25, 8) is applied to both sources, so the background
            // blurs the same way whichever one is used.
            Glide.with(this).load(bitmap).apply(
                RequestOptions.bitmapTransform(BlurTransformation(25,8))).into(mIvBg)
        }else{
            Glide.with(this).load(mPic).apply(
                RequestOptions.bitmapTransform(BlurTransformation(25,8))).into(mIvBg)
        }
        mTvHeat.text = getString(R.string.live_ended_highest_popularity)
        // The header views change only when the call succeeds with a result; otherwise they keep
        // their layout defaults.
        PersonalApi.getPersonalInfo(mAnchorId) { status, ret, _ ->
            if (status && ret != null) {
                Glide.with(this@LiveOverActivity).load(ret.headpic).
                apply(RequestOptions.bitmapTransform(CircleCrop()))
                .placeholder(R.drawable.default_avatar).error(R.drawable.default_avatar).into(mIvHeader)
                mTvUserName.text = ret.nickname
                // Any gender value other than the two known constants hides the icon entirely.
                when (ret.gender) {
                    UserBehaviorStatus.SEX_MALE -> {
                        mIvGender.setBackgroundResource(R.drawable.ic_live_gender_man)
                    }
                    UserBehaviorStatus.SEX_GIRL -> {
                        mIvGender.setBackgroundResource(R.drawable.ic_live_gender_female)
                    }
                    else -> mIvGender.visibility = View.GONE
                }

                // The follow button is only shown for other users
                if (LoginUtils.getUserId() != ret.userid) {
                    mBtnFollow.visibility = View.VISIBLE
                    mBtnFollow.followState = ret.followStatus
                }
            }
        }

        // A successful, non-empty list is appended to the adapter and the whole list is refreshed;
        // failure, null or an empty list shows the empty animation instead.
        LiveApi.getRecommendLive(mLiveId) { status, ret ->
            if (status && ret != null && ret.size > 0) {
                mLiveMightLikeAdapter.add(ret)
                mLiveMightLikeAdapter.notifyDataSetChanged()
            }else{
                showEmptyView()
            }
        }
    }

    private lateinit var mBtnFollow: FollowButton

    override fun initListener() {
        mIvClose.setOnClickListener {
            this@LiveOverActivity.finish()
        }

        // This reads mAnchorId, so it depends on preInitContent having already run. The result
        // callback ignores both of its arguments.
        mBtnFollow.config("live_over_audience",mAnchorId,{_,_ -> })
        mBtnFollow.canUnFollow = false

        mLiveMightLikeAdapter.setOnItemClickListener(object :ItemClickListener<RecommendLiveRetObj> {
            override fun onItemClick(position: Int, v: View?, m: RecommendLiveRetObj?) {
                if(m != null) {
                    // This screen is closed before the tapped room opens, so back navigation does
                    // not return here. The room is opened with its userId, the value 1 and its
                    // cover.
                    finish()
                    LiveWatchActivity.startWithSingleTask(this@LiveOverActivity, m.userId, 1, m.cover)
                }
            }
        })
    }

    override fun initView() {
        mIvClose = findViewById(R.id.live_broadcast_over_close)
        mIvHeader = findViewById(R.id.live_broadcast_over_iv_header)
        mTvUserName = findViewById(R.id.live_broadcast_over_tv_user_name)
        mIvGender = findViewById(R.id.live_broadcast_over_tv_gender)
        mTvHeat = findViewById(R.id.live_broadcast_over_tv_heat)
        mTvWatchTime = findViewById(R.id.live_broadcast_over_tv_watching_time)
        mRvMightLike = findViewById(R.id.live_broadcast_over_rv_might_like)
        mIvBg = findViewById(R.id.live_broadcast_iv_bg)
        mBtnFollow = findViewById(R.id.mine_following_item_button)
        mEmptyMightLikeLayout = findViewById(R.id.live_might_like_empty_layout)
        mEmptyMightLikeAnimView = findViewById(R.id.live_might_like_empty_anim_view)
        // Two columns with 15dp of spacing converted to pixels; false leaves out spacing at the
        // outer edges.
        mRvMightLike.addItemDecoration(GridSpacingItemDecoration(2, ScreenUtils.dip2px(this,15f),false))
        mRvMightLike.adapter = mLiveMightLikeAdapter
    }

    private lateinit var mIvBg: ImageView
    /**
     * This is replaced by the "pic" extra in preInitContent, which may be null if the caller
     * passed null.
     */
    private var mPic:String ?= ""


    override fun onDestroy() {
        super.onDestroy()
        // Clearing the shared static bitmap drops the frame, so a later launch that sets no new
        // frame falls back to the cover URL.
        bitmap = null
    }

    /**
     * Because the adapter is lazy, initView and initListener both get the same instance.
     */
    private val mLiveMightLikeAdapter:LiveMightLikeAdapter by lazy {
        LiveMightLikeAdapter(this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
    }

    override fun preInitContent() {
        mAnchorId = intent.getIntExtra("uid",0)
        mWatchTime = intent.getLongExtra("time",0)
        mPic = intent.getStringExtra("pic")
        mLiveId = intent.getIntExtra("liveId",0)
    }


    companion object {
        // Frame handed over by the caller for the blurred background; released in onDestroy
        var bitmap: Bitmap? = null
        /**
         * Returns without launching when context or userId is null. This method does not set
         * bitmap, so callers that want the frame background must assign it before calling.
         */
        fun start(context: Context?, userId: Int?,time:Long,liveId:Int,pic:String?) {
            if (context == null || userId == null) return
            context.startActivity(Intent(context, LiveOverActivity::class.java).apply {
                putExtra("uid", userId)
                putExtra("time",time)
                putExtra("pic",pic)
                putExtra("liveId",liveId)
            })
        }
    }
}

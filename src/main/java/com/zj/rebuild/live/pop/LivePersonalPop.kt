/*
 * Shows a user's profile card as a pop-up over the given anchor view. Building an instance opens
 * the pop at once, and the layout callback binds the views. It then adjusts which controls are
 * visible for the anchor, auto-close and own-profile cases, wires the click handlers and loads the
 * profile. Follow, block and home-page actions are sent to the listener. In auto-close mode a
 * one-second timer counts down and closes the card, so `dismiss` must stop both that timer and the
 * handler posts it queues.
 */
package com.zj.rebuild.live.pop

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.google.android.material.imageview.ShapeableImageView
import com.ixrazo.baselibrary.common.UserBehaviorStatus
import com.ixrazo.baselibrary.utils.LoginUtils
import com.zj.provider.common.loadSafely
import com.zj.provider.service.live.api.LiveApi
import com.zj.provider.service.personal.PersonalApi
import com.zj.provider.service.personal.beans.PersonalInfoBean
import com.zj.rebuild.R
import com.zj.rebuild.live.utils.TextViewUtils
import com.zj.views.DrawableTextView
import com.zj.views.pop.CusPop

import java.util.Timer
import java.util.TimerTask

/**
 * Instances are created only through the companion's `show`, so constructing one always opens the
 * pop.
 */
class LivePersonalPop
private constructor(
    val context: Context,
    private val v: View,
    private val userId: Int,
    private val isLiver: Boolean,
    private val autoClose: Boolean,
) {
    // Set only when auto-close mode is on and the profile loads successfully. `dismiss` cancels it
    // but does not clear it to null.
    private var mTimer: Timer? = null
    lateinit var mTvCountDown: TextView

    private lateinit var mLlAddFollow: LinearLayout
    private lateinit var mDtvFollow: DrawableTextView
    private lateinit var mLlBlock: LinearLayout
    private lateinit var mDtvBlack: DrawableTextView
    // Stays null until `checkUserBlack` answers. While it is null, tapping the block row does
    // nothing.
    private var isBlock: Boolean? = null       // 是否已经拉黑
    private lateinit var mTvUserDesc: AppCompatTextView
    private lateinit var mTvUserName: AppCompatTextView
    private lateinit var mIvGender: ImageView
    private lateinit var mLlAction: LinearLayout
    private lateinit var mDtvReport: DrawableTextView
    private lateinit var mTvFollowNum: AppCompatTextView
    private lateinit var mTvFollowingNum: AppCompatTextView
    lateinit var mSivHeader: ShapeableImageView
    private lateinit var mViewLine: View
    private lateinit var mDtvAnchorFollow: DrawableTextView
    private lateinit var mDtvHomePage: TextView

    /** 个人信息弹窗监听 **/
    private var onPersonalPopListener: OnPersonalPopListener? = null
    /** 用户信息 **/
    private var userInfo: PersonalInfoBean? = null
    // Timer tasks run on the timer's own thread, so countdown UI updates are posted through this
    // main-looper handler.
    val handler = Handler(Looper.getMainLooper())

    /* cpop */
    private val cusPop = CusPop.create(v)
        .animStyleRes(R.anim.feed_share_pop_anim_in, R.anim.feed_share_pop_anim_out)
        .contentId(R.layout.view_live_personal)
        .focusAble(true)
        .outsideTouchDismiss(true)
        .dimColor("#66000000")
        .instance()

    // The view fields are assigned only inside this show callback, so anything that reads them
    // must run after `initView`.
    init {
        cusPop.show { view, cPop ->
            initView(view)
        }
    }

    /**
     * 检查用户是否在黑名单中
     */
    private fun checkUserBlack() {
        // The returned flag updates the selected state of the block icon and is kept for the block
        // click handler.
        LiveApi.checkUserBlack(userId) {
            showBlackStatus(it)
            isBlock = it
        }
    }

    private fun initEvent() {
        /* 进入个人主页 */
        mDtvHomePage.setOnClickListener {
            onPersonalPopListener?.onHomePage(userId)
        }

        /* 拉黑 */
        mLlBlock.setOnClickListener {
            // The `block@` label lets the nested code refer to the captured Boolean. If the user
            // is blocked, this calls the API with false to unblock them, and on success flips the
            // flag and redraws it. If the user is not blocked, the card closes and the listener
            // receives true; the blocking itself is left to the listener, and the flag is not
            // changed here.
            isBlock?.apply block@{
                if (this) {
                    LiveApi.blockUser(userId, !this) {
                        if (it) {
                            this@LivePersonalPop.isBlock = !this
                            showBlackStatus(isBlock!!)
                        }
                    }
                } else {
                    dismiss()
                    /* 拉黑 */
                    userInfo?.apply {
                        onPersonalPopListener?.onBlackStatus(!this@block, this)
                    }
                }
            }

        }

        /* 关注用户 */
        val onFollowClick = View.OnClickListener {
            // Does nothing until the profile has loaded. There is no unfollow path: when
            // followStatus is already 1, the click has no effect.
            userInfo?.apply {
                if (this.followStatus != 1) {
                    PersonalApi.setUserRelationshipFollow(
                        userId, 1
                    ) {
                        if (it) {
                            // On success the local status becomes 1, the button shows as selected,
                            // and the listener receives 1 and the bean's `userid`.
                            userInfo?.followStatus = 1
                            showFollowStatus(true)
                            onPersonalPopListener?.onFollowStatus(
                                userInfo?.followStatus!!, userid
                            )
                        }
                    }
                }
            }
        }
        mDtvFollow.setOnClickListener(onFollowClick)

        /* 关注用户 */
        mDtvAnchorFollow.setOnClickListener {
            // Runs the same follow logic, then closes straight away instead of waiting for the
            // request to finish.
            onFollowClick.onClick(it)
            dismiss()
        }
    }

    /**
     * 初始化布局
     */
    private fun initView(view: View) {
        // Tapping the blank top area closes the card.
        view.findViewById<View>(R.id.live_personal_v_top).setOnClickListener {dismiss() }                         // 空白处
         mDtvReport = view.findViewById(R.id.live_personal_dtv_report)                   // 举报
         mTvCountDown = view.findViewById(R.id.live_personal_tv_countdown)               // 倒计时关闭
         mTvFollowNum = view.findViewById(R.id.live_personal_tv_follow_num)              // 粉丝数量
         mTvFollowingNum = view.findViewById(R.id.live_personal_tv_following_num)        // 关注数量
         mSivHeader = view.findViewById(R.id.live_personal_siv_header)                   // 头像
         mLlBlock = view.findViewById(R.id.live_personal_ll_black)                       // 拉黑
         mDtvBlack = view.findViewById(R.id.live_personal_dtv_black)                     // 拉黑
         mLlAction = view.findViewById(R.id.live_personal_ll_action)                     // 拉黑/关注
         mLlAddFollow = view.findViewById(R.id.live_personal_ll_add_follow)              // 加关注
         mDtvFollow = view.findViewById(R.id.live_personal_dtv_follow)                   // 关注
         mDtvAnchorFollow = view.findViewById(R.id.live_personal_dtv_anchor_follow)      // 关注
         mTvUserDesc = view.findViewById(R.id.live_personal_tv_desc)                     // 描述
         mTvUserName = view.findViewById(R.id.live_personal_tv_user_name)                // 用户名
         mIvGender = view.findViewById(R.id.live_personal_iv_gender)                     // 性别
         mViewLine = view.findViewById(R.id.live_personal_v_action_line)                 // 分割线
         mDtvHomePage = view.findViewById(R.id.live_personal_dtv_to_home_page)           // 个人主页


        // INVISIBLE rather than GONE, so the report button's space in the layout is kept.
        if (isLiver  || autoClose) {
            mDtvReport.visibility = View.INVISIBLE                                               // 隐藏举报
        }

        // No follow controls when viewing your own profile.
        if (userId == LoginUtils.userId) {
            mLlAddFollow.visibility = View.GONE                                                  // 隐藏关注
        }

        // 如果没有拉黑权限，则隐藏功能
        if (isLiver) {
            // Only reached when `isLiver` is true, so the block row always becomes VISIBLE here.
            // In other cases it keeps the layout's own visibility.
            setBlackVisibility()
            checkUserBlack()
        }

        // Handlers are attached before the profile request, so early clicks find `userInfo` still
        // null and are ignored.
        initEvent()
        showData()
    }

    /**
     * 设置拉黑可见性
     */
    private fun setBlackVisibility() {
        mLlBlock.visibility = if (isLiver) View.VISIBLE else View.GONE
    }

    /**
     * 展示拉黑状态
     */
    fun showBlackStatus(isBlack: Boolean) {
        mDtvBlack.isSelected = isBlack
    }

    private fun showData() {
        // Only the success case is handled. On failure, or when the bean is null, the views keep
        // their layout defaults and no countdown starts.
        PersonalApi.getPersonalInfo(userId) { ok, t, msg ->
            if (ok) {
                userInfo = t
                t?.let {

                    mSivHeader.loadSafely { g ->
                        g.load(it.headpic).centerCrop()
                            .placeholder(R.drawable.default_avatar)
                            .error(R.drawable.default_avatar)
                            .into(mSivHeader)
                    }

                    // Any gender value other than the two known constants hides the icon.
                    when (it.gender) {
                        UserBehaviorStatus.SEX_MALE -> mIvGender.setBackgroundResource(R.drawable.ic_live_gender_man)
                        UserBehaviorStatus.SEX_GIRL -> mIvGender.setBackgroundResource(R.drawable.ic_live_gender_female)
                        else -> mIvGender.visibility = View.GONE
                    }
                    mTvUserName.text = it.nickname
                    mTvUserDesc.text = it.introduction
                    showFollowStatus(it.followStatus == 1)
                    // Only the number part is coloured #333333. For example, with fansNum 120 the
                    // text reads "120 " plus the followers string, and only "120" takes the span.
                    // `fansNum` fills the followers line and `followersNum` fills the following
                    // line.
                    mTvFollowNum.text = TextViewUtils.setSpanColorStr(
                        "${it.fansNum} ${context.getString(R.string.live_data_statistice_followers)}",
                        mutableListOf("${it.fansNum}"),
                        mutableListOf("#333333")
                    )
                    mTvFollowingNum.text = TextViewUtils.setSpanColorStr(
                        "${it.followersNum} ${context.getString(R.string.live_data_statistice_following)}",
                        mutableListOf("${it.followersNum}"),
                        mutableListOf("#333333")
                    )

                    // In auto-close mode the action row and divider turn INVISIBLE, and the single
                    // anchor-follow button and countdown text are shown instead.
                    if (autoClose) {
                        mTvCountDown.visibility = View.VISIBLE
                        mDtvAnchorFollow.visibility = View.VISIBLE
                        mLlAction.visibility = View.INVISIBLE
                        mViewLine.visibility = View.INVISIBLE

                        mTimer = Timer()
                        // The first tick runs at once and then every 1000 ms. The ticks show 5, 4,
                        // 3, 2, 1, 0. After the 0 tick `closeTime` becomes -1, which triggers
                        // `dismiss`, about five seconds after the start.
                        var closeTime = 5
                        mTimer?.scheduleAtFixedRate(object : TimerTask() {
                            override fun run() {
                                handler.post {
                                    mTvCountDown.text =
                                        String.format(
                                            context.getString(R.string.live_auto_close_tips),
                                            closeTime
                                        )
                                    closeTime--
                                    if (closeTime < 0) dismiss()
                                }
                            }
                        }, 0, 1000)
                    } else {
                        mLlAction.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * 展示关注状态
     */
    fun showFollowStatus(isFollow: Boolean) {
        mDtvFollow.isSelected = isFollow
    }

    /**
     * 关闭弹窗
     */
    fun dismiss() {
        // Cancelling stops further ticks, and `purge` drops cancelled tasks from the timer's
        // queue.
        mTimer?.apply {
            cancel()
            purge()
        }
        // Clears any countdown update already posted, so it cannot change the text or call
        // `dismiss` again after the card has closed.
        handler.removeCallbacksAndMessages(null)
        cusPop.dismiss()
    }

    fun setOnPersonalPopListener(onPersonalPopListener: OnPersonalPopListener) {
        this.onPersonalPopListener = onPersonalPopListener
    }

    companion object {
        /**
         * `autoClose` defaults to false, giving the normal card with the action row.
         */
        fun show(context: Context, v: View, userId: Int, isLiver: Boolean, autoClose: Boolean = false) =
            LivePersonalPop(context, v, userId, isLiver, autoClose)
    }

    // Callers set this through `setOnPersonalPopListener` after `show` returns. Until then,
    // actions have no receiver.
    interface OnPersonalPopListener {
        /**
         * 点击关注用户
         * @param followStatus Int 关注状态
         */
        fun onFollowStatus(followStatus: Int, userId: Int)

        /**
         * 拉黑
         * @param isBlack Boolean 是否是拉黑用户
         * @param userInfo PersonalInfoBean  用户信息
         */
        fun onBlackStatus(isBlack: Boolean, userInfo: PersonalInfoBean)

        /**
         * 直播间点击进入他主页
         */
        fun onHomePage(userId: Int)
    }
}

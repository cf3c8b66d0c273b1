/*
 * Binds a VideoSource into a detail-page content layout and connects that layout to a
 * CCListVideoController. onBind drives everything: a bind without payload finds the views, fills
 * the author, description, follow, avatar and timer widgets, and registers key, speed, mute and
 * full-tools listeners on the controller. That bind and the matching payload path then both
 * re-initialise the VideoToolsView. View references live in fields between binds, and release
 * undoes the timer link and the controller listeners. Subclasses supply follow handling, back-key
 * handling, analytics and the config.
 */
package com.zj.rebuild.common.dfi

import android.app.Activity
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.ixrazo.baselibrary.ext.getCompleteImageUrl
import com.ixrazo.baselibrary.ext.isFullPath
import com.ixrazo.baselibrary.ext.router.StartActivityUtils
import com.ixrazo.baselibrary.timer.feed.TimerMangerView
import com.ixrazo.baselibrary.utils.LoginUtils
import com.zj.provider.common.widget.customview.FollowButton
import com.zj.provider.privilege.CCPrivilegeConfiguration
import com.zj.provider.privilege.OldTimerUtils
import com.zj.provider.service.home.feed.beans.VideoSource
import com.zj.provider.service.home.feed.data.SourceDataType
import com.zj.provider.service.personal.PersonalApi
import com.zj.rebuild.R
import com.zj.rebuild.base.controllers.DetailBindIn
import com.zj.rebuild.base.widget.VideoToolsView
import com.zj.rebuild.challenge.ins.act.InsGroupLoadingActivity
import com.zj.rebuild.challenge.ins.views.InsGroupTagView
import com.zj.rebuild.common.getType
import com.zj.rebuild.common.controllers.CCListVideoController
import com.zj.rebuild.personal.PersonalInfoActivity
import com.zj.rebuild.reward.widget.PiggyBankView
import com.zj.rebuild.youtube.widget.YoutubeInfoView

/**
 * Subclasses fill in the abstract members. The type parameter C lets onBind reach controller
 * methods such as initToolsView and fullScreen.
 */
abstract class FeedVideoDetailDataFillingIn<C : CCListVideoController> :
    DetailBindIn<VideoSource, C>, VideoToolsView.OnVideoToolsViewEvent<VideoSource> {

    private var tvDesc: TextView? = null
    private var ivAvatar: ImageView? = null
    private var tvNickName: TextView? = null
    private var vFollow: FollowButton? = null
    private var youtubeInfoView: YoutubeInfoView? = null
    private var vBarrageSwitch: View? = null
    private var vSendBarrage: TextView? = null
    private var close: View? = null
    private var tvSpeed: TextView? = null
    private var ivMute: ImageView? = null
    private var timerView: TimerMangerView? = null
    private var piggyBank: PiggyBankView? = null
    /**
     * Holds the author id from the latest full bind. The getPersonalInfo callback compares against
     * it so that a slow reply cannot overwrite the follow state after a rebind.
     */
    private var boundUid: Int? = null

    override fun onBind(
        contentLayout: View,
        vc: C,
        d: VideoSource?,
        p: Int,
        pl: List<Any?>?
    ) {
        // A null or empty payload list means a full bind. initView must run before initData,
        // because initData reads the fields that initView sets.
        if (pl.isNullOrEmpty()) {
            initView(contentLayout)
            initData(vc, d)
        }
        // the tools are refreshed on a full bind or on the matching partial payload
        if (pl.isNullOrEmpty() || pl[0] == 1874339) {
            // The tools view is found from the layout each time, not from a field, so the payload
            // path does not depend on initView having run.
            val vtv = contentLayout.findViewById<VideoToolsView<VideoSource>>(R.id.video_details_content_vtv)
            initToolsView(vtv, d, p)
            vc.initToolsView(config.videoToolsConfigs, this, d, p)
        }
    }

    private fun initView(contentLayout: View) {
        youtubeInfoView = contentLayout.findViewById(R.id.video_details_content_ytb_info_view)
        ivAvatar = contentLayout.findViewById(R.id.video_details_content_iv_avatar)
        tvNickName = contentLayout.findViewById(R.id.video_details_content_tv_nickname)
        tvDesc = contentLayout.findViewById(R.id.video_details_content_tv_title)
        close = contentLayout.findViewById(R.id.video_details_content_iv_close)
        vFollow = contentLayout.findViewById(R.id.video_details_content_dtv_follow)
        vSendBarrage = contentLayout.findViewById(R.id.video_details_content_tv_send_barrage)
        vBarrageSwitch = contentLayout.findViewById(R.id.video_details_content_iv_send_barrage)
        piggyBank = contentLayout.findViewById(R.id.coin_piggy_bottle)
        timerView = contentLayout.findViewById(R.id.video_details_content_timer_view)
        tvSpeed = contentLayout.findViewById(R.id.video_details_content_tv_speed)
        ivMute = contentLayout.findViewById(R.id.video_details_content_iv_mute)
    }

    private fun initData(vc: C, d: VideoSource?) {
        // Compares as strings here. The Int comparison for isMaster below reaches the same hide
        // decision for numeric ids.
        if (d?.authorIdOrUserOpenId == LoginUtils.getUserId().toString()) {
            vFollow?.visibility = View.GONE
        }
        // Full screen is passed as true and the group tag view as null, so initIns is never
        // reached from this bind.
        initTools(
            true,
            vc.isFullMaxScreen,
            ivAvatar,
            tvNickName,
            tvDesc,
            null,
            d
        )
        vc.addBarrageSwitchView(vBarrageSwitch, vSendBarrage)
        // A null flag counts as false, so the old timer path runs unless the flag is exactly true.
        if (CCPrivilegeConfiguration.isUseNewTimerBar == true){
            vc.withPiggyBankView(piggyBank)
        }else{
            // The class simple name is the key for the old timer registration. release removes the
            // entry by the same key.
            val hashCode = javaClass.simpleName
            OldTimerUtils.addLinkageTimerView(
                hashCode,
                timerView,
                vc.showTimerView
            )
        }
        // Only YouTube items fill the info view; other source types leave it as it is.
        when (d?.sourceType) {
            SourceDataType.YOUTUBE_VIDEO -> {
                youtubeInfoView?.setData(d, true)
            }
            else -> {
            }
        }

        // A non-empty author id must parse as an Int or toInt() throws. A null or empty id becomes -1.
        val uid = d?.authorIdOrUserOpenId?.takeIf { it.isNotEmpty() }?.toInt() ?: -1
        boundUid = uid
        val isMaster = uid == LoginUtils.getUserId()
        // A missing author id passes 0 here rather than the -1 fallback. The callback forwards the
        // follow value to setFollowing.
        vFollow?.config("detail", if (d?.authorIdOrUserOpenId.isNullOrEmpty()) 0 else uid, { f, _ ->
            setFollowing(f)
        })
        if (isMaster) {
            vFollow?.visibility = View.GONE
        } else {
            vFollow?.visibility = View.VISIBLE
            // The reply arrives later. Example: bind author 5, then rebind author 9 before the
            // reply for 5 comes back; boundUid is now 9, so the state for 5 is dropped.
            PersonalApi.getPersonalInfo(uid) { success, bean, _ ->
                if (success && bean != null && boundUid == uid) {
                    vFollow?.followState = bean.followStatus
                }
            }
        }
        close?.setOnClickListener {
            vc.fullScreen(false)
        }

        // Only the back key goes to onKeyBackDown; every other key returns false, leaving it
        // unconsumed.
        vc.setOnKeyListener { keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return@setOnKeyListener onKeyBackDown()
            }
            return@setOnKeyListener false
        }
        tvSpeed?.setOnClickListener {
            vc.onSpeedClick()
        }
        ivMute?.setOnClickListener {
            // Requests the opposite of the current selected state. The selected state itself is
            // changed by the player-info listener, not here.
            vc.onMuteClick(!it.isSelected)
        }
        vc.setOnPlayerInfoListener { isMute, speedStr ->
            ivMute?.isSelected = isMute
            tvSpeed?.text = speedStr
        }
        // Runs after the player-info listener is set, so any info it reports reaches the mute and
        // speed views.
        vc.syncCurPlayerInfo()
        vc.setOnFullToolsListener { isFull, noAnim ->
            ivMute?.clearAnimation()
            tvSpeed?.clearAnimation()
            val target = if (isFull) 1f else 0f
            if (noAnim) {
                tvSpeed?.alpha = target
                ivMute?.alpha = target
            } else {
                tvSpeed?.animate()?.alpha(target)?.setDuration(200)?.start()
                ivMute?.animate()?.alpha(target)?.setDuration(200)?.start()
            }
            // With isFull false the views become GONE at once, so on screen only the fade-in to 1
            // is visible.
            tvSpeed?.isVisible = isFull
            ivMute?.isVisible = isFull
        }
    }

    abstract fun setFollowing(isFollow: Int)

    abstract fun onKeyBackDown(): Boolean

    abstract val config: VideoAdapterConfigs

    private fun initIns(
        vInsGroup: InsGroupTagView?,
        d: VideoSource?,
        isDarkInflate: Boolean
    ) {

        // A null group, a group not visible in the feed, or an empty group info id shows the NONE
        // level with an empty name and adds no click listener.
        if (d?.group == null || d.group?.visibleInFeed() == false || d.group?.videoGroupInfoId.isNullOrEmpty()) {
            vInsGroup?.setLevel(
                InsGroupTagView.InsType.NONE,
                ""
            )
        } else {
            d.group?.let { group ->
                val type = group.getType()

                vInsGroup?.setLevel(
                    type,
                    group.groupName,
                    isDarkInflate
                )
                // Logs interest_click first, then opens the loading screen with the group info id
                // under the data extra.
                vInsGroup?.setOnClickListener {
                    val context = it.context
                    analytic("interest_click", d = d)
                    context.startActivity(
                        Intent(
                            context,
                            InsGroupLoadingActivity::class.java
                        ).apply {
                            putExtra("data", group.videoGroupInfoId)
                        })
                }
            }
        }
    }

    fun initTools(
        isFullScreen: Boolean,
        isFullMaxScreen: Boolean,
        ivAvatar: ImageView?,
        tvNickName: TextView?,
        tvDesc: TextView?,
        vInsGroup: InsGroupTagView?,
        d: VideoSource?,
        isDarkInflate: Boolean = false
    ) {
        tvDesc?.let {
            // In full screen a YouTube item keeps its space but is hidden; in every other case the
            // description is shown.
            it.isInvisible = isFullScreen && d?.isYoutube() == true
            it.text = if (isFullScreen) {
                // contentType 1 shows desc for YouTube and the series name otherwise. For 2,
                // seriesName "Show" with episodeIndex 3 and isFullMaxScreen true gives "Show."
                // followed by the Episode string for 3; index 0 or a smaller screen gives just
                // "Show".
                when (d?.contentType) {
                    1 -> {
                        if (d?.isYoutube() == true) {
                            d.desc
                        } else {
                            d?.seriesVideoInfo?.seriesName
                        }
                    }
                    2 -> {
                        val seriesVideoInfo = d?.seriesVideoInfo
                        val seriesName = seriesVideoInfo?.seriesName ?: ""
                        val index = seriesVideoInfo?.episodeIndex ?: 0
                        val title = StringBuilder(seriesName)
                        if (isFullMaxScreen && index > 0) {
                            title.append(".${it.context.getString(R.string.Episode, index)}")
                        }
                        // StringBuilder is a CharSequence, so it can be set as the text directly.
                        title
                    }
                    else -> {
                        d?.desc
                    }
                }
            } else {
                d?.desc
            }
        }
        tvNickName?.text = d?.nickname
        vInsGroup?.let {
            // The group tag is set up only when a view is passed and the subclass config allows
            // it.
            if (config.isShowInsGroup) {
                initIns(vInsGroup, d, isDarkInflate)
            }
        }
        ivAvatar?.let {
            // Parses the author id the same way initData does, so the same rules for empty and
            // non-numeric ids hold.
            loadAvatar(
                d?.avatarPath ?: "",
                ivAvatar,
                d?.authorIdOrUserOpenId?.takeIf { it.isNotEmpty() }?.toInt() ?: -1,
                d
            )
        }

    }

    private fun loadAvatar(
        url: String?,
        iv: ImageView,
        uid: Int,
        d: VideoSource?,
        withConfig: Boolean = true
    ) {
        val activity = iv.context as? Activity
        // Glide refuses loads for a destroyed Activity, and the click needs an Activity to
        // navigate, so nothing is bound when the context is not a live Activity.
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            return
        }
        // A full path is used as is; a relative one is expanded with getCompleteImageUrl.
        val v = if (url.isNullOrEmpty()) {
            ""
        } else if (url.isFullPath()) {
            url
        } else {
            url.getCompleteImageUrl()
        }
        Glide.with(iv)
            .load(v)
            .placeholder(R.drawable.default_avatar)
            .override(45,45)
            .circleCrop()
            .into(iv)
        iv.setOnClickListener {
            // initTools never passes withConfig, so it is true and the subclass flag decides. A
            // tap on the viewer's own avatar never opens the profile.
            if ((withConfig && !config.userAvatarClickAble) || uid == LoginUtils.getUserId()) {
                return@setOnClickListener
            }
            StartActivityUtils.internalStartActivity(
                activity,
                PersonalInfoActivity::class.java,
                "target_user_id" to uid
            )
        }
    }

    fun initToolsView(
        vtv: VideoToolsView<VideoSource>,
        d: VideoSource?,
        p: Int
    ) {
        vtv.initData(
            d,
            p,
            this,
            config.videoToolsConfigs
        )
    }

    abstract fun notifyChanged(p: Int, pl: Any?)

    /**
     * Pass the controller used in onBind. The timer entry is removed under the same simple-name
     * key that initData registered.
     */
    fun release(vc: CCListVideoController) {
        val hashCode = javaClass.simpleName
        OldTimerUtils.removeTimerView(hashCode)
        timerView?.release()
        vc.removeOnFullToolsListener()
        vc.removePlayerInfoListener()
        // Only the timer, speed and mute references are cleared; the others are replaced on the
        // next full bind.
        timerView = null
        tvSpeed = null
        ivMute = null
    }

    abstract fun analytic(elementName: String, remarks: String = "", d: VideoSource?)


}

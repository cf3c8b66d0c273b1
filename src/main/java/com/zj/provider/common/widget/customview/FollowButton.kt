/*
 * Lets a user follow or unfollow another user through the server. A click follows at once; when
 * the button already shows FOLLOW and canUnFollow is true, the click opens a ConfirmPop instead,
 * and the unfollow runs only on confirm. doFollowOperation sends the request. On success it sets
 * followState and calls the state-change callback. On every reply it posts a FollowStateEvent on
 * the Bus. A positive user id must be set through bindUserId or config first; until then clicks
 * only log an error.
 */
package com.zj.provider.common.widget.customview

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import com.eightbitlab.rxbus.Bus
import com.ixrazo.baselibrary.utils.SensorUtils
import com.ixrazo.baselibrary.utils.ToastUtils
import com.zj.provider.R
import com.zj.provider.common.widget.dialogs.ConfirmPop
import com.zj.provider.service.personal.PersonalApi
import com.zj.views.DrawableTextView

/**
 * Describe: 关注用户的按钮(关注/取消关注) to set user relationship with server <br>
 * <p>
 * 可设置关注事件的页面、按钮属性、服务器操作成功后的ui回调
 *
 */
class FollowButton @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0,
) : DrawableTextView(context, attributeSet, defStyle) {

    private var followUserId = 0 // 被关注用户id, 通过 bindUserId/config 设置
    private var confirmPop: ConfirmPop? = null
    var followState = NO_FOLLOW // 关注状态
        set(value) {
            // Only FOLLOW (1) selects the view, so any other value shows the unselected state.
            isSelected = value == FOLLOW
            field = value
        }
    var canUnFollow = true // 已关注时是否允许点击从而取消关注
    private var onFollowClick: ((Int, Int) -> Unit)? = null
    private var onFollowStateIfChange: ((Int, Int) -> Unit)? = null
    private var isOperating = false // 是否正在调取关注接口
    private var pageTitle = "" // 页面名称

    private val followClickListener = OnClickListener {
        // The event is sent only after config has set a page title; subject_source records the
        // state from before the click.
        if (pageTitle.isNotEmpty()) SensorUtils.addElementClickEvent(
            "follow",
            "screen_name" to pageTitle,
            "object_type" to followUserId.toString(),
            "subject_source" to if (followState == NO_FOLLOW) "follow" else "no_follow"
        )
        if (followState == FOLLOW) { // unfollow operation
            if (canUnFollow) {
                // Dismissing any earlier pop keeps repeated clicks from stacking confirm dialogs.
                confirmPop?.dismiss()
                confirmPop = ConfirmPop.show(this@FollowButton, R.string.Unfollow, false) {
                    doFollowOperation(NO_FOLLOW, followUserId)
                    onFollowClick?.invoke(NO_FOLLOW, followUserId)
                }
            }
        } else {
            doFollowOperation(FOLLOW, followUserId)
            onFollowClick?.invoke(FOLLOW, followUserId)
        }
    }

    init {
        setOnClickListener(followClickListener)
    }

    private fun doFollowOperation(targetState: Int, followUserId: Int) {
        // Clicks are ignored while a request is in flight; the reply callback clears the flag
        // before doing anything else.
        if (isOperating) return
        if (followUserId <= 0) {
            Log.e("FollowButton", "doFollowOperation: please bind follow user id !")
            return
        }
        isOperating = true
        // The event sent from this callback carries the resulting state. If a FOLLOW (1) request
        // fails, the event carries NO_FOLLOW (0), so listeners can restore their view.
        PersonalApi.setUserRelationshipFollow(followUserId, targetState, r = {
            isOperating = false
            if (it) {
                followState = targetState
                onFollowStateIfChange?.invoke(targetState, followUserId)
            }
            Bus.send(
                FollowStateEvent(
                    targetState = if (it) targetState else if (targetState == FOLLOW) NO_FOLLOW else FOLLOW,
                    followUserId = followUserId
                )
            )
            if (!it) {
                ToastUtils.showAccountToast(context, R.string.Network_error_Please_try_again_later)
            }
        })
    }


    /**
     * 绑定userId
     */
    fun bindUserId(userId: Int) = apply {
        // apply returns the button, so calls can be chained.
        followUserId = userId
    }

    /**
     * 配置 options
     */
    fun config(
        pageTitle: String,
        userId: Int = followUserId,
        onFollowStateIfChange: ((targetState: Int, followUserId: Int) -> Unit)? = null,
        onFollowClick: ((targetState: Int, followUserId: Int) -> Unit)? = null
    ) {
        // userId defaults to the bound id, so calling config without it keeps bindUserId's value;
        // null callbacks clear earlier ones.
        followUserId = userId
        this.onFollowStateIfChange = onFollowStateIfChange
        this.onFollowClick = onFollowClick
        this.pageTitle = pageTitle
    }

    companion object {
        const val FOLLOW = 1
        const val NO_FOLLOW = 0
    }

    class FollowStateEvent(val targetState: Int, val followUserId: Int)
}

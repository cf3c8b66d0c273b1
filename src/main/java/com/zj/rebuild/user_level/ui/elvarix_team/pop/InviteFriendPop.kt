/*
 * Shows a slide-in popup of share buttons and hands an invite link plus message text to a share
 * manager for the platform the user taps. Both companion factories build the URL from the H5 base
 * address and a code, append it on a new line after a localized message, and construct the popup,
 * whose init block shows it right away. The five buttons found in the shown view all use one click
 * listener. That listener maps the view id to a SharePlatform, reports it through onPlatform,
 * starts the share and closes the popup.
 */
package com.zj.rebuild.user_level.ui.elvarix_team.pop

import android.view.View
import com.ixrazo.baselibrary.common.ElvaRixConstant
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.claptube.sharelibrary.CallBack
import com.ixrazo.claptube.sharelibrary.IShare
import com.ixrazo.claptube.sharelibrary.ShareFactory
import com.zj.provider.common.widget.share.SharePlatform
import com.zj.rebuild.R
import com.zj.views.DrawableTextView
import com.zj.views.pop.CusPop

class InviteFriendPop private constructor(
    v: View,
    val url: String,
    val content: String,
    private val onPlatform: ((SharePlatform) -> Unit)?,
    val onShareEnd: ((Int, Int) -> Unit)?
) {
    companion object {
        fun showClapHouseInvitePop(
            v: View,
            code: String,
            onPlatform: ((SharePlatform) -> Unit)? = null,
            onShareEnd: ((Int, Int) -> Unit)? = null
        ): InviteFriendPop {
            val inviteCode: String = code
            // With code "ABC" this gives the base address followed by
            // "/im_middleware/#/?code=ABC", with the code appended as given.
            val url = ElvaRixConstant.getH5UrlAddress + "/im_middleware/#/?code=" + inviteCode
            val content = v.context.getString(R.string.invite_become_v) + "\n$url"
            return InviteFriendPop(v, url, content, onPlatform, onShareEnd)
        }

        fun showClapTeamInvitePop(
            v: View,
            onPlatform: ((SharePlatform) -> Unit)? = null,
            onShareEnd: ((Int, Int) -> Unit)? = null
        ): InviteFriendPop {
            val url =
                ElvaRixConstant.getH5UrlAddress + "/propaganda/#/community?clapcode=" + LoginUtils.getCode()
            val content =
                v.context.getString(R.string.Hey_Come_watch_funny_videos_with_me_in_ElvaRix_there_sign_up_reward) + "\n$url"
            return InviteFriendPop(v, url, content, onPlatform, onShareEnd)
        }
    }


    /**
     * Declared before the init block, so the listener already exists if the show callback runs
     * while init is still executing.
     */
    private val onShareClick = View.OnClickListener {
        // Any other id falls through to SharePlatform.unkown, which is still reported and shared.
        val sharePlatform = when (it.id) {
            R.id.share_facebook -> {
                SharePlatform.shareFacebook
            }
            R.id.share_messages -> {
                SharePlatform.shareMessages
            }
            R.id.share_more -> {
                SharePlatform.shareMore
            }
            R.id.share_wahtapp -> {
                SharePlatform.shareWhatapp
            }
            R.id.share_line -> {
                SharePlatform.shareLine
            }
            else -> {
                SharePlatform.unkown
            }
        }
        // onPlatform fires before the share starts and regardless of its outcome.
        onPlatform?.invoke(sharePlatform)
        val share = ShareFactory.getShareManager(it.context)
            .setPlatform(sharePlatform.platform)
            .setContent(content)
            .setUrl(url)
            .setCallBack(object : CallBack {
                override fun onShareEnd(platform: Int, resultCode: Int) {
                    // failed shares are not reported
                    if (resultCode == IShare.ERROR) {
                        return
                    }
                    onShareEnd?.invoke(platform, resultCode)
                }
            })

        share.doShare(it.context)
        // Dismissal does not wait for the share callback, so onShareEnd may arrive after the popup
        // is gone.
        dismiss()
    }

    /**
     * Nullable and set once in init; when it is null, show and dismiss are both skipped.
     */
    private val cusPop: CusPop?

    fun dismiss() {
        cusPop?.dismiss()
    }

    init {
        cusPop = CusPop
            .create(v)
            .animStyleRes(
                R.anim.anthology_pop_anim_in_slide_l_r,
                R.anim.anthology_pop_anim_out_slide_l_r
            )
            .contentId(R.layout.pop_clap_team_invite_friend)
            .focusAble(true)
            .outsideTouchAble(true)
            .outsideTouchDismiss(true)
            .dimColor("#66000000")
            .instance()
        // The button fields are assigned only inside this callback, from the inflated content
        // view.
        cusPop?.show() { pView, _ ->

            shareFacebook = pView.findViewById(R.id.share_facebook)
            shareMessages = pView.findViewById(R.id.share_messages)
            shareMore = pView.findViewById(R.id.share_more)
            shareWhat = pView.findViewById(R.id.share_wahtapp)
            shareLine = pView.findViewById(R.id.share_line)

            shareFacebook.setOnClickListener(onShareClick)
            shareMessages.setOnClickListener(onShareClick)
            shareMore.setOnClickListener(onShareClick)
            shareWhat.setOnClickListener(onShareClick)
            shareLine.setOnClickListener(onShareClick)
        }
    }


    private lateinit var shareFacebook: DrawableTextView

    private lateinit var shareMessages: DrawableTextView

    private lateinit var shareMore: DrawableTextView

    private lateinit var shareWhat: DrawableTextView

    private lateinit var shareLine: DrawableTextView
}

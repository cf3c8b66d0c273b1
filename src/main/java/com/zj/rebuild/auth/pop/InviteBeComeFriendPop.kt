/*
 * Displays a popup of five share buttons that invite a friend through a link carrying the given
 * code. Creating the object shows the popup at once. The show callback binds the buttons to one
 * shared click listener and builds the invite text and URL. A click logs an analytics event and
 * passes the text and URL to a share manager for the chosen platform. Only results other than
 * IShare.ERROR reach onShareEnd, and the popup is dismissed after every click.
 */
package com.zj.rebuild.auth.pop

import android.view.View
import com.ixrazo.baselibrary.common.ElvaRixConstant
import com.ixrazo.baselibrary.utils.SensorUtils
import com.ixrazo.claptube.sharelibrary.CallBack
import com.ixrazo.claptube.sharelibrary.IShare
import com.ixrazo.claptube.sharelibrary.ShareFactory
import com.zj.provider.common.widget.share.SharePlatform
import com.zj.rebuild.R
import com.zj.views.DrawableTextView
import com.zj.views.pop.CusPop

/**
 * The constructor is private, so instances come only from the companion's show.
 */
class InviteBeComeFriendPop private constructor(v: View, val code: String, val onShareEnd: ((Int, Int) -> Unit)?) {

    private val cusPop: CusPop

    /**
     * Assigned only by initShareContent; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var shareInviteUrl: String

    private lateinit var shareInviteContent: String

    private lateinit var shareFacebook: DrawableTextView

    private lateinit var shareMessages: DrawableTextView

    private lateinit var shareMore: DrawableTextView

    private lateinit var shareWhat: DrawableTextView

    private lateinit var shareLine: DrawableTextView

    /**
     * All five buttons share this listener; the view id picks both the analytics label and the
     * share platform.
     */
    private val onShareClick = View.OnClickListener { view ->
        var sharePlatform : SharePlatform ?= null

        when {
            view.id == R.id.share_facebook -> {
                SensorUtils.addElementClickEvent("invite_friend_icon", "pagePathName" to "invite_level", "extendProperties" to "facebook")
                sharePlatform = SharePlatform.shareFacebook
            }
            view.id == R.id.share_messages -> {
                SensorUtils.addElementClickEvent("invite_friend_icon", "pagePathName" to "invite_level", "extendProperties" to "message")
                sharePlatform = SharePlatform.shareMessages
            }
            view.id == R.id.share_more -> {
                SensorUtils.addElementClickEvent("invite_friend_icon", "pagePathName" to "invite_level", "extendProperties" to "more")
                sharePlatform = SharePlatform.shareMore
            }
            view.id == R.id.share_wahtapp -> {
                SensorUtils.addElementClickEvent("invite_friend_icon", "pagePathName" to "invite_level", "extendProperties" to "wahtsapp")
                sharePlatform = SharePlatform.shareWhatapp
            }
            view.id == R.id.share_line -> {
                SensorUtils.addElementClickEvent("invite_friend_icon", "pagePathName" to "invite_level", "extendProperties" to "line")
                sharePlatform = SharePlatform.shareLine
            }
            else -> {
                // Ids other than the five bound buttons fall back to SharePlatform.unkown.
                sharePlatform = SharePlatform.unkown
            }
        }

        // A new share request is built on every click from the URL and content prepared in
        // initShareContent.
        ShareFactory.getShareManager(view.context)
                .setPlatform(sharePlatform.platform)
                .setContent(shareInviteContent)
                .setUrl(shareInviteUrl)
                .setCallBack(object : CallBack {
                    override fun onShareEnd(platform: Int, resultCode: Int) {
                        // failed shares are not reported to the caller
                        if (resultCode == IShare.ERROR) {
                            return
                        }

                        // Every non-error result code is forwarded, and only when the caller
                        // supplied a callback.
                        onShareEnd?.invoke(platform, resultCode)
                    }
                })
                .doShare(view.context)

        // Runs right after doShare returns, without waiting for the share callback.
        dismiss()
    }

    private fun initShareContent(v: View) {
        // The code is appended unescaped, so code "AB12" gives getH5UrlAddress +
        // "/im_middleware/#/?code=AB12".
        shareInviteUrl = ElvaRixConstant.getH5UrlAddress + "/im_middleware/#/?code=" + code
        // The URL appears twice: once inside this text after a newline, and once passed separately
        // through setUrl.
        shareInviteContent = v.context.getString(R.string.invite_become_v) + "\n" + shareInviteUrl
    }

    init {
        // Touching outside closes the popup, and the background is dimmed with black at alpha
        // 0x66, about 40%.
        cusPop = CusPop.create(v)
                .animStyleRes(R.anim.anthology_pop_anim_in_slide_l_r, R.anim.anthology_pop_anim_out_slide_l_r)
                .contentId(R.layout.pop_clap_team_invite_friend)
                .focusAble(true)
                .outsideTouchAble(true)
                .outsideTouchDismiss(true)
                .dimColor("#66000000")
                .instance()

        // The block receives the inflated pop_clap_team_invite_friend view, which holds the
        // buttons.
        cusPop.show { view, _ ->
            shareFacebook = view.findViewById(R.id.share_facebook)
            shareMessages = view.findViewById(R.id.share_messages)
            shareMore = view.findViewById(R.id.share_more)
            shareWhat = view.findViewById(R.id.share_wahtapp)
            shareLine = view.findViewById(R.id.share_line)

            shareFacebook.setOnClickListener(onShareClick)
            shareMessages.setOnClickListener(onShareClick)
            shareMore.setOnClickListener(onShareClick)
            shareWhat.setOnClickListener(onShareClick)
            shareLine.setOnClickListener(onShareClick)

            // The invite string is read through the anchor view's context, not the popup's view.
            initShareContent(v)
        }
    }

    /**
     * Also called by the click listener, so each share attempt closes the popup.
     */
    fun dismiss() = cusPop.dismiss()

    companion object {
        // Returns the instance so the caller can call dismiss later; the popup is already showing
        // when this returns.
        fun show(v: View, code: String, onShareEnd: ((Int, Int) -> Unit)?) : InviteBeComeFriendPop = InviteBeComeFriendPop(v, code, onShareEnd)
    }
}

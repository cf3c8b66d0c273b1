/*
 * Shows a sliding popup where the user picks a share target, then passes the chosen platform to a
 * callback supplied by the caller. Creating an instance through the companion show builds the
 * popup and displays it at once. The popup's show callback then binds the views, fills in the
 * challenge title and prize text, and attaches the click listeners, in that order. Each click maps
 * the clicked view's id to a SharePlatform and hands it, with the context, to
 * onSelectShareListener. A click does not close the popup itself.
 */
package com.zj.rebuild.challenge.votes.popup.share

import android.content.Context
import android.view.View
import android.widget.TextView
import com.zj.provider.common.widget.share.SharePlatform
import com.zj.rebuild.R
import com.zj.views.DrawableTextView
import com.zj.views.pop.CusPop

class InviteSharePop private constructor(private val context: Context,v: View,  private val mChallengePrizePool: Long, private val mChallengeName: String,val onSelectShareListener: (Context, SharePlatform) -> Unit) : View.OnClickListener {

    private lateinit var shareFacebook: DrawableTextView
    private lateinit var shareWhatsApp: DrawableTextView
    private lateinit var shareSnapchat: DrawableTextView
    private lateinit var shareMessages: DrawableTextView
    private lateinit var shareCopyLink: DrawableTextView
    private lateinit var mShareSelectDialogBg: View
    private lateinit var tvChallengeTitle: TextView
    private lateinit var tvDollar: TextView

    /**
     * cusPop is nullable because of ?.apply, so if instance() yields null nothing is shown and
     * dismiss does nothing.
     */
    private val cusPop = CusPop.create(v)
        .animStyleRes(R.anim.anthology_pop_anim_in_slide_l_r, R.anim.anthology_pop_anim_out_slide_l_r)
        .contentId(R.layout.pop_invite_friends_layout)
        .focusAble(true)
        .outsideTouchDismiss(true)
        .dimColor("#66000000")
        .instance()
        ?.apply {
            // initView must run first because initData and setListener read lateinit fields that
            // only initView assigns, and reading them earlier would throw
            // UninitializedPropertyAccessException.
            this.show { view, _ ->
                initView(view)
                initData()
                setListener()
            }
        }


    private fun initData() {
        // For example, the name Run shows as "#Run" and a pool of 500 shows as "500", with no
        // currency or digit grouping.
        tvChallengeTitle.text = "#$mChallengeName"
        tvDollar.text = "$mChallengePrizePool"
    }


    private fun initView(view: View) {
        shareFacebook = view.findViewById(R.id.share_facebook)
        shareWhatsApp = view.findViewById(R.id.share_whatapp)
        shareSnapchat = view.findViewById(R.id.share_snapchat)
        shareMessages = view.findViewById(R.id.share_messages)
        shareCopyLink = view.findViewById(R.id.share_copy_link)
        tvChallengeTitle = view.findViewById(R.id.tv_challenge_title)
        tvDollar = view.findViewById(R.id.tv_dollar)
        mShareSelectDialogBg = view.findViewById(R.id.mShareSelectDialogBg)
    }

    private fun setListener() {
        shareFacebook.setOnClickListener(this)
        shareWhatsApp.setOnClickListener(this)
        shareSnapchat.setOnClickListener(this)
        shareMessages.setOnClickListener(this)
        shareCopyLink.setOnClickListener(this)
    }


    /**
     * Does nothing if the popup was never created.
     */
    fun dismiss() {
        cusPop?.dismiss()
    }

    companion object {
        /**
         * The constructor is private, so this is the only way to get an instance, and getting one
         * always shows the popup.
         */
        fun show(context: Context,v: View,  mChallengePrizePool: Long, mChallengeName : String,onSelectShareListener: (Context, SharePlatform) -> Unit): InviteSharePop {
            return InviteSharePop(context,v,  mChallengePrizePool, mChallengeName, onSelectShareListener)
        }
    }

    override fun onClick(v: View) {
        // A view other than the five share buttons maps to SharePlatform.unkown, and the callback
        // is still invoked with it.
        val shareType = when (v.id) {
            R.id.share_facebook -> SharePlatform.shareFacebook
            R.id.share_whatapp -> SharePlatform.shareWhatapp
            R.id.share_snapchat -> SharePlatform.shareSnapchat
            R.id.share_messages -> SharePlatform.shareMessages
            R.id.share_copy_link -> SharePlatform.shareCopyLink
            else -> SharePlatform.unkown
        }
        onSelectShareListener(context, shareType)
    }
}

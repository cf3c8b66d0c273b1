/*
 * Shows a bottom popup of share and item actions anchored to a view, and turns a tap into a
 * SharePlatform for one OnSelectShareListener. Construction does all the work: init builds and
 * shows the CusPop, and initView binds the views and applies the SharePopConfig visibility flags
 * during show. Then initData fills the title texts, and setListener routes every action view to
 * onClick. onClick maps the tapped view id to a platform, reports it to the listener if one is
 * set, and then dismisses the popup.
 */
package com.zj.provider.common.widget.share

import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.ixrazo.baselibrary.common.NewVersionStatisticsUtils
import com.ixrazo.baselibrary.utils.TextStyleUtils
import com.zj.provider.R
import com.zj.views.DrawableTextView
import com.zj.views.pop.CusPop

/**
 * There is no separate show method, so each instance is shown once, at construction, and showing
 * it again needs a new instance.
 */
class NewSharePop(v: View, private val config: SharePopConfig) : View.OnClickListener {
    /**
     * Null until setOnSelectShareListener is called; while it is null, onClick still dismisses the
     * popup but reports nothing.
     */
    private var onSelectListener: OnSelectShareListener? = null
    private val anchorView: View
    private lateinit var shareFacebook: DrawableTextView
    private lateinit var shareMessager: DrawableTextView
    private lateinit var shareWhatsApp: DrawableTextView
    private lateinit var shareInstagram: DrawableTextView
    private lateinit var shareSnapchat: DrawableTextView
    private lateinit var shareMessages: DrawableTextView
    private lateinit var shareDislike: DrawableTextView
    private lateinit var shareMore: DrawableTextView
    private lateinit var shareFav: DrawableTextView
    private lateinit var shareReport: DrawableTextView
    private lateinit var shareDelete: DrawableTextView
    private lateinit var shareDownload: DrawableTextView
    private lateinit var shareCopyLink: DrawableTextView
    /**
     * Set once in init; dismiss and isShowing treat null as nothing to close and not showing.
     */
    private var pop: CusPop? = null
    private lateinit var mShareLine: DrawableTextView
    private lateinit var tvTitle: AppCompatTextView
    private lateinit var tvSubTitle: AppCompatTextView

    init {
        this.anchorView = v
        init()
    }

    private fun init() {
        if (pop != null) {
            pop!!.dismiss()
        }
        pop =
            CusPop.create(anchorView).contentId(R.layout.common_share_pop_layout).dimColor("#90000000")
                .overrideContentGravity(Gravity.BOTTOM).dimMode(CusPop.DimMode.FULL_SCREEN)
                .animStyleRes(R.anim.feed_share_pop_anim_in, R.anim.feed_share_pop_anim_out)
                .focusAble(true).outsideTouchAble(true).instance()
        // initView receives the inflated layout during show. initData and setListener below read
        // the lateinit views it assigns, so this order needs show to run the callback before it
        // returns, or those reads throw UninitializedPropertyAccessException.
        pop?.show { contentView, pop -> this@NewSharePop.initView(contentView, pop) }
        initData()
        setListener()
    }

    private fun initData() {
        // Title text is set only when showTitle is on; a null or empty config.title falls back to
        // a styled text built from two string resources, and initView hides the whole title
        // container when showTitle is off.
        if (config.showTitle) {
            if (config.title.isNullOrEmpty()) {
                val title: CharSequence = TextStyleUtils.textColorToFEA30F(
                    anchorView.context.getString(R.string.INVITE_FRIENDS_GET_1_FOR_EVERY_FRIEND_WHO_JOINS),
                    anchorView.context.getString(R.string.get_dollars_can_be_shared)
                )
                tvTitle.text = title
            } else {
                tvTitle.text = config.title
            }
        }

        if (config.showSubTitle) {
            // Same fallback rule as the title: a null or empty subTitle shows the Share string.
            if (config.subTitle.isNullOrEmpty()) {
                tvSubTitle.text = anchorView.context.getString(R.string.Share)
            } else {
                tvSubTitle.text = config.subTitle
            }
        }
    }

    /**
     * Called from CusPop.show; views hidden with GONE still get a click listener later but cannot
     * be tapped.
     */
    private fun initView(contentView: View, pop: CusPop) {
        pop.setClippingEnabled(false)
        shareFacebook = contentView.findViewById(R.id.common_pop_share_facebook)
        shareMessager = contentView.findViewById(R.id.common_pop_share_messenger)
        shareWhatsApp = contentView.findViewById(R.id.common_pop_share_whatapp)
        shareInstagram = contentView.findViewById(R.id.common_pop_share_instagram)
        shareSnapchat = contentView.findViewById(R.id.common_pop_share_snapchat)
        shareMessages = contentView.findViewById(R.id.common_pop_share_messages)
        shareDislike = contentView.findViewById(R.id.common_pop_share_dislike)
        shareMore = contentView.findViewById(R.id.common_pop_share_more)
        shareFav = contentView.findViewById(R.id.common_pop_share_fav)
        shareReport = contentView.findViewById(R.id.common_pop_share_report)
        shareDelete = contentView.findViewById(R.id.common_pop_share_delete)
        tvTitle = contentView.findViewById(R.id.common_pop_share_tv_title)
        tvSubTitle = contentView.findViewById(R.id.common_pop_share_tv_sub_title)
        shareDownload = contentView.findViewById(R.id.common_pop_share_download)
        shareCopyLink = contentView.findViewById(R.id.common_pop_share_copy_link)
        // Only favorite, report, delete and dislike are optional here; the share targets,
        // download, copy link and line keep the visibility the layout gives them.
        shareFav.visibility = if (config.isShowFav) View.VISIBLE else View.GONE
        shareReport.visibility = if (config.isShowReport) View.VISIBLE else View.GONE
        shareDelete.visibility = if (config.isShowDelete) View.VISIBLE else View.GONE
        shareDislike.visibility = if (config.isShowDisLike) View.VISIBLE else View.GONE
        contentView.findViewById<View>(R.id.common_pop_share_title).visibility =
            if (config.showTitle) View.VISIBLE else View.GONE
        tvSubTitle.visibility = if (config.showSubTitle) View.VISIBLE else View.GONE
        // Mirrors config.isAlreadyFavorite at build time; nothing here updates it after a tap.
        shareFav.isSelected = config.isAlreadyFavorite
        mShareLine = contentView.findViewById(R.id.common_pop_share_line)
        // Logged each time a popup is built, whether or not the user taps anything.
        NewVersionStatisticsUtils.share_all_click()
    }

    /**
     * All fourteen action views share this object as their listener, so onClick tells them apart
     * only by view id.
     */
    private fun setListener() {
        shareFacebook.setOnClickListener(this)
        shareMessager.setOnClickListener(this)
        shareWhatsApp.setOnClickListener(this)
        shareInstagram.setOnClickListener(this)
        shareSnapchat.setOnClickListener(this)
        shareMessages.setOnClickListener(this)
        shareDislike.setOnClickListener(this)
        shareMore.setOnClickListener(this)
        shareFav.setOnClickListener(this)
        shareReport.setOnClickListener(this)
        shareDelete.setOnClickListener(this)
        shareDownload.setOnClickListener(this)
        shareCopyLink.setOnClickListener(this)
        mShareLine.setOnClickListener(this)
    }

    fun dismiss() {
        if (pop != null) {
            pop!!.dismiss()
        }
    }

    val isShowing: Boolean
        get() = if (pop != null) {
            pop!!.isShowing
        } else false

    override fun onClick(v: View) {
        // Each bound action id maps to one SharePlatform; an unmatched id yields unkown, which
        // NewShareManager treats as a cancel.
        val pl: SharePlatform = when (v.id) {
            R.id.common_pop_share_facebook -> {
                SharePlatform.shareFacebook
            }
            R.id.common_pop_share_messenger -> {
                SharePlatform.shareMessager
            }
            R.id.common_pop_share_whatapp -> {
                SharePlatform.shareWhatapp
            }
            R.id.common_pop_share_instagram -> {
                SharePlatform.shareInstagram
            }
            R.id.common_pop_share_snapchat -> {
                SharePlatform.shareSnapchat
            }
            R.id.common_pop_share_messages -> {
                SharePlatform.shareMessages
            }
            R.id.common_pop_share_more -> {
                SharePlatform.shareMore
            }
            R.id.common_pop_share_download -> {
                SharePlatform.shareDownload
            }
            R.id.common_pop_share_copy_link -> {
                SharePlatform.shareCopyLink
            }
            R.id.common_pop_share_fav -> {
                SharePlatform.shareFav
            }
            R.id.common_pop_share_report -> {
                SharePlatform.shareReport
            }
            R.id.common_pop_share_delete -> {
                SharePlatform.shareDelete
            }
            R.id.common_pop_share_dislike -> {
                SharePlatform.shareDislike
            }
            R.id.common_pop_share_line -> {
                SharePlatform.shareLine
            }
            R.id.common_pop_share_content -> {
                // A click on the content area returns before notifying or dismissing, which leaves
                // the popup open.
                return
            }
            else -> {
                SharePlatform.unkown
            }
        }
        // The listener is told before the popup is dismissed, so any dismiss it makes runs first.
        if (onSelectListener != null) {
            onSelectListener!!.selectShareType(v.context, pl)
        }
        if (v.id != R.id.common_pop_share_content) {
            if (pop != null) {
                pop!!.dismiss()
            }
        }
    }

    /**
     * Keeps only one listener; a later call replaces the earlier one.
     */
    fun setOnSelectShareListener(e: OnSelectShareListener) {
        onSelectListener = e
    }
}

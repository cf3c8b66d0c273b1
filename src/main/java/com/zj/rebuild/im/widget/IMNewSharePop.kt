/*
 * Builds a bottom-anchored share popup over the given view and routes every button in it through
 * one click handler. Creating an instance does the whole setup: the popup is built and shown, the
 * show callback binds the views and applies the config's visibility flags, then the title text and
 * click listeners are set. The title and listener steps read lateinit views that only initView
 * assigns, so the show callback must have run before they execute. A click maps the pressed view's
 * id to a SharePlatform, passes it to the optional select listener and closes the popup.
 */
package com.zj.rebuild.im.widget

import android.view.Gravity
import android.view.View
import com.ixrazo.baselibrary.common.NewVersionStatisticsUtils
import com.ixrazo.baselibrary.utils.TextStyleUtils
import com.zj.provider.common.widget.share.OnSelectShareListener
import com.zj.provider.common.widget.share.SharePlatform
import com.zj.provider.common.widget.share.SharePopConfig
import com.zj.rebuild.R
import com.zj.views.DrawableTextView
import com.zj.views.pop.CusPop
import androidx.appcompat.widget.AppCompatTextView

/**
 * v anchors the popup and supplies the context for strings; copyOk runs only when the copy-link
 * button is pressed.
 */
class IMNewSharePop(
    private val v: View,
    private val config: SharePopConfig,
    private var copyOk: () -> Unit,
) : View.OnClickListener {
    /**
     * Stays null until init builds the popup, so isShowing and dismiss can be called safely at any
     * time.
     */
    private var pop: CusPop? = null
    /**
     * Optional. While it is null, clicks still run the copy and dismiss logic but report no
     * platform.
     */
    private var onSelectListener: OnSelectShareListener? = null
    private lateinit var shareDislike: DrawableTextView
    private lateinit var shareFacebook: DrawableTextView
    private lateinit var shareMessager: DrawableTextView
    private lateinit var shareWhatsApp: DrawableTextView

    private lateinit var shareInstagram: DrawableTextView
    private lateinit var shareSnapchat: DrawableTextView
    private lateinit var shareMessages: DrawableTextView
    private lateinit var shareFav: DrawableTextView
    private lateinit var shareMore: DrawableTextView
    private lateinit var shareReport: DrawableTextView
    private lateinit var shareDelete: DrawableTextView
    private lateinit var tvTitle: AppCompatTextView
    private lateinit var tvSubTitle: AppCompatTextView
    private lateinit var shareDownload: DrawableTextView
    private lateinit var shareCopyLink: DrawableTextView
    /**
     * Bound later than the other buttons in initView, after the visibility flags are applied, and
     * never hidden by the config.
     */
    private lateinit var mShareLine: DrawableTextView
    private lateinit var cancel: AppCompatTextView

    /**
     * Runs during construction, so the popup appears as soon as an instance is created.
     */
    init {
        init()
    }

    fun isShowing(): Boolean {
        // Reports false when no popup was built.
        return pop?.isShowing ?: false
    }

    private fun init() {
        // Closes any earlier popup before it is replaced. At construction pop is still null, so
        // this does nothing.
        pop?.dismiss()
        pop = CusPop.create(v)
            .contentId(R.layout.im_common_share_pop_layout)
            .dimColor("#90000000")
            .overrideContentGravity(Gravity.BOTTOM)
            .dimMode(CusPop.DimMode.FULL_SCREEN)
            .animStyleRes(R.anim.feed_share_pop_anim_in, R.anim.feed_share_pop_anim_out)
            .focusAble(true)
            .outsideTouchAble(true)
            .instance()
        // The callback receives the inflated content and binds every view field.
        pop?.show { view: View, p: CusPop -> initView(view, p) }
        // Must follow show, because initData and setListener use the views bound in the callback.
        initData()
        setListener()
    }


    private fun initData() {
        // When showTitle is false, the title is left unset because initView has already hidden it.
        if (config.showTitle) {

            if (config.title.isNullOrEmpty()) {

                // With no configured title, two resource strings are passed to TextStyleUtils to
                // build the default styled title.
                val getString = v.context.getString(R.string.INVITE_FRIENDS_GET_1_FOR_EVERY_FRIEND_WHO_JOINS)
                val replaceStr = v.context.getString(R.string.get_dollars_can_be_shared)
                tvTitle.text =
                    TextStyleUtils.textColorToFEA30F(getString, replaceStr)
            }else{
                tvTitle.text = config.title
            }

        }

        if (config.showSubTitle) {
            // The subtitle always uses this fixed string. The config only chooses whether it is
            // shown.
            tvSubTitle.text = v.context.getString(R.string.share_claphouse_title)
        }

    }


    fun dismiss() {
        pop?.dismiss()
    }

    override fun onClick(v: View) {
        if (v.id == R.id.im_common_pop_share_copy_link) {
            copyOk.invoke()
        } else if (v.id == R.id.im_common_pop_share_cancel) {
            dismiss()
        }
        // Ids that are not listed, including copy-link and cancel, map to unkown. For example,
        // pressing copy-link calls copyOk, then reports unkown to the listener, then dismisses.
        var name: SharePlatform = when (v.id) {
            R.id.im_common_pop_share_facebook -> SharePlatform.shareFacebook
            R.id.im_common_pop_share_messenger -> SharePlatform.shareMessager
            R.id.im_common_pop_share_whatapp -> SharePlatform.shareWhatapp
            R.id.im_common_pop_share_instagram -> SharePlatform.shareInstagram
            R.id.im_common_pop_share_snapchat -> SharePlatform.shareSnapchat
            R.id.im_common_pop_share_messages -> SharePlatform.shareMessages
            R.id.im_common_pop_share_more -> SharePlatform.shareMore
            R.id.im_common_pop_share_download -> SharePlatform.shareDownload
            R.id.im_common_pop_share_fav -> SharePlatform.shareFav
            R.id.im_common_pop_share_report -> SharePlatform.shareReport
            R.id.im_common_pop_share_delete -> SharePlatform.shareDelete
            R.id.im_common_pop_share_dislike -> SharePlatform.shareDislike
            R.id.im_common_pop_share_line -> SharePlatform.shareLine
            else -> SharePlatform.unkown
        }
        if (onSelectListener != null) {
            // The listener receives the clicked view's context together with the resolved
            // platform.
            onSelectListener?.selectShareType(v.context, name)
        }
        // Every click except on the content id closes the popup, so cancel ends up calling dismiss
        // a second time.
        if (v.id != R.id.common_pop_share_content) {
            pop?.dismiss()
        }
    }

    /**
     * Called from the show callback. It must assign every lateinit view before initData and
     * setListener run.
     */
    fun initView(view: View, p: CusPop) {

        p.setClippingEnabled(false)

        shareFacebook = view.findViewById(R.id.im_common_pop_share_facebook)
        shareMessager = view.findViewById(R.id.im_common_pop_share_messenger)
        shareWhatsApp = view.findViewById(R.id.im_common_pop_share_whatapp)
        shareInstagram = view.findViewById(R.id.im_common_pop_share_instagram)
        shareSnapchat = view.findViewById(R.id.im_common_pop_share_snapchat)
        shareMessages = view.findViewById(R.id.im_common_pop_share_messages)
        shareDislike = view.findViewById(R.id.im_common_pop_share_dislike)
        shareMore = view.findViewById(R.id.im_common_pop_share_more)

        shareFav= view.findViewById(R.id.im_common_pop_share_fav)
        shareReport = view.findViewById(R.id.im_common_pop_share_report)
        shareDelete = view.findViewById(R.id.im_common_pop_share_delete)

        tvTitle = view.findViewById(R.id.im_common_pop_share_tv_title)
        tvSubTitle = view.findViewById(R.id.im_common_pop_share_tv_sub_title)

        shareDownload = view.findViewById(R.id.im_common_pop_share_download)
        shareCopyLink = view.findViewById(R.id.im_common_pop_share_copy_link)
        cancel = view.findViewById(R.id.im_common_pop_share_cancel)


        // GONE removes the optional actions from the layout completely, so the remaining buttons
        // close up instead of leaving gaps.
        shareFav.visibility = if (config.isShowFav) View.VISIBLE else View.GONE
        shareReport.visibility = if (config.isShowReport) View.VISIBLE else View.GONE
        shareDelete.visibility = if (config.isShowDelete) View.VISIBLE else View.GONE
        shareDownload.visibility = if (config.isShowDownload) View.VISIBLE else View.GONE

        shareDislike.visibility = if (config.isShowDisLike) View.VISIBLE else View.GONE
        // The title container is looked up only to toggle its visibility. tvTitle inside it
        // receives the text later.
        view.findViewById<View>(R.id.im_common_pop_share_title).visibility = if (config.showTitle) View.VISIBLE else View.GONE
        tvSubTitle.visibility = if (config.showSubTitle) View.VISIBLE else View.GONE

        // The favorite button's selected state mirrors whether the item is already a favorite.
        shareFav.isSelected = config.isAlreadyFavorite

        mShareLine = view.findViewById(R.id.im_common_pop_share_line)

        // Records a statistics event each time the popup's views are built.
        NewVersionStatisticsUtils.share_all_click()
        shareCopyLink.text = view.context.getString(R.string.share_claphouse_copy_link)
    }

    private fun setListener() {
        // Every button shares this handler, and onClick tells them apart by view id.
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
        cancel.setOnClickListener(this)
    }

    /**
     * Replaces any earlier listener. Because clicks happen only after show, setting it after
     * construction still covers every click.
     */
    fun setOnSelectShareListener(e: OnSelectShareListener) {
        onSelectListener = e
    }


}

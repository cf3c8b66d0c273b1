/*
 * Shows a popup, anchored to a given view, that presents a creator card and a small header row.
 * The companion's show is the only entry point: it builds the instance, and the constructor
 * creates the CusPop and opens it. The view fields are bound and filled inside the show callback.
 * The card reads avatar, nickname, first label and three counters from the nullable CreatorInfo,
 * falling back to empty text or zero. The header row uses the separately passed avatar, user id
 * and nickname, and tapping its avatar opens that user's profile page.
 */
package com.zj.rebuild.detail.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.ixrazo.baselibrary.ext.getCompleteImageUrl
import com.ixrazo.baselibrary.ext.isFullPath
import com.ixrazo.baselibrary.ext.router.StartActivityUtils
import com.ixrazo.baselibrary.utils.DoubleClickUtils
import com.ixrazo.baselibrary.utils.LoginUtils
import com.zj.provider.service.wallet.beans.CreatorInfo
import com.zj.rebuild.R
import com.zj.rebuild.personal.PersonalInfoActivity
import com.zj.views.pop.CusPop
import com.zj.views.ut.DPUtils

/**
 * The constructor is private, so instances exist only through show.
 */
@SuppressLint("SetTextI18n")
class FollowLivePop private constructor(v: View, avatar: String, uId: Int, nickName: String, isHorizontal: Boolean, creatorInfo: CreatorInfo?, ss: () -> Unit) {

    companion object {
        /**
         * Returns the new instance so the caller can keep it and call dismiss later. Leaving
         * creatorInfo at its null default gives an empty name and label and zero counters.
         */
        fun show(v: View, avatar: String, uId: Int, nickName: String, isHorizontal: Boolean, creatorInfo: CreatorInfo? = null, success: () -> Unit) = FollowLivePop(v, avatar, uId, nickName, isHorizontal, creatorInfo, success)
    }

    /**
     * instance() can yield null here, so every use goes through a safe call. If it is null,
     * nothing is shown and the lateinit fields stay unassigned.
     */
    private val cusPop =
        CusPop.create(v)
            .contentId(R.layout.video_details_creator_follow_hint)
            .animStyleRes(R.anim.common_more_pop_anim_in, R.anim.common_more_pop_anim_out)
            .focusAble(true)
            .outsideTouchDismiss(true)
            .instance()

    /**
     * Every lateinit view below is assigned only in the show callback. Reading one before that
     * callback runs throws UninitializedPropertyAccessException.
     */
    private lateinit var mDismissIm: ImageView
    private lateinit var mHeaderIm: ImageView
    private lateinit var mNickName: TextView

    private lateinit var mCPersonView: ConstraintLayout
    private lateinit var mContentView: ConstraintLayout

    //pop
    private lateinit var mPopHeader: ImageView
    private lateinit var mPopName: TextView
    private lateinit var mPopLabel: TextView
    private lateinit var mPopClap: TextView
    private lateinit var mPopFollow: TextView
    private lateinit var mPopFans: TextView

    private lateinit var mGoHouse: View
    private lateinit var mHouseOwner: TextView


    init {
        // The callback receives the inflated content view. Each id looked up here must exist in
        // that layout, or the cast assignment fails.
        cusPop?.show { view, _ ->
            mDismissIm = view.findViewById(R.id.video_creator_live_pop_dismiss)
            mHeaderIm = view.findViewById(R.id.video_details_content_iv_avatar)
            mNickName = view.findViewById(R.id.video_details_content_tv_nickname)
            mContentView = view.findViewById(R.id.video_creator_root)
            mCPersonView = view.findViewById(R.id.video_details_content_header)

            mPopHeader = view.findViewById(R.id.video_creator_follow_head)
            mPopName = view.findViewById(R.id.video_creator_follow_name)
            mPopLabel = view.findViewById(R.id.video_creator_follow_des)
            mPopClap = view.findViewById(R.id.video_creator_follow_claps_received)
            mPopFollow = view.findViewById(R.id.video_creator_follow_claps_following)
            mPopFans = view.findViewById(R.id.video_creator_follow_claps_followers)

            mGoHouse = view.findViewById(R.id.video_creator_follow_go_house)
            mHouseOwner = view.findViewById(R.id.video_creator_follow_name_go_live)

            val dataHead = creatorInfo?.data?.creatorInfo?.avatar ?: ""
            // Relative paths are expanded with getCompleteImageUrl. Full URLs pass through
            // unchanged.
            val actualHead = if(isFullPath(dataHead)) dataHead else getCompleteImageUrl(dataHead)
            Glide.with(mPopHeader)
                .load(actualHead)
                .placeholder(R.drawable.default_avatar)
                .circleCrop()
                .into(mPopHeader)
            mPopName.text = creatorInfo?.data?.creatorInfo?.nickname ?: ""
            mHouseOwner.text = creatorInfo?.data?.creatorInfo?.nickname ?: ""
            // Any exception in this block is caught. Fields after the failing line keep the text
            // they were inflated with.
            try {
                // Only the first entry of labelList is shown. A null or empty list gives an empty
                // label.
                mPopLabel.text = (if (creatorInfo?.data?.creatorInfo?.labelList.isNullOrEmpty()) "" else creatorInfo?.data?.creatorInfo?.labelList!![0].label) ?: ""
                // The span covers the last 14 characters, which is exactly "Claps Received". This
                // makes the caption 12sp and grey while the number keeps the layout style. For
                // example, 250 claps gives "250\nClaps Received" of length 18, so the span runs
                // from 4 to 18.
                mPopClap.text = SpannableString("${creatorInfo?.data?.clapInfo?.claps ?: 0}\nClaps Received").apply {
                    val textLength = "${creatorInfo?.data?.clapInfo?.claps ?: 0}\nClaps Received"
                    setSpan(
                        AbsoluteSizeSpan(DPUtils.sp2px(12f)),
                        (textLength.length - 14),
                        (textLength.length),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    setSpan(
                        ForegroundColorSpan(Color.parseColor("#9DA4B3")),
                        (textLength.length - 14),
                        (textLength.length),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.and(0)
                    )
                }
                // The "Following" counter is filled from fans_num. The span covers the last 9
                // characters, so 12 gives "12\nFollowing" of length 12 and a span from 3 to 12.
                mPopFollow.text = SpannableString("${creatorInfo?.data?.userInfo?.fans_num ?: 0}\nFollowing").apply {
                    val textLength = "${creatorInfo?.data?.userInfo?.fans_num ?: 0}\nFollowing"
                    setSpan(
                        AbsoluteSizeSpan(DPUtils.sp2px(12f)),
                        (textLength.length - 9),
                        (textLength.length),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    setSpan(
                        ForegroundColorSpan(Color.parseColor("#9DA4B3")),
                        (textLength.length - 9),
                        (textLength.length),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.and(0)
                    )
                }
                // The same split as above applies, here with followers_num and the 9-character
                // "Followers" caption.
                mPopFans.text = SpannableString("${creatorInfo?.data?.userInfo?.followers_num ?: 0}\nFollowers").apply {
                    val textLength = "${creatorInfo?.data?.userInfo?.followers_num ?: 0}\nFollowers"
                    setSpan(
                        AbsoluteSizeSpan(DPUtils.sp2px(12f)),
                        (textLength.length - 9),
                        (textLength.length),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    setSpan(
                        ForegroundColorSpan(Color.parseColor("#9DA4B3")),
                        (textLength.length - 9),
                        (textLength.length),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.and(0)
                    )
                }
            }catch (e: Exception){
            }

            // In horizontal mode the header row is hidden and the card is centered at 380dp wide.
            // The cast requires the root's parent to be a FrameLayout, and it runs outside the try
            // block.
            if (isHorizontal) {
                mCPersonView.visibility = View.GONE
                val params = mContentView.layoutParams as FrameLayout.LayoutParams
                params.width = DPUtils.dp2px(380f)
                params.gravity = Gravity.CENTER
                mContentView.layoutParams = params
            }

            // Here the go-house view only closes the popup.
            mGoHouse.setOnClickListener { this.dismiss() }
            //avatars
            loadAvatar(avatar, mHeaderIm, uId)

            // The header shows the nickName argument, which is independent of the card name taken
            // from creatorInfo.
            mNickName.text = nickName

            mDismissIm.setOnClickListener {
                dismiss()
            }
        }
    }

    /**
     * Returns without loading or adding a click listener when the view's context is not an
     * Activity or the Activity is finishing or destroyed. This keeps Glide from loading into a
     * dead Activity. An empty or null url becomes an empty string, and the placeholder stays
     * visible.
     */
    private fun loadAvatar(url: String?, iv: ImageView, uid: Int) {
        val context = iv.context as? Activity ?: return
        if (context.isFinishing || context.isDestroyed) return

        val fullUrl = when {
            url.isNullOrEmpty() -> ""
            !isFullPath(url) -> getCompleteImageUrl(url)
            else -> url
        }

        Glide.with(iv)
            .load(fullUrl)
            .placeholder(R.drawable.default_avatar)
            .override(45, 45)
            .circleCrop()
            .into(iv)
        // Tapping the logged-in user's own avatar does nothing. For other users, DoubleClickUtils
        // must allow the click before PersonalInfoActivity starts with the id under
        // target_user_id.
        iv.setOnClickListener {
            if (uid == LoginUtils.getUserId()) return@setOnClickListener
            if (DoubleClickUtils.isCanDoubleClick) {
                StartActivityUtils.internalStartActivity(
                    it.context,
                    PersonalInfoActivity::class.java,
                    Pair("target_user_id",uid)
                )
            }
        }
    }

    /**
     * Closes the popup through CusPop, and does nothing when the pop was never created.
     */
    fun dismiss() {
        cusPop?.dismiss()
    }
}

/*
 * Binds each UserFollowBean to a row of R.layout.user_follower_item, filling the name, bio, avatar
 * and a follow toggle, which here is a plain AppCompatTextView. Rows may be recycled, so name and
 * bio get values on both sides of each check. The toggle is hidden when the row is the signed-in
 * user. Otherwise its look follows item.status, and taps on it and on the avatar go to the
 * adapter's child-click listener.
 */
package com.ixrazo.usercenter.ui.adapter

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrazo.baselibrary.common.UserBehaviorStatus
import com.ixrazo.baselibrary.ext.loadUrl
import com.ixrazo.baselibrary.ext.setNotGone
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.usercenter.R
import com.ixrazo.usercenter.data.protocol.UserFollowBean
import de.hdodenhof.circleimageview.CircleImageView

/**
 * @ClassName:      UserFollowAdapter
 */
class UserFollowAdapter :
    BaseQuickAdapter<UserFollowBean, BaseViewHolder>(R.layout.user_follower_item, arrayListOf()) {
    override fun convert(helper: BaseViewHolder, item: UserFollowBean) {
        val mUserFollowingHeadImage = helper.getView<CircleImageView>(R.id.mUserFollowingHeadImage)
        val mUserFollowingFollow = helper.getView<AppCompatTextView>(R.id.mUserFollowingFollow)
        val mUserFollowingName = helper.getView<AppCompatTextView>(R.id.mUserFollowingName)
        val mUserFollowingDec = helper.getView<AppCompatTextView>(R.id.mUserFollowingDec)

        // Setting "" keeps a recycled row from showing an earlier nickname.
        if (!item.nickname.isNullOrEmpty()) {
            mUserFollowingName.text = item.nickname
        } else {
            mUserFollowingName.text = ""
        }
        // A missing bio gets the No_bio_yet placeholder in the lighter colour. Both branches set
        // the colour, because a recycled view keeps the last colour it was given.
        if (item.introduction.isNullOrEmpty()) {
            mUserFollowingDec.setTextColor(ContextCompat.getColor(mContext, R.color.color_c1c2c6))
            mUserFollowingDec.text = mContext.getString(R.string.No_bio_yet)
        } else {
            mUserFollowingDec.setTextColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.common_new_main_auxiliary_text_7a7a7a
                )
            )
            mUserFollowingDec.text = item.introduction
        }
        // Falls back to "headpic/default.png" when headpic is null or empty.
        mUserFollowingHeadImage.loadUrl(
            if (item.headpic.isNullOrEmpty()) "headpic/default.png" else item.headpic
        )

        // The row for the signed-in user, matched by LoginUtils.getUserId(), hides the toggle and
        // skips its click registration.
        if (item.userid == LoginUtils.getUserId()) {
            mUserFollowingFollow.setNotGone(false)
        } else {
            mUserFollowingFollow.setNotGone(true)
            // Any status other than FOLLOW or NO_FOLLOW leaves the toggle's previous styling
            // unchanged.
            when (item.status) {
                UserBehaviorStatus.FOLLOW -> {
                    mUserFollowingFollow.setBackgroundResource(R.drawable.common_stroke_eeeeee_width_2_radius_8_shape)
                    mUserFollowingFollow.text = mContext.getString(R.string.Following)
                    mUserFollowingFollow.setTextColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.color_333333
                        )
                    )
                }
                UserBehaviorStatus.NO_FOLLOW -> {
                    mUserFollowingFollow.setBackgroundResource(R.drawable.common_color_fea30f_radius_8_shape)
                    mUserFollowingFollow.text = mContext.getString(R.string.Follow)
                    mUserFollowingFollow.setTextColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.color_ffffff
                        )
                    )
                }
            }

            helper.addOnClickListener(R.id.mUserFollowingFollow)
        }
        // The avatar stays clickable on all rows, whether or not the toggle is shown.
        helper.addOnClickListener(R.id.mUserFollowingHeadImage)
    }
}

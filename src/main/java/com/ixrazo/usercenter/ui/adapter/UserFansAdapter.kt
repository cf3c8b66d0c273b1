/*
 * Binds each UserFansBean to a row of R.layout.user_fans_item, showing name, bio, avatar and a
 * follow button. convert runs whenever a row is shown, possibly on a recycled view, so the name
 * and bio are set in both branches instead of relying on layout defaults. The follow button is
 * hidden on the signed-in user's own row; on other rows it is styled from the item's status.
 * Avatar clicks, and follow clicks where the button is shown, reach the adapter's child-click
 * listener.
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
import com.ixrazo.usercenter.data.protocol.UserFansBean
import com.zj.provider.common.widget.customview.FollowButton
import de.hdodenhof.circleimageview.CircleImageView

/**
 * @ClassName:      UserFansAdapter
 */
class UserFansAdapter :
    BaseQuickAdapter<UserFansBean, BaseViewHolder>(R.layout.user_fans_item, arrayListOf()) {
    override fun convert(helper: BaseViewHolder, item: UserFansBean) {
        val mUserFansHeadImage = helper.getView<CircleImageView>(R.id.mUserFansHeadImage)
        val mUserFansFollow = helper.getView<FollowButton>(R.id.mUserFansFollow)
        val mUserFansName = helper.getView<AppCompatTextView>(R.id.mUserFansName)
        val mUserFansDec = helper.getView<AppCompatTextView>(R.id.mUserFansDec)

        // The empty-string branch is needed because a recycled view could still show an earlier
        // user's name.
        if (!item.nickname.isNullOrEmpty()) {
            mUserFansName.text = item.nickname
        } else {
            mUserFansName.text = ""
        }
        // A null or empty bio shows the No_bio_yet string in color_c1c2c6. A real bio uses the
        // auxiliary 7a7a7a text colour, which also resets a row that earlier showed the
        // placeholder.
        if (item.introduction.isNullOrEmpty()) {
            mUserFansDec.setTextColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.color_c1c2c6
                )
            )
            mUserFansDec.text = mContext.getString(R.string.No_bio_yet)
        } else {
            mUserFansDec.setTextColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.common_new_main_auxiliary_text_7a7a7a
                )
            )
            mUserFansDec.text = item.introduction
        }
        // A null or empty headpic falls back to the path "headpic/default.png", passed to loadUrl
        // as is.
        mUserFansHeadImage.loadUrl(
            if (item.headpic.isNullOrEmpty()) "headpic/default.png" else item.headpic
        )

        // Compares the row's userid with LoginUtils.getUserId(). On a match the button is hidden
        // through setNotGone(false) and no follow click is registered, so a user cannot follow
        // themselves from this list.
        if (item.userid == LoginUtils.getUserId()) {
            mUserFansFollow.setNotGone(false)
        } else {
            mUserFansFollow.setNotGone(true)

            // Only FOLLOW and NO_FOLLOW restyle the button. For any other status the view keeps
            // the background, text and colour it already had.
            when (item.status) {
                UserBehaviorStatus.FOLLOW -> {
                    mUserFansFollow.setBackgroundResource(R.drawable.common_stroke_eeeeee_width_2_radius_8_shape)
                    mUserFansFollow.text = mContext.getString(R.string.Following)
                    mUserFansFollow.setTextColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.color_333333
                        )
                    )
                }
                UserBehaviorStatus.NO_FOLLOW -> {
                    mUserFansFollow.setBackgroundResource(R.drawable.common_color_fea30f_radius_8_shape)
                    mUserFansFollow.text = mContext.getString(R.string.Follow)
                    mUserFansFollow.setTextColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.color_ffffff
                        )
                    )
                }
            }

            // Registered only on rows whose button is visible.
            helper.addOnClickListener(R.id.mUserFansFollow)
        }
        // The avatar click is registered on every row, including the user's own.
        helper.addOnClickListener(R.id.mUserFansHeadImage)
    }
}

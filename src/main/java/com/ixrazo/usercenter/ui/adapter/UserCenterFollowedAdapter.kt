/*
 * Binds rows of a followers list: the name, a bio with a grey placeholder when it is empty, an
 * avatar with a fallback path, and a FollowButton tied to the row's user. The button reports back
 * through two callbacks. The second shows a loading indicator. The first stores the new status in
 * the item, rebinds the row and dismisses the indicator, so the row redraws from the updated item.
 */
package com.ixrazo.usercenter.ui.adapter

import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrazo.baselibrary.ext.loadUrl
import com.ixrazo.baselibrary.ext.setNotGone
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.widgets.ViewLoading
import com.ixrazo.usercenter.R
import com.ixrazo.usercenter.data.protocol.UserFollowerContent
import com.zj.provider.common.widget.customview.FollowButton

import de.hdodenhof.circleimageview.CircleImageView

import java.util.ArrayList

class UserCenterFollowedAdapter : BaseQuickAdapter<UserFollowerContent, BaseViewHolder>(R.layout.user_fans_item, ArrayList()) {
    override fun convert(helper: BaseViewHolder, item: UserFollowerContent) {
        val mUserFansHeadImage = helper.getView<CircleImageView>(R.id.mUserFansHeadImage)
        val mUserFansFollow = helper.getView<FollowButton>(R.id.mUserFansFollow)
        val mUserFansName = helper.getView<TextView>(R.id.mUserFansName)
        val mUserFansDec = helper.getView<TextView>(R.id.mUserFansDec)
        // A null or empty name clears the view's current text.
        if (!item.nickName.isNullOrEmpty()) {
            mUserFansName.text = item.nickName
        } else {
            mUserFansName.text = ""
        }
        // Both branches set the text color, because a recycled view could still carry the other
        // branch's color.
        if (item.introduction.isNullOrEmpty()) {
            mUserFansDec.setTextColor(ContextCompat.getColor(mContext,R.color.color_c1c2c6))
            mUserFansDec.text = mContext.getString(R.string.No_bio_yet)
        }else {
            mUserFansDec.setTextColor(ContextCompat.getColor(mContext,R.color.common_new_main_auxiliary_text_7a7a7a))
            mUserFansDec.text = item.introduction
        }
        // A null or empty avator falls back to the relative path headpic/default.png; in the else
        // branch the !! cannot throw because isNullOrEmpty has already ruled out null.
        val headerImage = if (item.avator.isNullOrEmpty()) {
            "headpic/default.png"
        }else {
            item.avator!!
        }
        mUserFansHeadImage.loadUrl(headerImage)
        // follow state: 1 = followed, 0 = not followed
        mUserFansFollow.followState = if (item.followStatus) 1 else 0
        mUserFansFollow.config( "my_followers",
            item.userid,
            { status, userId ->
                item.followStatus = status == 1
                notifyItemChanged(helper.adapterPosition)
                ViewLoading.dismiss(mUserFansFollow.context)
            },
            { status, userId ->
                ViewLoading.show(mUserFansFollow.context)
            }
        )
        // The follow button gets setNotGone(false) on the row whose userid equals the logged-in
        // user's id.
        mUserFansFollow.setNotGone(item.userid != LoginUtils.userId)

        helper.addOnClickListener(R.id.mUserFansHeadImage)
    }
}

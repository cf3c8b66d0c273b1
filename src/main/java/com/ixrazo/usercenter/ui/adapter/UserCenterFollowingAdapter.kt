/*
 * Binds rows of a following list in the same shape as the followers list: the name, a bio with a
 * placeholder, an avatar with a default path, and a FollowButton configured for the row's user.
 * Only a result callback is passed. It ignores results for any other userId, shows a success
 * toast, stores the new status and rebinds the row. The head image is registered as a child click,
 * so the host decides what a tap on it does.
 */
package com.ixrazo.usercenter.ui.adapter

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrazo.baselibrary.ext.loadUrl
import com.ixrazo.baselibrary.ext.setNotGone
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.ToastUtils
import com.ixrazo.usercenter.R
import com.ixrazo.usercenter.data.protocol.UserFollowingContent
import com.zj.provider.common.widget.customview.FollowButton

import de.hdodenhof.circleimageview.CircleImageView

import java.util.ArrayList

class UserCenterFollowingAdapter : BaseQuickAdapter<UserFollowingContent, BaseViewHolder>(R.layout.user_following_item, ArrayList()) {
    override fun convert(helper: BaseViewHolder, item: UserFollowingContent) {
        val mUserFollowingHeadImage = helper.getView<CircleImageView>(R.id.mUserFollowingHeadImage)
        val mUserFollowingItemFollow = helper.getView<FollowButton>(R.id.mine_following_item_button)
        val mUserFollowingName = helper.getView<AppCompatTextView>(R.id.mUserFollowingName)
        val mUserFollowingDec = helper.getView<AppCompatTextView>(R.id.mUserFollowingDec)
        // A null or empty name clears the view's text.
        if (!item.nickName.isNullOrEmpty()) {
            mUserFollowingName.text = item.nickName
        } else {
            mUserFollowingName.text = ""
        }
        // Text color is set in both branches so a recycled row does not keep the placeholder grey.
        if (item.introduction.isNullOrEmpty()) {
            mUserFollowingDec.setTextColor(ContextCompat.getColor(mContext,R.color.color_c1c2c6))
            mUserFollowingDec.text = mContext.getString(R.string.No_bio_yet)
        }else {
            mUserFollowingDec.setTextColor(ContextCompat.getColor(mContext,R.color.common_new_main_auxiliary_text_7a7a7a))
            mUserFollowingDec.text = item.introduction
        }
        val headerImage = if (item.avator.isNullOrEmpty()) {
            "headpic/default.png"
        }else {
            item.avator
        }
        mUserFollowingHeadImage.loadUrl(headerImage)

        // The button is not shown on the logged-in user's own row.
        mUserFollowingItemFollow.setNotGone(item.userid != LoginUtils.userId)
        // follow state: 1 = followed, 0 = not followed
        mUserFollowingItemFollow.followState = if (item.followStatus) 1 else 0
        mUserFollowingItemFollow.config( "my_following",
            item.userid,
            { status, userId ->
                if (item.userid != userId) return@config
                ToastUtils.showAccountToast(mUserFollowingItemFollow.context,mUserFollowingItemFollow.context.getString(R.string.Success))
                // Status 1 becomes true and anything else false; notifyItemChanged then rebinds
                // the row so followState is recomputed from the item.
                item.followStatus = status == 1
                notifyItemChanged(helper.adapterPosition)
            }
        )

        helper.addOnClickListener(R.id.mUserFollowingHeadImage)
    }
}

/*
 * Binds each DailyClipsBeanEntity into a video card showing the subject, user name, an optional
 * publish time and a cover image. The time row follows the global LoginUtils.showFeedPublishTime
 * flag, and taps on the card layout go to the base adapter's child click listener.
 */
package com.ixrazo.browsecenter.ui.adapter

import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrazo.baselibrary.data.protocol.DailyClipsBeanEntity
import com.ixrazo.baselibrary.ext.loadCustomUrl
import com.ixrazo.baselibrary.ext.setVisible
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.TimeFormatUtils
import com.ixrazo.browsecenter.R

class MaybeLikeAdapter : BaseQuickAdapter<DailyClipsBeanEntity, BaseViewHolder>(R.layout.browse_user_maybe_like_video_item_layout, ArrayList()) {
    override fun convert(helper: BaseViewHolder, item: DailyClipsBeanEntity) {
        val mayBeLikeDesc = helper.getView<TextView>(R.id.mayBeLikeDesc)
        val mayBeLikeUserName = helper.getView<TextView>(R.id.mayBeLikeUserName)
        val maybeLikeItemTime = helper.getView<TextView>(R.id.maybeLikeItemTime)
        val mayBeLikePicBg = helper.getView<AppCompatImageView>(R.id.mayBeLikePicBg)

        // A null or empty subject hides the description line rather than showing blank text.
        if (item.subject.isNullOrEmpty()) {
            mayBeLikeDesc.setVisible(false)
        } else {
            mayBeLikeDesc.setVisible(true)
            mayBeLikeDesc.text = item.subject
        }

        // A null or empty name leaves whatever text the view already holds.
        if (!item.username.isNullOrEmpty()) {
            mayBeLikeUserName.text = item.username
        }

        //首页动态发布时间
        item.upload_time
        if (LoginUtils.showFeedPublishTime) {
            maybeLikeItemTime.setVisible(true)
            maybeLikeItemTime.text = TimeFormatUtils.showFeedTime(item.upload_time)
        } else {
            maybeLikeItemTime.setVisible(false)
        }

        if (!item.url_cover.isNullOrEmpty()) {
            mayBeLikePicBg.loadCustomUrl(item.url_cover,R.drawable.ic_glide_place_img_h,R.drawable.ic_glide_place_img_h)
        } else {
            // This cancels any Glide load still pending for the recycled view, so that load cannot
            // replace the placeholder set next.
            Glide.with(mayBeLikePicBg).clear(mayBeLikePicBg)
            mayBeLikePicBg.setImageResource(R.drawable.ic_glide_place_img_h)
        }
        // Taps on this layout arrive through the child click listener, not the item click
        // listener.
        helper.addOnClickListener(R.id.mayBeLikeItemLayout)
    }



 }

/*
 * Binds recommended live rooms. Each row shows the room's name, the host's user name, a viewer
 * count, a center-cropped cover image and a circle-cropped host avatar. All images are loaded with
 * Glide from the bean's URLs. Binding is skipped entirely when the list returns no item for the
 * position.
 */
package com.zj.rebuild.live.adpter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.imageview.ShapeableImageView
import com.zj.provider.service.live.beans.RecommendLiveRetObj
import com.zj.rebuild.R
import com.zj.rebuild.live.widget.LiveMightLikeViewsView
import com.zj.views.list.adapters.BaseRecyclerAdapter
import com.zj.views.list.holders.BaseViewHolder

class LiveMightLikeAdapter(
    private var mContext: Context
) : BaseRecyclerAdapter<BaseViewHolder<RecommendLiveRetObj>, RecommendLiveRetObj>() {


    override fun onBindViewHolder(holder: BaseViewHolder<RecommendLiveRetObj>, position: Int) {
        val item = getItem(position)
        // A null item leaves every view in the holder as it was.
        if (item != null) {
            val tvTitle = holder.getView<TextView>(R.id.live_might_like_tv_title)
            tvTitle.text = item.name
            val tvUserName = holder.getView<TextView>(R.id.live_might_like_tv_user_name)
            tvUserName.text = item.userName
            val liveMightLikeViews =
                holder.getView<LiveMightLikeViewsView>(R.id.live_might_like_views)
            // A missing online count is shown as 0.
            liveMightLikeViews.showViews(item.viewOnline ?: 0)
            val ivCover = holder.getView<ShapeableImageView>(R.id.live_might_like_iv_cover)
            Glide.with(mContext).load(item.cover).centerCrop().into(ivCover)
            val ivUserHeader = holder.getView<ImageView>(R.id.live_might_like_iv_header)
            // The avatar is cropped to a circle. default_avatar is shown while loading and also
            // when the load fails.
            Glide.with(mContext)
                .load(item.userAvatar)
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .placeholder(R.drawable.default_avatar)
                .error(R.drawable.default_avatar)
                .into(ivUserHeader)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<RecommendLiveRetObj> {
        return BaseViewHolder(
            this,
            LayoutInflater.from(mContext)
                .inflate(R.layout.item_live_boradcast_over_might_like, parent, false)
        )
    }
}

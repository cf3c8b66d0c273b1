/*
 * Shows article reward entries in a RecyclerView, with a layout chosen per item type. Type 0 rows
 * load an image through Glide and resize the view to the full screen width. The height is derived
 * from the image's own dimensions. Type 1 rows just show the item's content as text. Each row also
 * registers a child click on the image view, so clicks go to the adapter's item child click
 * listener.
 */
package com.ixrazo.browsecenter.ui.adapter

import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrazo.baselibrary.ext.getCompleteImageUrl
import com.ixrazo.baselibrary.utils.VideoScreenShowUtil
import com.ixrazo.browsecenter.R
import com.ixrazo.browsecenter.data.protocol.ArticleAwardBean

import java.util.ArrayList

/**
 *
 * Desc: 文章奖励适配器
 *
 */
class ArticleAwardAdapter : BaseMultiItemQuickAdapter<ArticleAwardBean, BaseViewHolder>(ArrayList()) {

    /**
     * Type 0 uses the image layout and type 1 uses the text layout. No layout is registered here
     * for any other item type.
     */
    init {
        addItemType(0, R.layout.browse_article_award_item_image_layout)
        addItemType(1, R.layout.browse_article_award_item_text_layout)
    }

    override fun convert(helper: BaseViewHolder, item: ArticleAwardBean) {
        // Holders are not recycled, so a Glide load that finishes late cannot land on a row now
        // showing a different item.
        helper.setIsRecyclable(false)
        when (helper.itemViewType) {
            0 -> {
                val view = helper.getView<AppCompatImageView>(R.id.mArticleAwardImage)
                val content = item.content
                // An image is loaded only when the content holds the marker. Otherwise the image
                // view is left as inflated.
                if (content.contains("ImgUrlPrefixproduct")) {
                    // The marker is replaced by "product", and the result goes through
                    // getCompleteImageUrl to become the full URL.
                    val url: String = item.content.replace("ImgUrlPrefixproduct", "product")
                    val options = RequestOptions().placeholder(R.drawable.ic_glide_place_img).error(R.drawable.ic_glide_place_img)
                    Glide.with(mContext).load(url.getCompleteImageUrl()).apply(options).into(object : SimpleTarget<Drawable>() {
                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                            val params = view.layoutParams as ViewGroup.LayoutParams
                            // The view width is set to the full screen width, whatever size the
                            // image is.
                            params.width = VideoScreenShowUtil.getScreenWidth()//宽度
                            // The height is derived from the image size given as a "WxH" string.
                            // For example, an 800 by 600 drawable passes "800x600".
                            params.height = VideoScreenShowUtil.getHProportionsSize( //高度
                                "${resource.intrinsicWidth}x${resource.intrinsicHeight}"
                            )
                            // Layout params are reassigned so the new size takes effect before the
                            // drawable is shown.
                            view.layoutParams = params
                            view.setImageDrawable(resource)
                        }
                    })
                }
            }
            1 -> {
                val view = helper.getView<TextView>(R.id.mArticleAwardText)
                view.text = item.content
            }
        }
        // This is registered for every row, whatever its view type.
        helper.addOnClickListener(R.id.mArticleAwardImage)
    }

}

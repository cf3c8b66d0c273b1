/*
 * Binds a ranked list of online users. Each row shows the avatar, name and a score, with the rank
 * number or a medal-style background chosen by list position. The anchor flag fixed at
 * construction decides which score is shown. For the anchor it is the spark value with a spark
 * icon. Otherwise it is the hot degree with no icon. The list order is taken as the ranking.
 */
package com.zj.rebuild.live.adpter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat

import com.google.android.material.imageview.ShapeableImageView
import com.zj.provider.common.loadSafely
import com.zj.provider.service.live.beans.LiveOnlineUserInfo
import com.zj.rebuild.R
import com.zj.views.DrawableTextView
import com.zj.views.list.adapters.BaseRecyclerAdapter
import com.zj.views.list.holders.BaseViewHolder

class LiveOnlineViewerAdapter(
    private var mContext: Context,
    private val isAnchor: Boolean
) :
    BaseRecyclerAdapter<BaseViewHolder<LiveOnlineUserInfo>, LiveOnlineUserInfo>() {
    override fun onBindViewHolder(holder: BaseViewHolder<LiveOnlineUserInfo>, position: Int) {
        val item = getItem(position)
        val tvName = holder.getView<TextView>(R.id.live_online_tv_user_name)
        tvName.text = item?.name
        val dtvIntegral = holder.getView<DrawableTextView>(R.id.live_online_tv_user_integral)
        var unitDrawable: Drawable? = null
        val ivUserHead = holder.getView<ShapeableImageView>(R.id.live_online_tv_user_header)


        val tvRanking = holder.getView<AppCompatTextView>(R.id.live_online_tv_ranking)
        // Positions 0 to 2 hide the number because showBg gives them a background image instead.
        // From position 3 onward the shown rank is position plus 1, so position 3 shows "4".
        if (position > 2) {
            tvRanking.visibility = View.VISIBLE
            tvRanking.text = "${position + 1}"
        } else {
            tvRanking.visibility = View.INVISIBLE
            tvRanking.text = ""
        }

        // loadSafely receives a request builder as it. The avatar is center-cropped, with
        // default_avatar as placeholder and error image.
        ivUserHead.loadSafely {
            it.load(item?.avatar).centerCrop()
                .placeholder(R.drawable.default_avatar)
                .error(R.drawable.default_avatar)
                .into(ivUserHead)
        }

        var integral: Long? = null
        // In the non-anchor branch unitDrawable stays null. Passing null to setReplaceDrawable
        // then clears any icon a recycled holder may still show.
        if (isAnchor) {
            //主播
            unitDrawable = ResourcesCompat.getDrawable(
                mContext.resources,
                R.drawable.ic_live_anchor_spark,
                null
            )
            integral = item?.spark
        } else {
            //个人
            integral = item?.hotDegree
        }
        dtvIntegral.text = integral.toString()
        dtvIntegral.setReplaceDrawable(unitDrawable)
        showBg(holder, position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<LiveOnlineUserInfo> {
        return BaseViewHolder(
            this,
            LayoutInflater.from(mContext)
                .inflate(R.layout.item_live_user_rank, parent, false)
        )
    }

    private fun showBg(holder: BaseViewHolder<LiveOnlineUserInfo>, position: Int) {
        val ivBg = holder.getView<ImageView>(R.id.live_online_iv_bg)
        // Positions 0, 1 and 2 map to the first, second and third backgrounds. For positions above
        // 2 the else branch still sets the third image, but the view is hidden on the next line.
        val bgRes = when (position) {
            0 -> R.drawable.bg_live_user_rank_first
            1 -> R.drawable.bg_live_user_rank_second
            else -> R.drawable.bg_live_user_rank_third
        }
        ivBg.visibility = if (position > 2) View.INVISIBLE else View.VISIBLE
        ivBg.setImageResource(bgRes)
    }
}

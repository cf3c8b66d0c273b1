/*
 * A FrameLayout that inflates its own layout and shows a watcher count beside a row of round
 * avatar images. showHeaderList rebuilds the row: it clears the avatar container, sets the count,
 * and adds one 30dp ImageView per watcher, loading each avatar through Glide. Taps on an avatar or
 * on the count go to the optional listener. showPeopleNumber changes only the count text.
 */
package com.zj.rebuild.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.zj.provider.common.loadSafely
import com.zj.provider.service.live.beans.LiveInfoRetObj
import com.zj.rebuild.R
import com.zj.views.ut.DPUtils

/**
 * @description 观看的人群头像和人数
 */
class LiveHeaderListView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    def: Int = 0
) : FrameLayout(context, attr, def) {

    private val mFlHeadView: FrameLayout
    private val mTvPeopleNumber: AppCompatTextView
    /**
     * While this is null, taps on the count or on the avatars do nothing.
     */
    var onHeaderListClickListener: OnHeaderListClickListener? = null

    init {
        inflate(context, R.layout.view_live_header_list, this)
        mFlHeadView = findViewById(R.id.live_header_fl_head)
        mTvPeopleNumber = findViewById(R.id.live_header_tv_people_number)

        mTvPeopleNumber.setOnClickListener {
            onHeaderListClickListener?.onClickNumberView()
        }
    }

    private fun addHeaderView(context: Context, index: Int): ImageView {
        val params = LayoutParams(DPUtils.dp2px((30f)), DPUtils.dp2px((30f)))
        val view = ImageView(context)
        // The left margin is 34dp times (index + 1), so index 0 starts at 34dp and index 2 at
        // 102dp. With 30dp images, this leaves a 4dp gap between avatars.
        params.setMargins(DPUtils.dp2px((34f * (index + 1))), 0, 0, 0)
        view.layoutParams = params
        view.tag = index
        view.setImageResource(com.zj.rebuild.R.drawable.default_avatar)
        mFlHeadView.addView(view)
        return view
    }

    private fun showHeaderView(mIvHeader: ImageView, header: String) {
        mIvHeader.loadSafely { g ->
            val error = R.drawable.default_avatar

            // The default avatar is used both while loading and on failure. CircleCrop runs after
            // centerCrop to make the image round.
            g.load(header)
                .centerCrop()
                .placeholder(error)
                .error(error)
                .transform(CircleCrop())
                .into(mIvHeader)
        }
    }

    fun showHeaderList(userCount: Int? = 0, headList: List<LiveInfoRetObj.WatcherUser>) {
        synchronized(Unit) {
            // Clearing first stops repeated calls from stacking old avatars under the new ones.
            mFlHeadView.removeAllViews()
            // A null count shows 0.
            mTvPeopleNumber.text = "${userCount ?: 0}"
            headList.forEachIndexed { index, o ->
                val view = addHeaderView(context, index)
                // A watcher with a null avatar keeps the default image set in addHeaderView.
                o.avatar?.let { showHeaderView(view, it) }

                view.setOnClickListener {
                    onHeaderListClickListener?.onClickHeaderView(o)
                }
            }
        }
    }

    fun showPeopleNumber(number: Int?) {
        // Unlike showHeaderList, a null number is shown as the text "null".
        mTvPeopleNumber.text = "$number"
    }

    interface OnHeaderListClickListener {
        fun onClickHeaderView(user: LiveInfoRetObj.WatcherUser)
        fun onClickNumberView()
    }
}

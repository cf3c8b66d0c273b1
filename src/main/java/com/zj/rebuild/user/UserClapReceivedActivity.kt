/*
 * Shows a paged list of the claps the user has received, and sends taps either to the clapper's
 * profile or to a video detail screen. The activity loads pages through
 * UserInfoApi.getUserClapReceivedList, with refresh true for the first page and false for
 * load-more, and hands the results to ClapReceivedAdapter through setData or addData. The loading
 * view moves between LOADING, NO_NETWORK, NO_DATA and NONE based on whether the adapter is still
 * empty. A video tap starts the detail screen with request code 100, and its result either marks
 * records as deleted or replaces their VideoSource. The adapter's list is shared: the activity
 * reads and changes it directly.
 */
package com.zj.rebuild.user

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide
import com.ixrazo.baselibrary.ext.getCompleteImageUrl
import com.ixrazo.baselibrary.ext.router.StartActivityUtils
import com.ixrazo.baselibrary.ext.router.startActForResult
import com.ixrazo.baselibrary.ext.setNotGone
import com.ixrazo.baselibrary.utils.DoubleClickUtils
import com.ixrazo.baselibrary.utils.GlideUtils
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.SensorUtils
import com.ixrazo.baselibrary.utils.TimeFormatUtils
import com.zj.loading.BaseLoadingView
import com.zj.loading.DisplayMode
import com.zj.provider.base.RBaseActivity
import com.zj.provider.common.widget.customview.EmojiTextView
import com.zj.provider.service.home.feed.beans.VideoSource
import com.zj.provider.service.home.user.UserInfoApi
import com.zj.provider.service.home.user.bean.ClapsReceivedRecordItem
import com.zj.rebuild.R
import com.zj.rebuild.personal.PersonalInfoActivity
import com.zj.sensorsdata.analytics.android.sdk.custom.PageName
import com.zj.views.list.refresh.layout.RefreshLayout
import com.zj.views.ut.DPUtils

@PageName("clap_received_detail")
class UserClapReceivedActivity : RBaseActivity() {

    class ClapReceivedAdapter(
        private val context: Context,
        private val onStartToDetail: (VideoSource, Int, MutableList<ClapsReceivedRecordItem>) -> Unit
    ) : RecyclerView.Adapter<ClapReceivedAdapter.ViewHolder>() {

        /**
         * Backing list for every row; setData swaps the reference, and the activity indexes and
         * mutates it directly, so changes made there need a matching notify call.
         */
        var list = mutableListOf<ClapsReceivedRecordItem>()

        fun addData(list: MutableList<ClapsReceivedRecordItem>) {
            // lastIndex is read before the append, so it is -1 on an empty list and the insert
            // starts at 0; with 5 items and 3 new ones, rows 5 to 7 are reported inserted.
            val start = this@ClapReceivedAdapter.list.lastIndex
            if (list.isEmpty()) return
            this@ClapReceivedAdapter.list.addAll(list)
            this@ClapReceivedAdapter.notifyItemRangeInserted(start + 1, list.size)
        }

        /**
         * Adopts the caller's list instead of copying it, then rebinds every row.
         */
        fun setData(list: MutableList<ClapsReceivedRecordItem>) {
            this@ClapReceivedAdapter.list = list
            this@ClapReceivedAdapter.notifyDataSetChanged()
        }

        /**
         * The position is only a bounds check; every record whose video has the same uniqueId
         * takes the new VideoSource, because the same video can appear in several clap records.
         */
        fun updateVideoInfo(l: VideoSource, position: Int) {
            if (position < 0 || position >= list.size) return
            list
                .filter { it.videoInfo?.uniqueId == l.uniqueId }
                .forEach { it.videoInfo = l }
            // Rebinds all rows, since matching records may sit anywhere in the list.
            notifyItemRangeChanged(0, list.size)
        }

        @SuppressLint("InflateParams")
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                LayoutInflater.from(context).inflate(
                    R.layout.item_claps_received,
                    parent,
                    false
                )
            )
        }

        override fun getItemCount(): Int = list.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = list[position]

            Glide.with(context)
                .load(item.avatar.getCompleteImageUrl())
                .placeholder(R.drawable.default_avatar)
                .circleCrop()
                .into(holder.headImage)

            if (item.videoInfo?.inDelete() == true) {
                holder.commentVideoImage.setImageResource(R.drawable.comment_video_deleted_placeholer)
            } else {
                // A record without videoInfo passes an empty URL to the image loader.
                val url = item.videoInfo?.picUrl ?: ""
                GlideUtils.loadRoundCornerUrlImage(
                    context, url,
                    holder.commentVideoImage, DPUtils.dp2px(3f)
                )
            }

            holder.nickName.text = item.userName
            holder.formattedTimeString.text =
                TimeFormatUtils.getTimeStringFromCurrent(context, item.time)
            holder.emojiTextView.setText(context.getString(R.string.gave_a_clap_for_this_content))

            holder.commentVideoTitle.text = item.videoInfo?.videoTitle

            // The analytics event is sent before the double-click and self checks, so it is
            // recorded even when no profile opens.
            holder.headImage.setOnClickListener {
                SensorUtils.addElementClickEvent(
                    "video_user_head",
                    "page_name" to "clap_received_detail",
                    "referrer_id" to "${item.userId}",
                )
                if (DoubleClickUtils.isDoubleClick(it)) {
                    return@setOnClickListener
                }
                // The ids are compared as strings, so tapping your own avatar opens nothing.
                if (TextUtils.equals(item.userId, "${LoginUtils.getUserId()}")) {
                    return@setOnClickListener
                }
                StartActivityUtils.internalStartActivity(
                    context, PersonalInfoActivity::class.java,
                    "target_user_id" to item.userId?.toInt()
                )
            }

            // Rows whose videoInfo is null ignore the tap.
            holder.commentVideoContainer.setOnClickListener {
                item.videoInfo?.let {
                    SensorUtils.addElementClickEvent(
                        "video_click",
                        "page_name" to "clap_received_detail",
                        "referrer_id" to "${item.userId}",
                        "content_type" to (it.type ?: ""),
                        "item_id" to it.uniqueId
                    )
                    // getAbsoluteAdapterPosition gives the row's current index, not the one at
                    // bind time; the activity forwards it as comment_position.
                    onStartToDetail(it, holder.getAbsoluteAdapterPosition(), list)
                }
            }

            // The red dot shows only for unread records.
            holder.redPointTip.setNotGone(!item.read)

            // Runs last, so the thumbnail, play icon and tint it sets are the row's final look.
            videoImageVisibilitySetUp(item, holder)
        }

        /**
         * Deleted videos get a placeholder without a play icon or tint; other videos get their
         * thumbnail with the play icon over a dark tint.
         */
        private fun videoImageVisibilitySetUp(
            item: ClapsReceivedRecordItem?,
            holder: ViewHolder
        ) {
            if (item?.videoInfo?.inDelete() == true) {
                holder.commentVideoImage.setImageResource(R.drawable.comment_video_deleted_placeholer)
                holder.commentVideoPlay.visibility = View.GONE
                // A fully transparent filter clears any tint left on a recycled holder by a
                // non-deleted row.
                holder.commentVideoImage.setColorFilter(Color.parseColor("#00000000"))
            } else {
                holder.commentVideoPlay.visibility = View.VISIBLE
                val url = item?.videoInfo?.picUrl ?: ""
                GlideUtils.loadRoundCornerUrlImage(
                    context, url,
                    holder.commentVideoImage, DPUtils.dp2px(3f)
                )
                // A semi-transparent dark filter dims the thumbnail so the play icon stands out.
                holder.commentVideoImage.setColorFilter(Color.parseColor("#a0333333"))
            }
        }

        /**
         * Looks up each row view once when the holder is created, so binding does no view
         * searches.
         */
        class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var headImage: ImageView = itemView.findViewById(R.id.item_user_head_icon)
            var nickName: TextView = itemView.findViewById(R.id.item_user_nick_name)
            var formattedTimeString: TextView = itemView.findViewById(R.id.item_time_text)
            var redPointTip: ImageView = itemView.findViewById(R.id.item_red_point_tips)
            var emojiTextView: EmojiTextView = itemView.findViewById(R.id.item_emoji_text_view)
            var commentVideoImage: ImageView = itemView.findViewById(R.id.item_video_image)
            var commentVideoPlay: ImageView = itemView.findViewById(R.id.item_video_play)
            var commentVideoContainer: View =
                itemView.findViewById(R.id.item_video_container_background)
            var commentVideoTitle: TextView = itemView.findViewById(R.id.item_video_title)
        }
    }

    override fun getContentId(): Int {
        return R.layout.activity_user_clap_received
    }

    /**
     * Shows the loading state first; the first page's callback then replaces it.
     */
    override fun initData() {
        super.initData()
        findViewById<BaseLoadingView>(R.id.mLoading)?.setMode(DisplayMode.LOADING)
        getClapsReceivedList(true)
    }

    private fun getClapsReceivedList(refresh: Boolean) {
        UserInfoApi.getUserClapReceivedList(refresh) { success, collectData, throwable ->
            if (refresh) {
                findViewById<RefreshLayout>(R.id.mRefresh)?.finishRefresh()
            } else {
                findViewById<RefreshLayout>(R.id.mRefresh)?.finishLoadMore()
            }
            // Empty and no-network screens appear only while the list has no rows; with rows
            // present, a failed call falls through, hides the loading view and adds nothing
            // because collectData is null.
            if (mAdapter.itemCount == 0) {
                if (!success) {
                    findViewById<BaseLoadingView>(R.id.mLoading)?.setMode(DisplayMode.NO_NETWORK)
                    return@getUserClapReceivedList
                }
                if (collectData.isNullOrEmpty()) {
                    findViewById<BaseLoadingView>(R.id.mLoading)?.setMode(DisplayMode.NO_DATA)
                    return@getUserClapReceivedList
                }
            }
            // Every load-more response, even one with items, flags that there is no more data.
            if (!refresh) {
                findViewById<RefreshLayout>(R.id.mRefresh)?.setNoMoreData(true)
            }
            findViewById<BaseLoadingView>(R.id.mLoading)?.setMode(DisplayMode.NONE)
            // Refresh replaces the rows and load-more appends them; a mutable copy is made either
            // way.
            collectData?.let {
                if (!refresh) {
                    mAdapter.addData(it.toMutableList())
                } else {
                    mAdapter.setData(it.toMutableList())
                }
            }
        }
    }

    override fun initListener() {
        super.initListener()
        findViewById<AppCompatTextView>(R.id.mToolbarLeft)?.setOnClickListener(View.OnClickListener {
            onBackPressed()
        })
        findViewById<RefreshLayout>(R.id.mRefresh)?.setOnRefreshListener {
            getClapsReceivedList(true)
        }
        findViewById<RefreshLayout>(R.id.mRefresh)?.setOnLoadMoreListener {
            getClapsReceivedList(false)
        }
        // Tapping the loading view, for example in its no-network state, shows loading again and
        // reloads the first page.
        findViewById<BaseLoadingView>(R.id.mLoading)?.setOnTapListener {
            findViewById<BaseLoadingView>(R.id.mLoading)?.setMode(DisplayMode.LOADING)
            getClapsReceivedList(true)
        }
    }

    override fun initView() {
        super.initView()
        // The layout's toolbar becomes the action bar before the title text and adapter are set.
        setSupportActionBar(findViewById<Toolbar>(R.id.mToolbar))
        findViewById<AppCompatTextView>(R.id.mToolbarTitle)?.text = getString(R.string.claps_received)
        findViewById<RecyclerView>(R.id.mRecycler)?.adapter = mAdapter
    }

    /**
     * Built on first access, which is the assignment in initView.
     */
    internal val mAdapter by lazy {
        // The third callback argument, the adapter's list, is not used here.
        ClapReceivedAdapter(this) { vi, commentPosition, _ ->
            startActForResult(
                "com.zj.rebuild.detail.VideoDetailActivity",
                100, "video_info" to JSON.toJSONString(vi),
                "comment_position" to commentPosition
            )
            // Passing zero for both animations turns off the transition to the detail screen.
            overridePendingTransition(0, 0)
        }
    }

    /**
     * The request code is not checked; the action depends only on the extras, and delete_video
     * wins over need_update when both are present.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null && data.hasExtra("delete_video")) {
            val i = data.getIntExtra("delete_video", -1)

            // Drops indexes outside the current list, e.g. when the list changed after the detail
            // screen opened.
            if (i < 0 || i >= mAdapter.list.size) return

            onVideoDeleted(i)

        } else if (data != null && data.hasExtra("need_update")) {
            val infoString = data.getStringExtra("video_info")
            val position = data.getIntExtra("need_update", -1)
            // need_update carries the position and video_info carries the VideoSource as JSON;
            // without either, nothing changes.
            if (infoString.isNullOrEmpty() || position < 0) return

            // JSON that cannot be parsed gives null, so no row is updated.
            val model: VideoSource? = try {
                JSON.parseObject(infoString, VideoSource::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            model?.let {
                mAdapter.updateVideoInfo(it, position)
            }
        }
    }

    // Marks the deleted video (status 10) on its record, or on every record sharing its source id
    private fun onVideoDeleted(position: Int) {
        // The record at the returned index supplies the sourceId that groups related records.
        val seqId = mAdapter.list.get(position).videoInfo?.sourceId
        // With no sourceId only this row is marked and redrawn; otherwise every record with the
        // same sourceId, such as "abc" on rows 2 and 7, is marked and all rows are redrawn.
        if (seqId.isNullOrEmpty()) {
            mAdapter.list.get(position).videoInfo?.status = 10
            mAdapter.notifyItemChanged(position)
        } else {
            mAdapter.list.forEach { ele ->
                if (ele.videoInfo?.sourceId == seqId) {
                    ele.videoInfo?.status = 10
                }
            }
            mAdapter.notifyDataSetChanged()
        }
    }

}

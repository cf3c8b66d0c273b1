/*
 * Shows a partition's videos in a refreshable list driven by RequestListHelper, with this activity
 * as the delegate that supplies requests, item layouts, holder setup and binding. initData takes
 * the partition id and title from the intent, then hands the RecyclerView and RefreshLayout to the
 * helper. request fetches a page with lastId as the cursor, advances lastId, and returns only the
 * video payloads of entries whose dataType is 0. bind fills each row and opens the detail screen
 * on click.
 */
package com.zj.rebuild.partition.act

import android.content.Context
import android.content.res.Resources
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide
import com.ixrazo.baselibrary.ext.getColor
import com.ixrazo.baselibrary.ext.getDrawable
import com.ixrazo.baselibrary.ext.getCompleteImageUrl
import com.ixrazo.baselibrary.ext.isFullPath
import com.ixrazo.baselibrary.ext.setAccentColor
import com.ixrazo.baselibrary.ext.setDrawableColor
import com.ixrazo.baselibrary.ext.setDrawables
import com.ixrazo.baselibrary.ext.router.StartActivityUtils
import com.ixrazo.baselibrary.ext.router.parseIntent2
import com.ixrazo.baselibrary.ext.router.startActForResult
import com.ixrazo.baselibrary.utils.CornerTransform
import com.ixrazo.baselibrary.utils.StringUtils
import com.zj.provider.base.RBaseActivity
import com.zj.provider.service.home.feed.beans.VideoSource
import com.zj.provider.service.partition.api.PartitionApi
import com.zj.rebuild.R
import com.zj.rebuild.personal.upload.RequestListDelegate
import com.zj.rebuild.personal.upload.RequestListHelper
import com.zj.views.list.refresh.layout.RefreshLayout

/**
 * 分区视频列表
 * */
class ComponentVideosActivity : RBaseActivity(), RequestListDelegate<VideoSource> {

    private val contentId = R.layout.act_component_videos
    override fun getContentId() = contentId

    /**
     * Created with this activity as delegate, so the helper calls back into request, bind,
     * itemLayoutId and initHolder.
     */
    private val helper = RequestListHelper<VideoSource>(this) //请求辅助类
    private val size = 9 //默认返回 size 条数据
    private var componentId = -1 //分区id
    private var lastId: Int = -1 //上一页的最后一条数据的id

    /**
     * 获取视频时长
     * @param duration 时长 s
     * */
    private fun getDuration(duration: Long): String {

        //整数部分
        val integerPart = duration / 60
        //小数部分
        val decimalPart = duration % 60

        // Splits seconds into minutes and seconds, each padded to two digits: 125 gives "02:05".
        // Hours are not split out, so 3725 gives "62:05".
        val format = String.format((if (integerPart < 10) "0%d" else "%d") + ":" + (if (decimalPart >=10) "%d" else "0%d"), integerPart, decimalPart)

        return format
    }

    override fun initData() {
        super.initData()

        intent.parseIntent2<Int, String>().let {
            it.model1?.run {
                componentId = this
                //Toolbar
                find<TextView>(R.id.mToolbarTitle)?.text = it.model2 ?: ""
            }
        }

        find<View>(R.id.mToolbarLeft)?.setOnClickListener { onBackPressed() }

        helper.initView(findViewById(R.id.partition_component_recycler_view),
            find<RefreshLayout>(R.id.partition_component_refresh_layout), null)
    }

    override fun initHolder(holder: RecyclerView.ViewHolder, viewType: Int) {
        super.initHolder(holder, viewType)

        // Styles the play-count icon and text gray once per holder, so bind only has to set the
        // text.
        holder.itemView.findViewById<TextView>(R.id.favorite_play_count).run {

            setDrawables(R.mipmap.ic_favorite_play.getDrawable(), null, null, null)
            setDrawableColor(R.color.color_7a7a7a.getColor())
            this.setTextColor(R.color.color_7a7a7a.getColor())
        }
    }

    override fun request(refresh: Boolean, response: (Boolean, List<VideoSource>) -> Unit) {

        // The positional 0, 0 fill the sort and page parameters, which the series screen passes by
        // name.
        PartitionApi.getComponentListContentInfo(componentId, if (refresh) -1 else lastId, 0, 0,
            size) { success, list, _ ->

            val max = list?.lastOrNull()?.id
            // The cursor advances from the unfiltered list, so entries dropped by the dataType
            // filter below are still skipped on the next page. A failed request leaves the cursor
            // unchanged, and a null list is answered with an empty one.
            if (success && max != null) {
                lastId = max.toInt()
            }

            //这里的视频数据列表只取 dataType == 0 的数据，数据结构 ComponentContentInfo
            response(success, list?.filterNotNull()?.filter { item ->

                item.dataType == 0
            }?.mapNotNull { item ->

                item.videoInfo
            } ?: listOf())
        }
    }

    override fun bind(holder: RecyclerView.ViewHolder, position: Int, data: VideoSource) {

        holder.itemView.let { itemView ->

            //头像
            val avatarPath = if (data.avatarPath.isNullOrEmpty()) "" else {

                // A relative avatar path is completed into a full URL; an empty or null path is
                // passed to Glide as "".
                if (data.avatarPath.isFullPath()) data.avatarPath else data.avatarPath.getCompleteImageUrl()
            }
            Glide.with(holder.itemView.context)
                .load(avatarPath)
                .placeholder(R.drawable.default_avatar)
                .circleCrop()
                .into(itemView.findViewById<ImageView>(R.id.favorite_avatar))

            //用户名
            itemView.findViewById<TextView>(R.id.favorite_username).text = data.authorName

            //视频封面
            itemView.findViewById<ImageView>(R.id.favorite_video_image)?.run {

                // The corner radius is 8 dp in pixels rounded by the +0.5; at density 3 it is
                // 24.5.
                Glide.with(this)
                    .load(data.picUrl)
                    .centerCrop()
                    .override(itemView.width, itemView.height)
                    .transform(CornerTransform(this.context, Resources.getSystem().displayMetrics.density * 8f + 0.5f))
                    .into(this)
            }

            //视频标题
            itemView.findViewById<TextView>(R.id.favorite_video_title).text = data.videoTitle

            //item 点击
            itemView.setOnClickListener {
                // Opens the detail screen by class name with request code 100, passing the whole
                // VideoSource serialized as JSON plus the row position.
                startActForResult("com.zj.rebuild.detail.VideoDetailActivity", 100, *arrayOf(
                    "video_info" to JSON.toJSONString(data), "comment_position" to position))
                // Passing 0, 0 turns off the transition animation for the detail screen.
                overridePendingTransition(0,0)
            }

            val clapNum = data.clapNum
            val viewNum = data.viewNum

            //点赞
            itemView.findViewById<TextView>(R.id.favorite_clips_count).let {

                // Positive counts are formatted by num2k; zero or negative counts show "0".
                it.text = if (clapNum > 0) StringUtils.num2k(clapNum) else "0"

                // Both branches set the text and icon colors, so a recycled row never keeps the
                // previous item's clapped color.
                if (data.isClap) {

                    it.setTextColor(R.color.color_ff8900.getColor())
                    itemView.findViewById<ImageView>(R.id.favorite_clips_count_image).setAccentColor(R.color.color_ff8900.getColor())
                } else {

                    it.setTextColor(R.color.color_7a7a7a.getColor())
                    itemView.findViewById<ImageView>(R.id.favorite_clips_count_image).setAccentColor(R.color.color_7a7a7a.getColor())
                }
            }
            //浏览数
            itemView.findViewById<TextView>(R.id.favorite_play_count).text = if (viewNum > 0) StringUtils.num2k(viewNum) else "0"

            //视频时长
            itemView.findViewById<TextView>(R.id.favorite_video_duration).text = getDuration(data.duration?.toLong() ?: 0)
        }
    }

    /**
     * Every item uses the same row layout.
     */
    override fun itemLayoutId(data: VideoSource) = R.layout.item_favorites_video

    companion object {

        /**
         * 启动
         * */
        fun start(context: Context, componentId: Int, name: String) {

            // The key order matches parseIntent2<Int, String> in initData: partition id, then
            // title.
            StartActivityUtils.internalStartActivity(context, ComponentVideosActivity::class.java, *arrayOf("data0" to componentId, "data1" to name))
        }
    }
}

/*
 * Shows the user's favorite videos as a paged list and keeps each entry current after its detail
 * screen returns. RequestListHelper owns the list views and adapter and calls back into this
 * fragment through RequestListDelegate: request loads a page, itemLayoutId picks the row layout
 * and bind fills a row. The page counter is shared between request calls, so refreshes and
 * load-more calls advance it in order. A row click opens the detail activity for a result, and
 * onActivityResult swaps the returned video into the adapter list by uniqueId.
 */
package com.zj.rebuild.personal.fav

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide
import com.ixrazo.baselibrary.ext.accentColor
import com.ixrazo.baselibrary.ext.getColor
import com.ixrazo.baselibrary.ext.getCompleteImageUrl
import com.ixrazo.baselibrary.ext.getDrawable
import com.ixrazo.baselibrary.ext.isFullPath
import com.ixrazo.baselibrary.ext.setDrawableColor
import com.ixrazo.baselibrary.ext.setDrawables
import com.ixrazo.baselibrary.ext.router.startActForResult
import com.ixrazo.baselibrary.utils.CornerTransform
import com.ixrazo.baselibrary.utils.StringUtils
import com.zj.cf.fragments.BaseTabFragment
import com.zj.provider.service.home.feed.beans.VideoSource
import com.zj.provider.service.personal.PersonalApi
import com.zj.rebuild.R
import com.zj.rebuild.personal.upload.RequestListDelegate
import com.zj.rebuild.personal.upload.RequestListHelper

class FavoriteVideosFragment : BaseTabFragment(), RequestListDelegate<VideoSource> {
    /**
     * The helper is handed this fragment as its delegate, so its list callbacks land in request,
     * bind and itemLayoutId below.
     */
    private val helper: RequestListHelper<VideoSource> = RequestListHelper(this)
    /**
     * Next page index to fetch on load-more; it changes only after a successful response.
     */
    private var page = 0
    override fun getView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.fragment_favorite_series, container, false)
    }

    /**
     * Runs once per created holder, so the play-count icon and colors are set here rather than on
     * every bind.
     */
    override fun initHolder(holder: RecyclerView.ViewHolder, viewType: Int) {
        super.initHolder(holder, viewType)
        holder.itemView.findViewById<TextView>(R.id.favorite_play_count).apply {
            setDrawables(getDrawable(R.mipmap.ic_favorite_play), null, null, null)
            setDrawableColor(getColor(R.color.color_7a7a7a))
            setTextColor(getColor(R.color.color_7a7a7a))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result carrying need_update is handled, whatever the request or result code.
        if (data == null || !data.hasExtra("need_update")) {
            return
        }
        val extra = data.getStringExtra("video_info")
        val needUpdate = data.getIntExtra("need_update", -1)
        // An int extra of another type or a negative value falls back below zero here and is
        // ignored.
        if (extra.isNullOrEmpty() || needUpdate < 0) {
            return
        }
        // A parse failure yields null, which leaves the list untouched.
        val videoDetail = try {
            JSON.parseObject(extra, VideoSource::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // Every entry with the same uniqueId is replaced by the returned video, and the rebuilt
        // list is passed back through setData.
        videoDetail?.let { clip ->
            helper.adapter.setData(helper.adapter.list.map {
                if (it.uniqueId == clip.uniqueId) {
                    clip
                } else {
                    it
                }
            })
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onCreate() {
        super.onCreate()
        // If rootView is null, the helper is never given its views.
        rootView?.run {
            helper.initView(
                findViewById(R.id.favorite_series_recycler_view),
                findViewById(R.id.favorite_series_refresh_Layout),
                findViewById(R.id.favorite_series_loading_view)
            )
        }
    }

    /**
     * For example, a refresh fetches page 0 and sets page to 1, so the next load-more fetches page
     * 1 and then sets page to 2. After a failure, page stays the same, so a retry asks for the
     * same page again.
     */
    override fun request(refresh: Boolean, response: (Boolean, data: List<VideoSource>) -> Unit) {
        val page = if (refresh) {
            0
        } else {
            page
        }
        // Pages hold 15 items, and a null data list reaches the helper as an empty list.
        PersonalApi.getUserFavListVideos(page, 15, { success, data, _ ->
            if (success) {
                this.page = if (refresh) {
                    1
                } else {
                    this.page + 1
                }
            }
            response(success, data.orEmpty())
        })
    }

    override fun bind(holder: RecyclerView.ViewHolder, position: Int, data: VideoSource) {
        with(holder.itemView) {
            findViewById<TextView>(R.id.favorite_clips_count).run {
                // Zero or negative counts show as "0" instead of being formatted.
                text = if (data.clapNum > 0L) {
                    StringUtils.num2k(data.clapNum)
                } else {
                    "0"
                }
            }
            val iconClaps = findViewById<ImageView>(R.id.favorite_clips_count_image)
            findViewById<TextView>(R.id.favorite_play_count).run {
                text = if (data.viewNum > 0L) {
                    StringUtils.num2k(data.viewNum)
                } else {
                    "0"
                }
            }
            findViewById<TextView>(R.id.favorite_username).run {
                text = data.authorName
            }
            findViewById<ImageView>(R.id.favorite_avatar).run {
                // An empty avatar path loads an empty string, so the placeholder remains. A full
                // path is used as it is, and any other path is expanded with getCompleteImageUrl.
                Glide.with(this).load(
                    data.avatarPath.let { path ->
                        if (path.isEmpty()) {
                            ""
                        } else {
                            if (path.isFullPath()) {
                                path
                            } else {
                                path.getCompleteImageUrl()
                            }
                        }
                    }
                )
                    .placeholder(R.drawable.default_avatar)
                    .circleCrop()
                    .into(this)
            }
            val iv = findViewById<ImageView>(R.id.favorite_video_image)
            Glide.with(iv)
                .load(data.picUrl)
                .centerCrop()
                .override(width, height)
                .transform(
                    CornerTransform(
                        iv.context,
                        Resources.getSystem().displayMetrics.density * 8f + 0.5f
                    )
                )
                .into(iv)
            findViewById<TextView>(R.id.favorite_video_title).run {
                text = data.videoTitle
            }
            findViewById<TextView>(R.id.favorite_video_duration).run {
                // A null duration counts as 0 and shows "00:00".
                text = getDuration(data.duration?.toLong() ?: 0L)
            }
            setOnClickListener {
                // The video is passed as JSON and comes back in the video_info extra that
                // onActivityResult reads.
                startActForResult(
                    "com.zj.rebuild.detail.VideoDetailActivity",
                    100,
                    "video_info" to JSON.toJSONString(data),
                    "comment_position" to position
                )
            }
            // Both branches set the colors because holders are reused, and a recycled row would
            // otherwise keep the previous row's highlight.
            if (data.isClap) {
                iconClaps.accentColor = getColor(R.color.color_ff8900)
                findViewById<TextView>(R.id.favorite_clips_count).run {
                    setTextColor(getColor(R.color.color_ff8900))
                }
            } else {
                iconClaps.accentColor = getColor(R.color.color_7a7a7a)
                findViewById<TextView>(R.id.favorite_clips_count).run {
                    setTextColor(getColor(R.color.color_7a7a7a))
                }
            }
        }
    }

    override fun itemLayoutId(data: VideoSource): Int {
        return R.layout.item_channel_rank_video
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * 将秒数格式化为 mm:ss
     */
    private fun getDuration(mediaDuration: Long): String = run {
        // For example, 125 seconds gives 2 and 5, which format as "02:05". Minutes are not capped,
        // so 3725 seconds gives "62:05".
        val minute = mediaDuration / 60 // 分钟
        val second = mediaDuration % 60 // 秒

        String.format(
            "${if (minute < 10) "0%d" else "%d"}:${if (second < 10) "0%d" else "%d"}",
            minute,
            second
        )
    }
}

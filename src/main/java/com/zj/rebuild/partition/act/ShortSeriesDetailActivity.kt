/*
 * Shows one short series: a full-width info header followed by episode cells in a grid, fetched
 * page by page from PartitionApi with the series id read from the launch intent. The helper built
 * in initView calls back into the delegate overrides: request loads a page keyed by lastId,
 * itemLayoutId picks a layout per model variant, and initHolder and bind fill the views. The
 * just-watched marker is set first by the series log call and then by JustWatchedChanged events
 * from the bus, and each change rebinds only the affected rows. A result from the video detail
 * screen can replace one updated video in the list, and open members let subclasses change the
 * column count, favorite type and binding.
 */
package com.zj.rebuild.partition.act

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.ixrazo.baselibrary.ext.px
import com.ixrazo.baselibrary.ext.drawable
import com.ixrazo.baselibrary.ext.setDrawables
import com.ixrazo.baselibrary.ext.setDrawableColor
import com.ixrazo.baselibrary.ext.router.parseIntent
import com.ixrazo.baselibrary.ext.router.startActForResult
import com.ixrazo.baselibrary.ext.router.StartActivityUtils
import com.ixrazo.baselibrary.utils.CornerTransform
import com.ixrazo.baselibrary.utils.SensorUtils
import com.ixrazo.baselibrary.utils.SizeUtils
import com.zj.provider.base.RBaseActivity
import com.zj.provider.service.home.feed.beans.VideoSource
import com.zj.provider.service.partition.api.PartitionApi
import com.zj.provider.service.partition.beans.BaseSeriesInfo
import com.zj.provider.service.partition.beans.SeriesDetailModel
import com.zj.provider.service.partition.beans.SimpleEpisodeInfo
import com.zj.rebuild.R
import com.zj.rebuild.detail.episode.JustWatchedChanged
import com.zj.rebuild.partition.widget.FavoriteSeriesButton
import com.zj.rebuild.personal.upload.RequestListDelegate
import com.zj.rebuild.personal.upload.RequestListHelper
import com.zj.sensorsdata.analytics.android.sdk.custom.PageName
import com.zj.views.list.refresh.layout.RefreshLayout

/**
 * Acts as its own list delegate, so the screen's state (id, lastId, justWatchedId, count) is read
 * directly by the delegate callbacks and by the inner helper.
 */
@PageName("short_series_episode")
open class ShortSeriesDetailActivity : RBaseActivity(), RequestListDelegate<SeriesDetailModel> {
    override fun getContentId() = R.layout.act_series_detail
    val recyclerView: RecyclerView by lazy { findViewById<RecyclerView>(R.id.partition_series_recycler_view) }
    private val refreshLayout: RefreshLayout by lazy { findViewById<RefreshLayout>(R.id.partition_series_refresh_layout) }
    val favButton: FavoriteSeriesButton by lazy { findViewById<FavoriteSeriesButton>(R.id.partition_series_fav_button) }

    /**
     * Created with the activity and, being inner, reads count and its own adapter, so a subclass
     * overriding count changes both the grid spans and the item decoration.
     */
    private val requestListHelper: SeriesDetailHelper = SeriesDetailHelper()

    /**
     * Read once, when initView sets up the helper.
     */
    open fun hasLoadMore() =  true
    /**
     * Resolved on first access (initJustWatch, configFavorite or request); an intent value that is
     * missing or not an Int throws a RuntimeException there.
     */
    val id: Int by lazy { intent.parseIntent() as? Int ?: throw RuntimeException() }

    /**
     * The button stays hidden from initView until this setter first runs, which happens when a
     * page containing an Info item arrives.
     */
    var isFavorite: Boolean = false
        set(value) {
            field = value
            favButton.visibility = View.VISIBLE
            favButton.isSelected = value
        }

    var justWatchedId: String? = null
        set(value) {
            // An unchanged value does nothing; otherwise only rows whose sourceId matches the old
            // or the new id are rebound, e.g. "a" to "b" refreshes the "a" and "b" rows, and
            // bindChild recomputes each marker.
            if (value != field) {
                val oldValue = field
                field = value
                for (index in 0 until requestListHelper.adapter.list.size) {
                    val item = requestListHelper.adapter.list[index]
                    if (item.sourceId == value) {
                        requestListHelper.adapter.notifyItemChanged(index)
                    } else if (item.sourceId == oldValue) {
                        requestListHelper.adapter.notifyItemChanged(index)
                    }
                }
            }
        }

    /**
     * Number of grid columns, shared by the span lookup and the item decoration.
     */
    open val count = 3

    /**
     * Passed to favButton.config together with the series id.
     */
    open val favoriteType = 1

    override fun initData() {
        super.initData()
        // The log request starts before the bus subscription; whichever answers last sets
        // justWatchedId.
        initJustWatch()
        Bus.observe<JustWatchedChanged>()
                .subscribe {
                    justWatchedId = it.sourceId
                }
                .registerInBus(this)
    }

    override fun initView() {
        super.initView()
        recyclerView.setBackgroundColor(Color.WHITE)
        refreshLayout.setBackgroundColor(Color.WHITE)
        addItemDecoration()
        configFavorite()
        favButton.visibility = View.GONE
        requestListHelper.initView(recyclerView, refreshLayout, null, true, hasLoadMore())
        find<View>(R.id.mToolbarLeft)?.setOnClickListener {
            onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops bus events from touching the adapter after the screen is gone.
        Bus.unregister(this)
    }

    open fun addItemDecoration() {
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                // the first adapter position is the series info header
                val index = parent.getChildAdapterPosition(view) - 1

                // Header position gives -1 and gets no offsets.
                if (index >= 0) {
                    // With count 3: column 0 gets a right gap, column 2 a left gap, column 1 both;
                    // with count 1 every cell matches the 0 branch first.
                    when (index.rem(count)) {
                        0 -> {
                            outRect.right = 1.px
                        }
                        count - 1 -> {
                            outRect.left = 1.px
                        }
                        else -> {
                            outRect.right = 1.px
                            outRect.left = 1.px
                        }
                    }
                    // Vertical spacing under every episode cell.
                    outRect.bottom = 2.px
                }
            }
        })
    }

    /**
     * The value -1 is the ARGB int 0xFFFFFFFF, so both count icons are tinted white.
     */
    override fun initHolder(holder: RecyclerView.ViewHolder, itemViewType: Int) {
        val view = holder.itemView
        if (itemViewType == R.layout.item_series_info) {
            view.findViewById<TextView>(R.id.partition_series_episode_count)?.visibility = View.GONE
        } else if (itemViewType == R.layout.item_series_episodes) {
            view.findViewById<TextView>(R.id.partition_series_episodes_play_count)?.run {
                setDrawables(R.mipmap.ic_favorite_play.drawable, null, null, null)
                setDrawableColor(-1)
            }
            view.findViewById<TextView>(R.id.partition_series_episodes_clip_count)?.run {
                setDrawables(R.mipmap.ic_favorite_claps.drawable, null, null, null)
                setDrawableColor(-1)
            }
        }
    }

    /**
     * The when has no else branch, so a new SeriesDetailModel variant must be added here and in
     * getSpanSize.
     */
    override fun itemLayoutId(data: SeriesDetailModel): Int {
        return when (data) {
            is SeriesDetailModel.Info -> {
                R.layout.item_series_info
            }

            is SeriesDetailModel.Child -> {
                R.layout.item_series_episodes
            }

            is SeriesDetailModel.Episode -> {
                R.layout.item_series_simple_episodes
            }
        }
    }

    override fun bind(holder: RecyclerView.ViewHolder, position: Int, data: SeriesDetailModel) {
        if (data is SeriesDetailModel.Info) {
            bindInfo(holder.itemView, data.model)
        } else if (data is SeriesDetailModel.Child) {
            bindChild(holder.itemView, data.model, position)
        } else if (data is SeriesDetailModel.Episode) {
            bindEpisode(holder.itemView, data.model, position)
        }
    }

    /**
     * Empty here, so Episode rows show only their layout unless a subclass binds them.
     */
    open fun bindEpisode(view: View, data: SimpleEpisodeInfo?, position: Int) {

    }

    /**
     * A null model shows 0 for both counts and loads a null image path.
     */
    open fun bindChild(view: View, data: VideoSource?, position: Int) {
        Glide.with(view.context)
                .load(data?.imagePath)
                .into(view.findViewById<ImageView>(R.id.partition_series_episodes_cover))
        view.findViewById<TextView>(R.id.partition_series_episodes_play_count).text = (data?.viewNum
                ?: 0).toString()
        view.findViewById<TextView>(R.id.partition_series_episodes_clip_count).text = (data?.clapNum
                ?: 0).toString()
        val watched = view.findViewById<View>(R.id.partition_series_episodes_watched)
        watched.visibility = if (data?.sourceId == justWatchedId) View.VISIBLE else View.GONE
        view.setOnClickListener {
            SensorUtils.addElementClickEvent("enter_video_detail", "page_title" to "short_series_episode", "video_form" to "short_series_episode", "series_id" to data?.seriesId, "video_id" to data?.sourceId)
            // Request code 100 carries the video as JSON plus its adapter position;
            // onActivityResult reads "need_update" and "video_info" back.
            startActForResult("com.zj.rebuild.detail.VideoDetailActivity", 100, "video_info" to JSON.toJSONString(data), "comment_position" to position)
        }
    }

    open fun initJustWatch() {
        // Asynchronous; the returned id goes through the justWatchedId setter and rebinds the
        // matching rows.
        PartitionApi.getShortSeriesLog(id) {
            justWatchedId = it
        }
    }

    /**
     * Refresh restarts from cursor -1; loading more uses the last Child or Episode in the list as
     * the cursor, e.g. [Info, Child(lastId = 42)] gives 42, while an empty list or a null model
     * gives -1.
     */
    override fun request(refresh: Boolean, response: (Boolean, List<SeriesDetailModel>) -> Unit) {
        if (refresh) {
            lastId = -1
            request(response)
        } else {
            lastId = requestListHelper.adapter.list
                    .lastOrNull {
                        (it is SeriesDetailModel.Child) || (it is SeriesDetailModel.Episode)
                    }
                    ?.let {
                        when (it) {
                            is SeriesDetailModel.Child -> {
                                it.model?.lastId ?: -1
                            }

                            is SeriesDetailModel.Episode -> {
                                it.model?.id ?: -1
                            }

                            else -> {
                                -1
                            }
                        }

                    } ?: -1
            request(response)
        }
    }

    /**
     * Page cursor written by the delegate request just before the one-argument request reads it.
     */
    var lastId = -1

    /**
     * The requestCode is not checked, so any result carrying need_update >= 0 and a non-empty
     * video_info applies.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data?.hasExtra("need_update") == true) {
            val json = data.getStringExtra("video_info")
            val update = data.getIntExtra("need_update", -1)
            if (!json.isNullOrEmpty() && update >= 0) {
                // Malformed JSON is logged and leaves the list unchanged.
                val model = try {
                    JSON.parseObject(json, VideoSource::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                if (model != null) {
                    // Only Child items with the same uniqueId are swapped; the whole rebuilt list
                    // is handed to setData.
                    val list = requestListHelper.adapter.list.map {
                        if (it is SeriesDetailModel.Child && it.model?.uniqueId == model.uniqueId) {
                            SeriesDetailModel.Child(model)
                        } else {
                            it
                        }
                    }
                    requestListHelper.adapter.setData(list)
                }
            }
        }
    }

    open fun request(response: (Boolean, List<SeriesDetailModel>) -> Unit) {
        // noMore is passed on as given, and a null list reaches the helper as an empty one.
        PartitionApi.getShortSeriesDetailList(id, lastId) { noMore, list ->
            list?.filterIsInstance<SeriesDetailModel.Info>()?.firstOrNull()?.let {
                isFavorite = it.model.ifFavorite ?: false
            }
            response(noMore, list.orEmpty())
        }
    }

    // 收藏相关配置
    open fun configFavorite() {
        // Copied into locals so the config call gets fixed values read when configFavorite runs.
        val favoriteId = id
        val favoriteType = favoriteType
        favButton.config(favoriteType, favoriteId) { favorite, seriesId ->
            val status = if (favorite == 0) "favorite" else "unFavorite"
            SensorUtils.addElementClickEvent("click_series_favorite",
                    "remarks" to status,
                    "page_title" to "short_series_episode",
                    "series_id" to seriesId.toString())
        }
    }

    /**
     * Swaps in a grid whose span lookup gives the Info header a full row and each Child or Episode
     * one cell, so the header always sits alone on the first row.
     */
    inner class SeriesDetailHelper : RequestListHelper<SeriesDetailModel>(this) {
        override fun layoutManager(context: Context): LinearLayoutManager {
            // GridLayoutManager extends LinearLayoutManager, so it fits the declared return type.
            return GridLayoutManager(context, count).also {
                it.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        return when (adapter.list[position]) {
                            is SeriesDetailModel.Info -> {
                                count
                            }

                            is SeriesDetailModel.Child -> {
                                1
                            }

                            is SeriesDetailModel.Episode -> {
                                1
                            }
                        }
                    }
                }
            }
        }
    }

    open fun bindInfo(view: View, data: BaseSeriesInfo) {
        // The title view is used without a null check, so any layout bound here must contain it;
        // the other two views are optional.
        view.findViewById<TextView>(R.id.partition_series_title).text = data.seriesName
        // The finished or ongoing string is chosen by isFinalized and formatted with the episode
        // count.
        view.findViewById<TextView>(R.id.partition_series_episodes_info)?.text = getString(if (data.isFinalized()) {
            R.string.Episode_finished
        } else {
            R.string.Episode_on_going
        }, data.episodes)
        view.findViewById<TextView>(R.id.partition_series_description)?.let {
            it.text = data.description
        }
        // The header cover is loaded with 6dp rounded corners.
        val corner = CornerTransform(view.context, SizeUtils.dp2px(view.context, 6f).toFloat())
        Glide.with(view.context)
                .load(data.thumbnail)
                .transform(corner)
                .into(view.findViewById<ImageView>(R.id.partition_series_cover))
    }

    companion object {
        fun start(context: Context?, id: Int?, name: String?) {
            // A null context or id returns without starting anything.
            if (context == null || id == null) {
                return
            }

            // The id is sent as one pair named "data0", built by mapIndexed over a single-element
            // list.
            StartActivityUtils.internalStartActivity(context, ShortSeriesDetailActivity::class.java,
                    *listOf(id).mapIndexed { index, any -> "data$index" to any }
                            .toTypedArray())
        }
    }
}

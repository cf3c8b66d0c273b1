/*
 * Shows a ranking list for one component, with RequestListHelper driving the list and refresh from
 * a ChannelRankVideoDelegate. Tapping an item records its position and opens the video detail for
 * a result. On return, the clap state and count are copied back into that item, and the row is
 * redrawn.
 */
package com.zj.rebuild.partition.act

import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.ixrazo.baselibrary.ext.router.startActForResult
import com.zj.provider.base.RBaseActivity
import com.zj.provider.service.home.feed.beans.VideoSource
import com.zj.provider.service.partition.beans.ComponentContentInfo
import com.zj.rebuild.R
import com.zj.rebuild.partition.factory.ChannelRankVideoDelegate
import com.zj.rebuild.personal.upload.RequestListHelper
import com.zj.views.list.refresh.layout.RefreshLayout

//细分排行榜
class ChannelRankDetailActivity : RBaseActivity() {
    private val contentId: Int = R.layout.activity_channel_rank_detail
    private var helper: RequestListHelper<ComponentContentInfo>? = null
    override fun getContentId(): Int = contentId
    override fun initView() {
        super.initView()
        findViewById<View>(R.id.channel_rank_detail_iv_back).setOnClickListener {
            finish()
        }
        val rv = findViewById<RecyclerView>(R.id.channel_rank_detail_rv)
        val refresh = findViewById<RefreshLayout>(R.id.channel_rank_detail_refresh)
        val delegate = ChannelRankVideoDelegate()
        // The component id defaults to 0 when the extra is missing.
        delegate.componentId = intent.getIntExtra("componentId", 0)
        delegate.setOnItemClickListener{ data, i ->
            clickPosition = i
            // Request code 100 is sent, but onActivityResult checks neither it nor the result
            // code. Any returned intent with a video_info extra is applied.
            startActForResult(
                this@ChannelRankDetailActivity,
                "com.zj.rebuild.detail.VideoDetailActivity", 100,
                "video_info" to JSON.toJSONString(data!!.videoInfo),
                "comment_position" to i,
            )
        }
        helper = RequestListHelper(delegate)
        helper?.initView(rv, refresh)
    }

    /**
     * Stays -1 until the first tap, which is out of range, so results that arrive before any tap
     * are ignored.
     */
    private var clickPosition = -1

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //同步详情页返回的点赞数据
        if (data != null && data.hasExtra("video_info")) {
            // With a null list the indices are empty. With 5 items, position 7 also returns early.
            if (clickPosition !in helper?.adapter?.list.orEmpty().indices) return
            val source = JSON.parseObject(
                data.getStringExtra("video_info"), VideoSource::class.java
            )
            // Only isClap and clapNum are copied from the returned video.
            helper?.adapter?.list?.get(clickPosition)?.videoInfo?.apply {
                isClap = source.isClap
                clapNum = source.clapNum
            }
            helper?.adapter?.notifyItemChanged(clickPosition)
        }

    }
}

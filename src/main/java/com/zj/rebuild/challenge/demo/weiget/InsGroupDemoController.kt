/*
 * Supplies analytics for a list video controller. Each event reports the page as "detail" in full
 * screen or "interest_demo" otherwise, along with the group name the adapter assigns and fields of
 * the VideoSource. Missing values are sent as empty strings.
 */
package com.zj.rebuild.challenge.demo.weiget

import android.content.Context
import android.util.AttributeSet

import com.ixrazo.baselibrary.utils.SensorUtils
import com.zj.provider.service.home.feed.beans.VideoSource
import com.zj.rebuild.base.controllers.BaseAnalyticsListController
import com.zj.rebuild.common.controllers.CCListVideoController

class InsGroupDemoController @JvmOverloads constructor(c: Context, attr: AttributeSet? = null, def: Int = 0) :
    CCListVideoController(c, attr, def) {

    /**
     * Stays empty until the adapter assigns it on a full bind, so events fired before that report
     * an empty group.
     */
    var groupName = ""

    /**
     * Builds the page, group and author id triple, and a null bean gives an empty author id.
     */
    override fun getAnalyticsParam(bean: VideoSource?): BaseAnalyticsListController.AnalyticsParam {
        val pn: String = if (isFullScreen()) "detail" else "interest_demo"
        val gn: String = groupName
        val oid: String = bean?.authorIdOrUserOpenId ?: ""

        return BaseAnalyticsListController.AnalyticsParam(pn, gn, oid)
    }

    override fun onAnalytic(bean: VideoSource?, elementName: String, remarks: String) {
        SensorUtils.addElementClickEvent(
            elementName,
            if (isFullScreen()) "detail" else "interest_demo",
            groupName,
            bean?.authorIdOrUserOpenId ?: "",
            bean?.sourceType?.name ?: "",
            bean?.sourceId ?: "",
            remarks,
            bean?.classification ?: ""
        )
    }

    /**
     * Forwards replay, playing duration and completion exactly as received, while the video length
     * is bean.duration turned into text, or empty when absent.
     */
    override fun onPlayEvent(
        bean: VideoSource?,
        replay: String,
        playingDuration: String,
        completed: String
    ) {
        SensorUtils.addVideoPlayedEvent(
            if (isFullScreen()) "detail" else "interest_demo",
            groupName,
            bean?.duration?.toString() ?: "",
            bean?.videoTitle ?: "",
            bean?.authorIdOrUserOpenId ?: "",
            bean?.sourceType?.name ?: "",
            bean?.sourceId ?: "",
            replay,
            playingDuration,
            completed,
            bean?.classification ?: ""
        )
    }

    /**
     * Shows the vote view for every item, whatever its data holds.
     */
    override fun isVoteViewShow(d: VideoSource): Boolean {
        return true
    }
}

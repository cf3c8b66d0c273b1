/*
 * A list video controller for group pages that labels every analytics and play event with
 * groupName and a page name. The page name is "detail" while full screen, otherwise
 * pageTitleInAdapterMode. A null bean turns each of its fields into an empty string rather than
 * skipping the event.
 */
package com.zj.rebuild.challenge.ins.views

import android.content.Context
import android.util.AttributeSet
import com.ixrazo.baselibrary.utils.SensorUtils
import com.zj.provider.service.home.feed.beans.VideoSource
import com.zj.rebuild.base.controllers.BaseAnalyticsListController
import com.zj.rebuild.common.controllers.CCListVideoController

class InsGroupController @JvmOverloads constructor(
    c:Context, attr: AttributeSet ?= null, def:Int = 0
): CCListVideoController(c, attr, def) {

    /**
     * Empty until a caller in this module sets it; events sent before that carry an empty group
     * name.
     */
    internal var groupName = ""

    /**
     * The vote view shows only when the source has a group whose isVisible is true; a missing
     * group counts as false.
     */
    override fun isVoteViewShow(d: VideoSource): Boolean = d.group?.isVisible?:false

    override fun getAnalyticsParam(bean: VideoSource?): BaseAnalyticsListController.AnalyticsParam {
        // Arguments are positional: page name, group name, then author id, falling back to the
        // user open id as the property name says.
        return BaseAnalyticsListController.AnalyticsParam(
            if (isFullScreen()) "detail" else pageTitleInAdapterMode,
            groupName,
            bean?.authorIdOrUserOpenId ?: "",
        )
    }

    /**
     * Forwards the clicked element and remarks unchanged, adding source type name and source id.
     */
    override fun onAnalytic(bean: VideoSource?, elementName: String, remarks: String) {
        SensorUtils.addElementClickEvent(
            elementName,
            if (isFullScreen()) "detail" else pageTitleInAdapterMode,
            groupName,
            bean?.authorIdOrUserOpenId ?: "",
            bean?.sourceType?.name ?: "",
            bean?.sourceId ?: "",
            remarks,
        )
    }

    override fun onPlayEvent(
        bean: VideoSource?, replay:String, playingDuration:String, completed:String
    ){
        SensorUtils.addVideoPlayedEvent(
            if (isFullScreen()) "detail" else pageTitleInAdapterMode,
            groupName,
            "${bean?.duration?:""}",
            bean?.videoTitle ?: "",
            bean?.authorIdOrUserOpenId ?: "",
            bean?.sourceType?.name ?: "",
            bean?.sourceId ?: "",
            replay,
            playingDuration,
            completed
        )
    }
}

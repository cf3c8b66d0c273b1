/*
 * Adapts the list video controller for the personal page. The vote view appears only in full
 * screen, and analytics are sent through SensorUtils. The page name is "detail" in full screen and
 * pageTitleInAdapterMode otherwise, and missing bean fields become empty strings.
 */
package com.zj.rebuild.personal.controllers

import android.content.Context
import android.util.AttributeSet

import com.ixrazo.baselibrary.utils.SensorUtils
import com.zj.provider.service.home.feed.beans.VideoSource
import com.zj.rebuild.base.controllers.BaseAnalyticsListController
import com.zj.rebuild.common.controllers.CCListVideoController

class PersonalController @JvmOverloads constructor(
    c: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CCListVideoController(c, attrs, defStyleAttr) {

    /**
     * Gives false outside full screen, and also when group is null, because null == true is false.
     */
    override fun isVoteViewShow(d: VideoSource): Boolean {
        return isFullScreen() && d.group?.visibleInFeed() == true
    }

    /**
     * Arguments are positional: page name, group name, author or user id, then classification; a
     * null bean leaves only the page name non-empty.
     */
    override fun getAnalyticsParam(bean: VideoSource?): BaseAnalyticsListController.AnalyticsParam {
        return BaseAnalyticsListController.AnalyticsParam(
            if (isFullScreen()) "detail" else pageTitleInAdapterMode,
            bean?.group?.groupName ?: "",
            bean?.authorIdOrUserOpenId ?: "",
            bean?.classification ?: ""
        )
    }


    /**
     * remarks is passed through unchanged, and sourceType is reported by its name property.
     */
    override fun onAnalytic(bean: VideoSource?, elementName: String, remarks: String) {
        SensorUtils.addElementClickEvent(
            elementName,
            if (isFullScreen()) "detail" else pageTitleInAdapterMode,
            bean?.group?.groupName ?: "",
            bean?.authorIdOrUserOpenId ?: "",
            bean?.sourceType?.name ?: "",
            bean?.sourceId ?: "",
            remarks,
            bean?.classification ?: ""
        )
    }

    override fun onPlayEvent(
        bean: VideoSource?, replay: String, playingDuration: String, completed: String
    ) {
        // The caller supplies replay, playingDuration and completed as strings; a null duration
        // becomes "".
        SensorUtils.addVideoPlayedEvent(
            if (isFullScreen()) "detail" else pageTitleInAdapterMode,
            bean?.group?.groupName ?: "",
            bean?.duration?.toString() ?: "",
            bean?.videoTitle ?: "",
            bean?.authorIdOrUserOpenId ?: "",
            bean?.sourceType?.name ?: "",
            bean?.sourceId ?: "",
            replay,
            playingDuration,
            completed,
            bean?.classification ?: "",
        )
    }

}

/*
 * Configures a category-feed list video controller that decides when the vote view is shown and
 * turns the current VideoSource into analytics events. Every analytics method derives the page
 * title the same way: "detail" in full screen, otherwise the adapter-mode title. Each method
 * replaces any missing bean field with an empty string, so a null bean still sends an event whose
 * item fields are all empty. Category names sent from here come from the bean's classification.
 * The category field is written by CategoryVideoAdapter on each full bind.
 */
package com.zj.rebuild.youtube.videos

import android.content.Context
import android.util.AttributeSet

import com.ixrazo.baselibrary.utils.SensorUtils
import com.zj.provider.service.home.feed.beans.VideoSource
import com.zj.rebuild.base.controllers.BaseAnalyticsListController
import com.zj.rebuild.common.controllers.ChestListController

class CategoryController @JvmOverloads constructor(
    c: Context,
    attr: AttributeSet? = null,
    def: Int = 0
) : ChestListController(c, attr, def) {
    /**
     * Assigned by CategoryVideoAdapter during binding; the events below report bean.classification
     * instead of this value.
     */
    var category = ""

    /**
     * Both conditions must hold; a null group hides the view because comparing null with true
     * gives false.
     */
    override fun isVoteViewShow(d: VideoSource): Boolean {
        return isFullScreen && d.group?.visibleInFeed() == true
    }

    /**
     * 数据埋点
     */
    override fun getAnalyticsParam(bean: VideoSource?): BaseAnalyticsListController.AnalyticsParam {
        val pageTitle = if (isFullScreen) "detail" else pageTitleInAdapterMode
        val groupName = bean?.group?.groupName ?: ""
        val authorOpenId: String = bean?.authorIdOrUserOpenId.orEmpty()
        val categoryName = bean?.classification ?: ""
        return BaseAnalyticsListController.AnalyticsParam(
            pageTitle,
            groupName,
            authorOpenId,
            categoryName
        )
    }

    /**
     * Reports the source type's enum name as video source and sourceId as post id, each empty when
     * the bean or field is null.
     */
    override fun onAnalytic(bean: VideoSource?, elementName: String, remarks: String) {
        val pageTitle = if (isFullScreen) "detail" else pageTitleInAdapterMode
        val groupName = bean?.group?.groupName ?: ""
        val authorOpenId: String = bean?.authorIdOrUserOpenId.orEmpty()
        val videoSource: String = bean?.sourceType?.name.orEmpty()
        val postId: String = bean?.sourceId.orEmpty()
        val categoryName = bean?.classification ?: ""
        SensorUtils.addElementClickEvent(
            elementName,
            pageTitle,
            groupName,
            authorOpenId,
            videoSource,
            postId,
            remarks,
            category = categoryName
        )
    }

    override fun onPlayEvent(
        bean: VideoSource?,
        replay: String,
        playingDuration: String,
        completed: String
    ) {
        val pageTitle = if (isFullScreen) "detail" else pageTitleInAdapterMode
        val groupName = bean?.group?.groupName ?: ""
        // Uses toString, so a zero duration is sent as "0" while a missing duration is sent as an
        // empty string.
        val videoLength = bean?.duration?.toString() ?: ""
        val videoTitle: String = bean?.videoTitle.orEmpty()
        val authorOpenId: String = bean?.authorIdOrUserOpenId.orEmpty()
        val videoSource: String = bean?.sourceType?.name ?: ""
        val postId: String = bean?.sourceId.orEmpty()
        val categoryName = bean?.classification ?: ""
        SensorUtils.addVideoPlayedEvent(
            pageTitle,
            groupName,
            videoLength,
            videoTitle,
            authorOpenId,
            videoSource,
            postId,
            replay,
            playingDuration,
            completed,
            category = categoryName
        )
    }
}

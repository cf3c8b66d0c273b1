/*
 * Sets up the buttons of a "more" pop-up for one video item. handleBottomLogic finds the views,
 * shows delete or report depending on who owns the item, hides download when ptype is 6, and
 * attaches click handlers. Clicks record a SensorUtils event and pass the result to the single
 * listener. Favorite state is stored on the bean itself: favorite_status is used when from is
 * "video" or "other_videos" or sourceId is empty, and the Boolean isFavorite is used otherwise.
 * setFavoriteState flips that field and setFavoriteStatusPic redraws the icon from it.
 */
package com.ixrazo.provider.utils

import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView

import com.ixrazo.baselibrary.R
import com.ixrazo.baselibrary.common.UserBehaviorStatus
import com.ixrazo.baselibrary.data.protocol.DailyClipsBeanEntity
import com.ixrazo.baselibrary.ext.setVisible
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.SensorUtils
import com.ixrazo.baselibrary.utils.getPageTitle
import com.ixrazo.baselibrary.widgets.CustomPopWindow

/**
 *    remarks: 视频更多弹窗工具类
 */
class CompatibleContentCommonMoreUtils {

    /**
     * Stays null until setCompatibleContentCommonMoreUtilsListener is called. Every callback goes
     * through a safe call, so clicks made before then only dismiss the pop-up and log events.
     */
    private var compatibleContentCommonMoreUtilsListener: CompatibleContentCommonMoreUtilsListener? =
        null

    /**
     * 创建更多功能界面底部功能(删除,举报,下载)
     */
    fun handleBottomLogic(
        contentView: View, pop: CustomPopWindow,
        position: Int,
        bean: DailyClipsBeanEntity,
        from: String
    ) {
        // Each view is assigned to a non-null type, so a layout missing any of these ids throws
        // here instead of failing later.
        val popWindowDislikeLayout: LinearLayout =
            contentView.findViewById(R.id.mPopWindowDislikeLayout)
        val popWindowFavoriteState: AppCompatImageView =
            contentView.findViewById(R.id.mPopWindowFavoriteState)
        val popWindowReportLayout: LinearLayout =
            contentView.findViewById(R.id.mPopWindowReportLayout)
        val popWindowDownLoadLayout: LinearLayout =
            contentView.findViewById(R.id.mPopWindowDownLoadLayout)
        val popWindowDeleteLayout: LinearLayout =
            contentView.findViewById(R.id.mPopWindowDeleteLayout)


        // ptype 6 不可下载
        if (bean.ptype == 6) {
            popWindowDownLoadLayout.setVisible(false)
        } else {
            popWindowDownLoadLayout.setVisible(true)
        }


        // The item counts as owned when its userid equals the logged-in id. The owner gets delete
        // and others get report, while the favorite toggle is wired the same way in both branches.
        if (bean.userid == LoginUtils.getUserid()) {
            popWindowDeleteLayout.setVisible(true)
            popWindowReportLayout.setVisible(false)

            // Draws the icon from the bean's current state before any click, so the pop-up opens
            // showing the right state.
            setFavoriteStatusPic(bean, popWindowFavoriteState, from)
            popWindowDeleteLayout.setOnClickListener {
                pop.dissmiss()
                // Sends the list position together with pid so the caller can find and remove the
                // item.
                compatibleContentCommonMoreUtilsListener?.popCompatibleContentSelectedDeleteState(
                    position,
                    bean.pid
                )
            }
            // setFavoriteState changes the bean in place, so the caller's item object reflects the
            // new state without a reload.
            popWindowDislikeLayout.setOnClickListener {
                setFavoriteState(bean, popWindowFavoriteState, from)
            }

        } else {
            popWindowReportLayout.setVisible(true)
            popWindowDeleteLayout.setVisible(false)

            setFavoriteStatusPic(bean, popWindowFavoriteState, from)
            popWindowDislikeLayout.setOnClickListener {
                setFavoriteState(bean, popWindowFavoriteState, from)
            }
            popWindowReportLayout.setOnClickListener {
                SensorUtils.addElementClickVideoEvent(
                    "video_report",
                    pageTitle = getPageTitle(from),
                    bean = bean
                )
                pop.dissmiss()
                compatibleContentCommonMoreUtilsListener?.popCompatibleContentSelectedItem(
                    position,
                    bean
                )
            }

        }
        // The handler is attached even when the layout is hidden for ptype 6; hiding only keeps it
        // from being tapped.
        popWindowDownLoadLayout.setOnClickListener {
            pop.dissmiss()
            SensorUtils.addElementClickVideoEvent(
                "video_download",
                pageTitle = getPageTitle(from),
                bean = bean
            )
            // The id is sourceId when it is non-empty and pid otherwise, which is why the callback
            // takes Any. The picture is url_cover except for the case where from is neither
            // "video" nor "other_videos" and sourceId is set. For example, from "video" with
            // sourceId "a1" gives ("a1", url_cover), and any other from with sourceId "a1" gives
            // ("a1", imgPreviewRemoteStorageUrl).
            if (from == "video" || from == "other_videos") {
                if (bean.sourceId.isNullOrEmpty()) {
                    compatibleContentCommonMoreUtilsListener?.popCompatibleContentSelectedDownLoadState(
                        bean.pid,
                        bean.url_cover
                    )
                } else {
                    compatibleContentCommonMoreUtilsListener?.popCompatibleContentSelectedDownLoadState(
                        bean.sourceId,
                        bean.url_cover
                    )
                }
            } else {
                if (bean.sourceId.isNullOrEmpty()) {
                    compatibleContentCommonMoreUtilsListener?.popCompatibleContentSelectedDownLoadState(
                        bean.pid,
                        bean.url_cover
                    )
                } else {
                    compatibleContentCommonMoreUtilsListener?.popCompatibleContentSelectedDownLoadState(
                        bean.sourceId,
                        bean.imgPreviewRemoteStorageUrl
                    )
                }
            }
        }
    }


    /**
     * 收藏
     */
    private fun setFavoriteState(
        dataBean: DailyClipsBeanEntity,
        popWindowFavoriteState: AppCompatImageView,
        from: String
    ) {
        //更新用户行为状态
        if (from == "video" || from == "other_videos") {
            // The event label names the new state, so "favorite" is logged when moving to
            // COLLECTION. A status that matches neither constant is left unchanged but is still
            // redrawn and reported.
            if (dataBean.favorite_status == UserBehaviorStatus.NO_COLLECTION/*取消收藏*/) {
                SensorUtils.addElementClickVideoEvent(
                    "video_favorite",
                    "favorite",
                    getPageTitle(from),
                    dataBean
                )
                dataBean.favorite_status = UserBehaviorStatus.COLLECTION
            } else if (dataBean.favorite_status == UserBehaviorStatus.COLLECTION/*已经收藏*/) {
                SensorUtils.addElementClickVideoEvent(
                    "video_favorite",
                    "no_favorite",
                    getPageTitle(from),
                    dataBean
                )
                dataBean.favorite_status = UserBehaviorStatus.NO_COLLECTION
            }
            setFavoriteStatusPic(dataBean, popWindowFavoriteState, from)
            // Uses the three-argument overload and sends a null sourceId as an empty string.
            compatibleContentCommonMoreUtilsListener?.popSelectedFavoriteState(
                dataBean.favorite_status,
                dataBean.pid,
                dataBean.sourceId ?: ""
            )
        } else {
            // Outside the video pages, sourceId decides which field is toggled. Without one,
            // favorite_status is used with the two-argument callback; with one, isFavorite is used
            // with popDevSelectedFavoriteState.
            if (dataBean.sourceId.isNullOrEmpty()) {
                if (dataBean.favorite_status == UserBehaviorStatus.NO_COLLECTION/*取消收藏*/) {
                    SensorUtils.addElementClickVideoEvent(
                        "video_favorite",
                        "favorite",
                        getPageTitle(from),
                        dataBean
                    )
                    dataBean.favorite_status = UserBehaviorStatus.COLLECTION
                } else if (dataBean.favorite_status == UserBehaviorStatus.COLLECTION/*已经收藏*/) {
                    SensorUtils.addElementClickVideoEvent(
                        "video_favorite",
                        "no_favorite",
                        getPageTitle(from),
                        dataBean
                    )
                    dataBean.favorite_status = UserBehaviorStatus.NO_COLLECTION
                }
                setFavoriteStatusPic(dataBean, popWindowFavoriteState, from)
                compatibleContentCommonMoreUtilsListener?.popSelectedFavoriteState(
                    dataBean.favorite_status,
                    dataBean.pid
                )

            } else {
                // The Boolean simply flips, and the event label again reports the state after the
                // flip.
                if (dataBean.isFavorite) {
                    SensorUtils.addElementClickVideoEvent(
                        "video_favorite",
                        "no_favorite",
                        getPageTitle(from),
                        dataBean
                    )
                    dataBean.isFavorite = false
                } else if (!dataBean.isFavorite) {
                    SensorUtils.addElementClickVideoEvent(
                        "video_favorite",
                        "favorite",
                        getPageTitle(from),
                        dataBean
                    )
                    dataBean.isFavorite = true
                }
                setFavoriteStatusPic(dataBean, popWindowFavoriteState, from)
                // sourceId is non-empty on this path, so the callback always gets a real id.
                compatibleContentCommonMoreUtilsListener?.popDevSelectedFavoriteState(
                    dataBean.isFavorite,
                    dataBean.sourceId
                )
            }
        }
    }

    /**
     * 设置收藏图标状态
     */
    private fun setFavoriteStatusPic(
        dataBean: DailyClipsBeanEntity,
        popWindowFavoriteState: AppCompatImageView,
        from: String
    ) {
        // These conditions match setFavoriteState's field choice, so the icon always reads the
        // same field that was just toggled.
        if (from == "video" || from == "other_videos") {
            // If favorite_status matches neither constant, no image is set and the previous icon
            // stays.
            when (dataBean.favorite_status) {
                UserBehaviorStatus.COLLECTION ->
                    popWindowFavoriteState.setImageResource(R.mipmap.ic_video_details_collection)

                UserBehaviorStatus.NO_COLLECTION ->
                    popWindowFavoriteState.setImageResource(R.mipmap.ic_video_details_no_collection)
            }
        } else {
            if (dataBean.sourceId.isNullOrEmpty()) {
                when (dataBean.favorite_status) {
                    UserBehaviorStatus.COLLECTION ->
                        popWindowFavoriteState.setImageResource(R.mipmap.ic_video_details_collection)

                    UserBehaviorStatus.NO_COLLECTION ->
                        popWindowFavoriteState.setImageResource(R.mipmap.ic_video_details_no_collection)
                }
            } else {
                when (dataBean.isFavorite) {
                    true ->
                        popWindowFavoriteState.setImageResource(R.mipmap.ic_video_details_collection)

                    false ->
                        popWindowFavoriteState.setImageResource(R.mipmap.ic_video_details_no_collection)
                }
            }
        }
    }

    /** 对外回调接口 */
    interface CompatibleContentCommonMoreUtilsListener {
        /**
         * Called after a report tap, with the item's list position and the bean.
         */
        fun popCompatibleContentSelectedItem(
            position: Int,
            bean: DailyClipsBeanEntity
        )

        /**
         * pid receives either the Int pid or the String sourceId, as chosen in the download
         * handler.
         */
        fun popCompatibleContentSelectedDownLoadState(pid: Any, picUrl: String)


        /**
         * Called after a delete tap by the owner.
         */
        fun popCompatibleContentSelectedDeleteState(position: Int, pid: Int)

        /**
         * Overloads are distinguished by the sourceId argument: this one serves the video pages
         * and the other serves items without sourceId elsewhere.
         */
        fun popSelectedFavoriteState(favoriteStatus: Int, pid: Int, sourceId: String)
        fun popSelectedFavoriteState(favoriteStatus: Int, pid: Int)
        /**
         * Receives the isFavorite flag for items that have a sourceId outside the video pages.
         */
        fun popDevSelectedFavoriteState(favoriteStatus: Boolean, sourceId: String)
    }

    /**
     * 对外方法
     */
    fun setCompatibleContentCommonMoreUtilsListener(compatibleContentCommonMoreUtilsListener: CompatibleContentCommonMoreUtilsListener) {
        // Replaces any earlier listener, so only the most recently set one receives callbacks.
        this.compatibleContentCommonMoreUtilsListener = compatibleContentCommonMoreUtilsListener
    }

}

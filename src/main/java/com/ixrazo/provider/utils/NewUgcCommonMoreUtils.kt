/*
 * Fills in and wires the buttons of a more-actions popup for one clip. handleBottomLogic finds the
 * option views inside contentView, shows or hides them by clip type and by whether the signed-in
 * user owns the clip, sets the starting favorite icon, and attaches click handlers. Those handlers
 * log an analytics event, may dismiss the popup, and report out through the single registered
 * listener. Set the listener before the popup is shown; while it is null, the callbacks are
 * skipped.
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
 * 作品更多弹窗
 */
class NewUgcCommonMoreUtils {

    /**
     * Holds the one receiver for all three callbacks. Setting it again replaces the earlier one.
     */
    private var mListener: NewUgcCommonMoreMoreUtilsListener? = null

    /**
     * Flips the clip's favorite flag in memory and redraws the icon. The logged event names the
     * state being switched to, so a clip that is already a favorite logs "no_favorite".
     */
    private fun setFavoriteState(bean: DailyClipsBeanEntity, mPopWindowFavoriteState: AppCompatImageView, from: String) {
        if (bean.isFavorite) {
            SensorUtils.addElementClickVideoEvent(
                "video_favorite",
                "no_favorite",
                getPageTitle(from),
                bean
            )
            bean.isFavorite = false
        } else {
            SensorUtils.addElementClickVideoEvent(
                "video_favorite",
                "favorite",
                getPageTitle(from),
                bean
            )
            bean.isFavorite = true
        }
        // The icon follows the flag after the flip, so one tap on a favorite clip shows the
        // no_collection image.
        if (bean.isFavorite) {
            mPopWindowFavoriteState.setImageResource(R.mipmap.ic_video_details_collection)
        } else {
            mPopWindowFavoriteState.setImageResource(R.mipmap.ic_video_details_no_collection)
        }
        // Sends the new state, not the old one, together with sourceId so the host can persist it.
        mListener?.popNewUgcCommonFavoriteState(bean.isFavorite, bean.sourceId)
    }

    /**
     * Picks the first icon before any tap. It reads favorite_status for the two video sources, or
     * when there is no sourceId, and reads isFavorite otherwise.
     */
    private fun setFavoriteStatusPic(
        bean: DailyClipsBeanEntity,
        mPopWindowFavoriteState: AppCompatImageView,
        from: String
    ) {

        // If favorite_status is neither COLLECTION nor NO_COLLECTION, neither branch runs and the
        // icon keeps whatever the layout set.
        if (from == "video" || from == "other_videos") {
            if (bean.favorite_status == UserBehaviorStatus.COLLECTION) {
                mPopWindowFavoriteState.setImageResource(R.mipmap.ic_video_details_collection)
            } else if (bean.favorite_status == UserBehaviorStatus.NO_COLLECTION) {
                mPopWindowFavoriteState.setImageResource(R.mipmap.ic_video_details_no_collection)
            }
        } else {
            // With a null or empty sourceId, this falls back to favorite_status, the same as the
            // video sources.
            if (bean.sourceId.isNullOrEmpty()) {
                if (bean.favorite_status == UserBehaviorStatus.COLLECTION) {
                    mPopWindowFavoriteState.setImageResource(R.mipmap.ic_video_details_collection)
                } else if (bean.favorite_status == UserBehaviorStatus.NO_COLLECTION) {
                    mPopWindowFavoriteState.setImageResource(R.mipmap.ic_video_details_no_collection)
                }
            } else {
                // Only this path matches what setFavoriteState toggles, because later taps always
                // read and write isFavorite.
                if (bean.isFavorite) {
                    mPopWindowFavoriteState.setImageResource(R.mipmap.ic_video_details_collection)
                } else {
                    mPopWindowFavoriteState.setImageResource(R.mipmap.ic_video_details_no_collection)
                }
            }
        }

    }

    /**
     * 逻辑拆解
     * pop：弹窗
     */
    fun handleBottomLogic(
        contentView: View,
        pop: CustomPopWindow,
        position: Int,
        bean: DailyClipsBeanEntity,
        from: String
    ) {
        val mPopWindowDislikeLayout = contentView.findViewById<LinearLayout>(R.id.mPopWindowDislikeLayout)
        val mPopWindowFavoriteState = contentView.findViewById<AppCompatImageView>(R.id.mPopWindowFavoriteState)
        val mPopWindowReportLayout = contentView.findViewById<LinearLayout>(R.id.mPopWindowReportLayout)
        val mPopWindowDownLoadLayout = contentView.findViewById<LinearLayout>(R.id.mPopWindowDownLoadLayout)
        val mPopWindowDeleteLayout = contentView.findViewById<LinearLayout>(R.id.mPopWindowDeleteLayout)

        // Only ptype 6 hides the download option; every other value shows it.
        if (bean.ptype == 6) {
            setVisible(mPopWindowDownLoadLayout, false)
        } else {
            setVisible(mPopWindowDownLoadLayout, true)
        }

        // Owners see delete instead of report. Everyone else sees report instead of delete.
        if (bean.userid == LoginUtils.getUserid()) {
            setVisible(mPopWindowDeleteLayout, true)
            setVisible(mPopWindowReportLayout, false)
            setFavoriteStatusPic(bean, mPopWindowFavoriteState, from)
            // Delete only closes the popup. No event is logged and no listener call is made.
            mPopWindowDeleteLayout.setOnClickListener {
                pop.dissmiss()
            }

            // Tapping this option toggles the favorite state and keeps the popup open, so repeated
            // taps keep flipping it.
            mPopWindowDislikeLayout.setOnClickListener {
                setFavoriteState(bean, mPopWindowFavoriteState, from)
            }
        } else {

            setVisible(mPopWindowReportLayout, true)
            setVisible(mPopWindowDeleteLayout, false)
            setFavoriteStatusPic(bean, mPopWindowFavoriteState, from)

            mPopWindowDislikeLayout.setOnClickListener {
                setFavoriteState(bean, mPopWindowFavoriteState, from)
            }
            /**
             * 举报
             */
            mPopWindowReportLayout.setOnClickListener {
                // The popup is dismissed before the listener runs, so the listener opens its
                // follow-up UI after the popup has closed.
                SensorUtils.addElementClickVideoEvent("video_report", null, getPageTitle(from), bean)
                pop.dissmiss()
                mListener?.popNewUgcCommonSelectedItem(position, bean)
            }
        }

        /**
         * 下载
         */
        mPopWindowDownLoadLayout.setOnClickListener {
            // Closes the popup first, then logs, then passes sourceId and the preview image URL to
            // the listener for the download.
            pop.dissmiss()
            SensorUtils.addElementClickVideoEvent("video_download", null, getPageTitle(from), bean)
            mListener?.popNewUgcCommonDownLoadState(bean.sourceId, bean.imgPreviewRemoteStorageUrl)
        }
    }

    /**
     * The host screen implements this to act on report, favorite and download choices made in the
     * popup.
     */
    interface NewUgcCommonMoreMoreUtilsListener {
        fun popNewUgcCommonSelectedItem(position: Int, bean: DailyClipsBeanEntity)

        fun popNewUgcCommonFavoriteState(favoriteStatus: Boolean, sourceId: String)

        fun popNewUgcCommonDownLoadState(sourceId: String, picUrl: String)
    }

    /**
     * 接口回调
     */
    fun setNewUgcCommonMoreMoreUtilsListener(compatibleContentCommonMoreUtilsListener: NewUgcCommonMoreMoreUtilsListener) {
        // Call this before the popup is shown; clicks that happen before it is set are ignored.
        mListener = compatibleContentCommonMoreUtilsListener
    }

}

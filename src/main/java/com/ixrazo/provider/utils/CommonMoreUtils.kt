/*
 * Wires the bottom "more" popup for one video item. Each call finds the rows inside the given
 * content view, shows or hides them to suit the item, and attaches click handlers. Most handlers
 * close the popup, log an event through SensorUtils and report the choice to a single registered
 * listener. DailyClipsBeanEntity items get delete or report, depending on whether the logged-in
 * user owns them, plus favorite and download. ReVideoModelBean items get only report and download.
 * The favorite toggle changes the bean in place, so the icon and later taps see the new state.
 */
package com.ixrazo.provider.utils

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import com.ixrazo.baselibrary.R
import com.ixrazo.baselibrary.common.UserBehaviorStatus
import com.ixrazo.baselibrary.data.protocol.DailyClipsBeanEntity
import com.ixrazo.baselibrary.data.protocol.ReVideoModelBean
import com.ixrazo.baselibrary.ext.setVisible
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.SensorUtils
import com.ixrazo.baselibrary.utils.getPageTitle
import com.ixrazo.baselibrary.widgets.CustomPopWindow

/**
 * Keeps no view references between calls, so one instance can serve popups for many list items
 * that share one listener.
 */
class CommonMoreUtils {

    /**
     * Nullable, so every callback goes through ?. and is skipped until setCommonMoreUtilsListener
     * has run.
     */
    private var commonMoreUtilsListener: CommonMoreUtilsListener? = null

    /**
     * 修改收藏逻辑
     */
    private fun setFavoriteState(
        bean: DailyClipsBeanEntity,
        mPopWindowFavoriteState: AppCompatImageView,
        pageTitle: String
    ) {
        // Flips the status in place. For example, NO_COLLECTION logs the "favorite" event and
        // becomes COLLECTION, which then sets the icon and the value sent to the listener. Any
        // other status matches neither branch and stays unchanged, but the icon refresh and the
        // callback below still run.
        when (bean.favorite_status) {
            UserBehaviorStatus.NO_COLLECTION -> {
                SensorUtils.addElementClickVideoEvent("video_favorite","favorite", pageTitle.getPageTitle(),bean)
                bean.favorite_status = UserBehaviorStatus.COLLECTION
            }

            UserBehaviorStatus.COLLECTION -> {
                SensorUtils.addElementClickVideoEvent("video_favorite","no_favorite", pageTitle.getPageTitle(),bean)
                bean.favorite_status = UserBehaviorStatus.NO_COLLECTION
            }
        }
        setFavoriteStatusPic(bean, mPopWindowFavoriteState)
        // Sends the new status, not the old one; a null sourceId is sent as an empty string.
        commonMoreUtilsListener?.popSelectedFavoriteState(
            bean.favorite_status, bean.pid, bean.sourceId ?: ""
        )
    }

    /**
     * Only the two known statuses change the image; for any other value the view keeps its current
     * image.
     */
    private fun setFavoriteStatusPic(
        bean: DailyClipsBeanEntity,
        mPopWindowFavoriteState: AppCompatImageView
    ) {
        when (bean.favorite_status) {
            UserBehaviorStatus.COLLECTION -> {
                mPopWindowFavoriteState.setImageResource(R.mipmap.ic_video_details_collection)
            }

            UserBehaviorStatus.NO_COLLECTION -> {
                mPopWindowFavoriteState.setImageResource(R.mipmap.ic_video_details_no_collection)
            }
        }
    }

    /**
     * 控制底部弹框的逻辑
     * @param contentView 底部弹框的正常显示layout
     * @param pop 自定义的弹框
     * @param position 当前列表中的position
     * @param bean 此弹框的对应的Bean
     * @param pageTitle 当前页面的名字，用于神策埋点
     */
    fun handleBottomLogic(
        contentView: View,
        pop: CustomPopWindow,
        position: Int,
        bean: DailyClipsBeanEntity,
        pageTitle: String,
    ) {
        // Each row must exist in contentView's layout: the results are assigned to non-null types,
        // so a missing id fails here.
        val mPopWindowDislikeLayout: LinearLayout =
            contentView.findViewById(R.id.mPopWindowDislikeLayout)
        val mPopWindowFavoriteState: AppCompatImageView =
            contentView.findViewById(R.id.mPopWindowFavoriteState)
        val mPopWindowReportLayout: LinearLayout =
            contentView.findViewById(R.id.mPopWindowReportLayout)
        val mPopWindowDownLoadLayout: LinearLayout =
            contentView.findViewById(R.id.mPopWindowDownLoadLayout)
        val mPopWindowDeleteLayout: LinearLayout =
            contentView.findViewById(R.id.mPopWindowDeleteLayout)

        //成片不显示下载
        if (bean.ptype == 6) {
            // A ptype of 6 hides the download row; every other value shows it.
            mPopWindowDownLoadLayout.setVisible(false)
        } else {
            mPopWindowDownLoadLayout.setVisible(true)
        }

        //自己的视频才显示删除
        if (bean.userid == LoginUtils.getUserid()) {

            // Ownership is decided by comparing bean.userid with LoginUtils' logged-in id; owners
            // see delete in place of report.
            mPopWindowDeleteLayout.setVisible(true)
            mPopWindowReportLayout.setVisible(false)
            setFavoriteStatusPic(bean, mPopWindowFavoriteState)
            // Delete passes only position and pid, leaving removal from the list to the listener.
            mPopWindowDeleteLayout.setOnClickListener {
                pop.dissmiss()
                commonMoreUtilsListener?.popSelectedDeleteState(position, bean.pid)
            }

            // The favorite tap does not close the popup, so the icon change stays visible and
            // repeated taps keep toggling the same bean.
            mPopWindowDislikeLayout.setOnClickListener { setFavoriteState(bean, mPopWindowFavoriteState,pageTitle) }
        } else {
            // Non-owners see report in place of delete; favorite is wired the same way as for
            // owners.
            mPopWindowReportLayout.setVisible(true)
            mPopWindowDeleteLayout.setVisible(false)
            setFavoriteStatusPic(bean, mPopWindowFavoriteState)
            mPopWindowDislikeLayout.setOnClickListener { setFavoriteState(bean, mPopWindowFavoriteState,pageTitle) }
            mPopWindowReportLayout.setOnClickListener {
                pop.dissmiss()
                SensorUtils.addElementClickVideoEvent("video_report", pageTitle = pageTitle.getPageTitle(), bean = bean)

                // Report hands the whole bean with its list position to the listener.
                commonMoreUtilsListener?.popSelectedItem(position, bean)
            }
        }

        mPopWindowDownLoadLayout.setOnClickListener {
            SensorUtils.addElementClickVideoEvent("video_download", pageTitle = pageTitle.getPageTitle(), bean = bean)

            pop.dissmiss()
            // A null sourceId sends pid, otherwise sourceId; the listener's first parameter is
            // typed Any so it accepts either.
            if (bean.sourceId == null) {
                //如果是广场列表下载
                commonMoreUtilsListener?.popSelectedDownLoadState(
                    bean.pid, bean.url_cover
                )
            } else {
                //如果是发现下载
                commonMoreUtilsListener?.popSelectedDownLoadState(
                    bean.sourceId, bean.url_cover
                )
            }
        }
    }

    /**
     * Variant for ReVideoModelBean with no ownership check or favorite handling; the favorite icon
     * view is never looked up.
     */
    fun handleBottomLogicFunnyNot(
        contentView: View,
        pop: CustomPopWindow,
        position: Int,
        bean: ReVideoModelBean,
        pageTitle: String,
    ) {
        val mPopWindowDislikeLayout: LinearLayout =
            contentView.findViewById(R.id.mPopWindowDislikeLayout)
        val mPopWindowReportLayout: LinearLayout =
            contentView.findViewById(R.id.mPopWindowReportLayout)
        val mPopWindowDownLoadLayout: LinearLayout =
            contentView.findViewById(R.id.mPopWindowDownLoadLayout)
        val mPopWindowDeleteLayout: LinearLayout =
            contentView.findViewById(R.id.mPopWindowDeleteLayout)

        // Fixed layout: the dislike and delete rows are always hidden, and the download and report
        // rows are always shown.
        mPopWindowDislikeLayout.setVisible(false)
        mPopWindowDeleteLayout.setVisible(false)
        mPopWindowDownLoadLayout.setVisible(true)
        mPopWindowReportLayout.setVisible(true)

        mPopWindowReportLayout.setOnClickListener {
            pop.dissmiss()
            SensorUtils.addElementClickVideoEvent("video_report", pageTitle = pageTitle.getPageTitle(), bean = bean)
            commonMoreUtilsListener?.popSelectedNewUgcItem(position, bean)
        }

        mPopWindowDownLoadLayout.setOnClickListener {
            pop.dissmiss()
            SensorUtils.addElementClickVideoEvent("video_download", pageTitle = pageTitle.getPageTitle(), bean = bean)
            val downloadVideoUrl = bean.downloadVideoUrl
            // A null or empty downloadVideoUrl is sent as an empty string, so the listener always
            // gets a non-null URL.
            commonMoreUtilsListener?.popSelectedDownLoadFunyNotState(
                bean.sourceId,
                if (downloadVideoUrl.isNullOrEmpty()) "" else downloadVideoUrl,
                bean.imgPreviewRemoteStorageUrl
            )
        }
    }

    /**
     * 增加回调监听
     */
    fun setCommonMoreUtilsListener(commonMoreUtilsListener: CommonMoreUtilsListener) {
        // Replaces any earlier listener; only one receiver is kept.
        this.commonMoreUtilsListener = commonMoreUtilsListener
    }

    /**
     * Callbacks fired from the click handlers; all of them except popSelectedFavoriteState run
     * after the popup has been closed.
     */
    interface CommonMoreUtilsListener {
        //举报的回调
        fun popSelectedItem(position: Int, bean: DailyClipsBeanEntity)

        //举报的回调 Funny Not
        fun popSelectedNewUgcItem(position: Int, bean: ReVideoModelBean)

        //删除的回调
        fun popSelectedDeleteState(position: Int, pid: Int)

        //下载的回调
        fun popSelectedDownLoadState(pid: Any, picUrl: String)

        fun popSelectedDownLoadFunyNotState(sourceId: String, downloadVideoUrl: String, picUrl: String)

        //收藏的回调
        fun popSelectedFavoriteState(favoriteStatus: Int, pid: Int, sourceId: String)

    }
}

/*
 * Handles the user actions on a feed video item (clap, share, favorite, download, dislike, report
 * and delete). Each action updates the VideoSource in place, sends a behavior event through
 * CommonApi and then calls the subclass hooks notifyChanged, removeAt and analytic so the list can
 * redraw or drop the item. onShare is the entry point for most actions: it builds a share pop
 * whose platform callback routes to the private handlers. Each pop field holds the latest pop of
 * its kind, and onFullScreenKeyDown closes all of them.
 */
package com.zj.rebuild.common.dfi

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.ixrazo.baselibrary.common.GlobalShareConfig
import com.ixrazo.baselibrary.common.NewVersionStatisticsUtils
import com.ixrazo.baselibrary.ext.applicationStorageAuthority
import com.ixrazo.baselibrary.utils.DoubleClickUtils
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.ToastUtils
import com.ixrazo.baselibrary.utils.getRemarksTag
import com.zj.provider.common.widget.dialogs.DeleteVideoPop
import com.zj.provider.common.widget.downloader.Downloader
import com.zj.provider.common.widget.share.DislikePopWindow
import com.zj.provider.common.widget.share.NewShareManager
import com.zj.provider.common.widget.share.ReportPopWindow
import com.zj.provider.common.widget.share.SharePlatform
import com.zj.provider.common.widget.share.SharePopConfig
import com.zj.provider.service.common.CommonApi
import com.zj.provider.service.home.feed.beans.VideoSource
import com.zj.rebuild.R
import java.lang.ref.SoftReference

/**
 * feed流视频工具类，处理点赞、分享、收藏、举报、删除等操作
 *
 * @property analytic 统计事件
 * @property notifyChanged 通知视频item changed
 * @property removeAt 移除当前position上的item
 */
abstract class FeedVideoUtilsDataFillingIn{

    /**
     * Called after a clap or a share has changed the counters of the item at p in place.
     */
    abstract fun notifyChanged(p: Int)

    /**
     * Called after a report or delete so the subclass drops the item at p.
     */
    abstract fun removeAt(p: Int, d: VideoSource)

    abstract fun analytic(elementName: String, remarks: String = "", d: VideoSource?)

    abstract val getControllerId: Int

    /**
     * Kept so that a later onShare or onFullScreenKeyDown can close a pop that is still showing.
     */
    private var sharePop: NewShareManager? = null

    private var deleteVideoPop: DeleteVideoPop? = null

    private var dislikePop: DislikePopWindow<VideoSource>? = null

    private var reportPop: ReportPopWindow<VideoSource>? = null

    /**
     * 点赞/取消点赞
     *
     * @param d VideoSource
     * @param p Int, item position
     */
    open fun clap(d: VideoSource?, p: Int, nextState: Boolean) {
        // Applies nextState when it differs from the current isClap. The coercion keeps the count at least 1 after a clap and
        // at least 0 after an unclap, so unclapping a count of 0 leaves 0.
        if (d != null && DoubleClickUtils.isCanDoubleClick) {
            if (nextState && !d.isClap) {
                NewVersionStatisticsUtils.videos_clap_click()
                CommonApi.behaviorEvent("CLAP", d.sourceId, d.videoPullFrom)
                d.isClap = true
                d.clapNum = (d.clapNum + 1).coerceAtLeast(1L)
            } else if (!nextState && d.isClap) {
                CommonApi.behaviorEvent("DEL_CLAP", d.sourceId, d.videoPullFrom)
                d.isClap = false
                d.clapNum = (d.clapNum - 1).coerceAtLeast(0L)
            }
            notifyChanged(p)
        }
    }

    /**
     * 全屏下按键时关闭分享、举报等弹窗，返回是否有弹窗正在显示
     *
     */
    open fun onFullScreenKeyDown(): Boolean {
        // Whether any pop is showing is read before the closes below, since afterwards none would
        // report showing; a null pop counts as not showing.
        val b = sharePop?.isShowing == true || reportPop?.isShowing == true || dislikePop?.isShowing == true

                || deleteVideoPop?.isShowing() == true


        sharePop?.close()

        reportPop?.dismiss()

        dislikePop?.dismiss()

        deleteVideoPop?.dismiss()

        return b
    }

    /**
     * 视频分享
     *
     * @param platform 分享平台
     */
    open fun onShare(v: View, platform: SharePlatform, d: VideoSource?, p: Int, showTitle: Boolean) {
        // With a null d the pattern and link are built from an empty id and source 0.
        val sourceId = d?.sourceId ?: ""
        val sharePattern = GlobalShareConfig.Def.getVideoUgcPatternStr(sourceId, d?.source ?: 0)
        val shareLink: String = GlobalShareConfig.Def.getUgcLink(sourceId, (d?.source ?: 0))
        val needRemove = hashMapOf("position" to p)
        // A tap rejected by the double-click guard returns before any pop is built or opened.
        if (!DoubleClickUtils.isCanDoubleClick) return
        if (d != null) {
            if (sharePop?.isShowing == true) {
                sharePop?.close()
            }
            // Counts a share: shareNum rises with a floor of 1, SHARE is sent and position p is
            // redrawn.
            fun onShared(d: VideoSource, p: Int) {
                d.shareNum = (d.shareNum + 1).coerceAtLeast(1L)
                CommonApi.behaviorEvent("SHARE", d.sourceId, d.videoPullFrom)
                notifyChanged(p)
            }
            sharePop = NewShareManager(sharePattern,
                    needRemove,
                    shareLink,
                    { _, pf, _, _ ->
                        when (pf) {
                            // Favorite toggles against the current isFavorite, so choosing it on a
                            // favorited video unfavorites it.
                            SharePlatform.shareFav -> onFav(v, d, !d.isFavorite)

                            SharePlatform.shareDislike -> onDislike(v, p, d)

                            SharePlatform.shareReport -> onReport(v, p, d)

                            SharePlatform.shareDelete -> onDelete(v, p, d)

                            // A download also counts as a share, so shareNum rises and SHARE is
                            // sent right after the download is requested.
                            SharePlatform.shareDownload -> {
                                onDownload(v, d)
                                onShared(d, p)
                            }

                            else -> {
                                onShared(d, p)
                                // The analytic event fires only when the dialog was opened with
                                // platform unkown, using the chosen platform's tag as remarks.
                                if (platform == SharePlatform.unkown)
                                    analytic("video_share_click", getRemarksTag(pf.platform), d)
                            }
                        }
                    }
            )
        }

        // Only when authorIdOrUserOpenId equals the logged-in user id as a string is the
        // createBySelf config used; a null d never matches.
        val spc = if (d?.authorIdOrUserOpenId == LoginUtils.userId.toString()) SharePopConfig.createBySelf() else SharePopConfig()
        spc.isAlreadyFavorite = d?.isFavorite ?: false
        spc.showTitle = showTitle
        // Download is offered only when source is 0; a null d hides it.
        spc.isShowDownload = d?.source == 0
        sharePop?.openShareDialog(v, spc, platform)
    }

    private fun onFav(v: View, d: VideoSource, isFav: Boolean) {
        // isFavorite changes before the server answers; the toast shows only when the callback
        // reports success.
        analytic("video_share_click", if (isFav) "favorite" else "no_favorite", d)
        d.isFavorite = isFav
        CommonApi.behaviorEvent(if (isFav) "FAVORITE" else "DEL_FAVORITE", d.sourceId, d.videoPullFrom) {
            if (it)
                if (isFav)
                    ToastUtils.showMoreToast(v.context, R.mipmap.ic_unfavorite_pop_window_logo, v.context.getString(R.string.Favorite))
                else
                    ToastUtils.showMoreToast(v.context, R.mipmap.ic_favorite_pop_window_show_logo, v.context.getString(R.string.UnFavorite))
        }
    }

    private fun onDownload(v: View, d: VideoSource) {
        analytic("video_share_click", "download", d)
        // A null preview url is passed as an empty string.
        appOssWatermarkDown(v, d.downloadVideoUrl, d.sourceId, d.imgPreviewRemoteStorageUrl ?: "")
    }

    private var downloader: Downloader? = null
    private fun appOssWatermarkDown(v: View, downloadUrl: String, sourceId: String, picture: String) {
        (v.context as? FragmentActivity)?.apply {
            applicationStorageAuthority({
                // The Downloader is created once and reused, holding the first activity it saw
                // through a SoftReference.
                if (downloader == null) downloader = Downloader(SoftReference(this))
                downloader?.fetchDownload(
                        downloadUrl = downloadUrl,
                        sourceId = sourceId,
                        picUrl = picture
                )
            })
        }
    }

    private fun onDislike(v: View, p: Int, d: VideoSource) {
        if (dislikePop?.isShowing == true) {
            dislikePop?.dismiss()
        }
        analytic("video_share_click", "dislike", d)
        dislikePop = DislikePopWindow<VideoSource>()
        // The callback's p and dataId are those handed back by the pop.
        dislikePop?.show(d, p, v) { _, p, dataId ->
            CommonApi.videoDislikeSend(p, dataId)
        }
    }

    fun onReport(v: View, p: Int, d: VideoSource) {
        if (reportPop?.isShowing == true) {
            reportPop?.dismiss()
        }
        analytic("video_share_click", "report", d)
        reportPop = ReportPopWindow<VideoSource>()
        reportPop?.show(d, p, v) { _, data, p, reason, info ->
            if (data != null) {
                CommonApi.videoAccusationSend(data.sourceId, reason, info)
                removeAt(p, data)
            }
        }
    }

    fun onDelete(v: View, p: Int, d: VideoSource) {
        // Any previous delete pop is dismissed without checking whether it is showing.
        deleteVideoPop?.dismiss()
        deleteVideoPop = DeleteVideoPop.show(v, R.string.Delete) {
            // A null uniqueId is sent as an empty string; removeAt runs right after the request
            // call.
            CommonApi.removeVideo(d.uniqueId ?: "")
            removeAt(p, d)
        }
    }

}

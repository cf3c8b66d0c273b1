/*
 * Wires the delete and download rows of a bottom popup for a DailyClipsBeanEntity, closing the
 * popup and passing the clip's id to a listener. Unlike CommonMoreUtils, it never changes row
 * visibility, and the listener is required: setCommonMyClipMoreUtilsListener must run before any
 * row is tapped.
 */
package com.ixrazo.provider.utils

import android.view.View
import android.widget.LinearLayout
import com.ixrazo.baselibrary.R
import com.ixrazo.baselibrary.data.protocol.DailyClipsBeanEntity
import com.ixrazo.baselibrary.utils.SensorUtils
import com.ixrazo.baselibrary.utils.getPageTitle
import com.ixrazo.baselibrary.widgets.CustomPopWindow

class CommonMyClipMoreUtils {

    /**
     * lateinit, so a tap before the setter runs throws UninitializedPropertyAccessException rather
     * than being skipped.
     */
    private lateinit var commonMoreUtilsListener: CommonMyClipMoreUtilsListener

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
        pageTitle: String
    ) {
        val mPopWindowDownLoadLayout: LinearLayout =
            contentView.findViewById(R.id.mPopWindowDownLoadLayout)

      val mPopWindowDeleteLayout: LinearLayout =
            contentView.findViewById(R.id.mPopWindowDeleteLayout)

        //我的剪辑删除
        mPopWindowDeleteLayout.setOnClickListener {
            pop.dissmiss()
            // A null clip id is sent as an empty string.
            commonMoreUtilsListener.popSelectedDeleteState(position, bean.id?:"")
        }

        mPopWindowDownLoadLayout.setOnClickListener {
            // The event is built field by field, with video_type fixed at "4" and the clip id, or
            // an empty string when the id is null.
            SensorUtils.addElementClickEvent("video_download",
                 pageTitle.getPageTitle(),
                 video_user_id = bean.userOpenId,
                 video_type = "4",
                 video_id = bean.id?:""
            )
            pop.dissmiss()
            val downloadVideoUrl = bean.downloadVideoUrl
            // Each nullable value becomes an empty string, so the listener always gets three
            // non-null Strings.
            commonMoreUtilsListener.popSelectedDownLoadState(
                bean.id?:"",
                if (downloadVideoUrl.isNullOrEmpty()) "" else downloadVideoUrl,
                bean.imgPreviewRemoteStorageUrl?:""
            )
        }
    }

    /**
     * 增加回调监听
     */
    fun setCommonMyClipMoreUtilsListener(commonMoreUtilsListener: CommonMyClipMoreUtilsListener) {
        // Replaces any earlier listener; only one receiver is kept.
        this.commonMoreUtilsListener = commonMoreUtilsListener
    }

    interface CommonMyClipMoreUtilsListener {
        //删除的回调
        fun popSelectedDeleteState(position: Int, id: String)

        //下载的回调
        fun popSelectedDownLoadState(id: String, downloadVideoUrl: String, picUrl: String)
    }

}

package com.ixrazo.browsecenter.presenter.view

import com.ixrazo.baselibrary.data.protocol.CcReViewDownLoadBean
import com.ixrazo.baselibrary.data.protocol.DailyClipsBeanEntity
import com.ixrazo.baselibrary.data.protocol.FileDownloadBean
import com.ixrazo.baselibrary.presenter.view.BaseView

/**
 * @Description    VideoDetailsView
 */
interface VideoDetailsView : BaseView {
    //获取视频详情和视频播放所需数据
    fun onVideoDataResult(bean: DailyClipsBeanEntity)

    //视频下载时，实现水印接口回调
    fun onFileDownloadResult(bean: FileDownloadBean, pid: Int,
                             picUrl: String)
    //视频对接成功
    fun onFileDownloadResult(bean: CcReViewDownLoadBean, pic: String, sourceId: String)
    //视频对接失败
    fun onFileDownloadResultError()
}

/*
 * Callbacks for the saved-videos screen. They deliver one page of the favorites list and the
 * results of the two download paths. onFileDownloadResult is overloaded by bean type and has one
 * shared failure callback.
 */
package com.ixrazo.browsecenter.presenter.view

import com.ixrazo.baselibrary.data.protocol.CcReViewDownLoadBean
import com.ixrazo.baselibrary.data.protocol.CompatibleContentBean
import com.ixrazo.baselibrary.data.protocol.FileDownloadBean
import com.ixrazo.baselibrary.presenter.view.BaseView

/**
 * @Description    MyClapsView
 */
interface MyClapsView : BaseView {
    //视频收藏列表
    fun onMyClapsListResult(result: CompatibleContentBean, isRefresh: Boolean)

    /**
     * List failure; isNetWorkErr tells network errors apart from other errors, so the view can
     * show the right empty state.
     */
    fun onMyClapsListErrorResult(isNetWorkErr: Boolean)

    //视频下载时，实现水印接口回调
    fun onFileDownloadResult(bean: FileDownloadBean, pid: Int,
                             picUrl: String)
    //视频对接成功
    fun onFileDownloadResult(bean: CcReViewDownLoadBean, pic: String, sourceId: String)
    //视频对接失败
    fun onFileDownloadResultError()
}

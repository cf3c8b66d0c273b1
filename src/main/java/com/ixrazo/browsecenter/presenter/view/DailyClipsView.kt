/*
 * Callbacks for the daily clips screen. onFileDownloadResult is overloaded, one version for each
 * download bean type, and both share a single error callback. The view also receives the store
 * review status.
 */
package com.ixrazo.browsecenter.presenter.view

import com.ixrazo.baselibrary.data.protocol.CcReViewDownLoadBean
import com.ixrazo.baselibrary.data.protocol.FileDownloadBean
import com.ixrazo.baselibrary.presenter.view.BaseView
import com.ixrazo.browsecenter.data.protocol.StoreReViewGetStateBean

/**
 * @Description    DailyClipsView
 */
interface DailyClipsView : BaseView {
    //视频对接成功
    fun onFileDownloadResult(bean: CcReViewDownLoadBean, pic: String, sourceId: String)

    //视频对接成功
    fun onFileDownloadResult(bean: FileDownloadBean, pid: Int,
                             picUrl: String)
    //视频对接失败
    fun onFileDownloadResultError()

    /**
     * Receives the store review guidance status as a StoreReViewGetStateBean; no error callback is
     * declared for it.
     */
    fun onStoreReviewGetStatusResult(bean: StoreReViewGetStateBean)
}

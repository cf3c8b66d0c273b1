/*
 * Callbacks for the featured-uploads screen. They mirror MyUpLoadAllView: upload list pages,
 * download hookup, logging, removal, and like or unlike results.
 */
package com.ixrazo.browsecenter.presenter.view

import com.ixrazo.baselibrary.data.protocol.CcReViewDownLoadBean
import com.ixrazo.baselibrary.presenter.view.BaseView
import com.ixrazo.browsecenter.data.protocol.MyClipsBean

/**
 * @Description    MyUpLoadFeaturedView
 */
interface MyUpLoadFeaturedView: BaseView {
    //视频上传列表
    fun onVideoUploadListResult(bean: MyClipsBean, isRefresh: Boolean)
    /**
     * Error path for the featured upload list; isNetWorkErr tells a network failure apart from
     * other errors.
     */
    fun onVideoUploadListErrorResult(isNetWorkErr: Boolean)

    //视频对接成功
    fun onFileDownloadResult(bean: CcReViewDownLoadBean, picUrl: String, id: String)
    //视频消耗量记录回调
    fun onAppOssVideoLogResult()
    //视频删除回调
    fun onAppOssVideoRemoveResult()
    //点赞接口回调
    fun onSubmitLikeResult(msg: String?)
    //取消点赞接口回调
    fun onSubmitNoLikeResult(msg: String?)
}

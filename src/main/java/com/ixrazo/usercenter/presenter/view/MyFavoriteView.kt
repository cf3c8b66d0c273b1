package com.ixrazo.usercenter.presenter.view

import com.ixrazo.baselibrary.data.protocol.CcReViewDownLoadBean
import com.ixrazo.baselibrary.data.protocol.CompatibleContentBean
import com.ixrazo.baselibrary.presenter.view.BaseView

/**
 *显示用户喜欢列表信息
 */
interface MyFavoriteView : BaseView {

    /**
     *  显示用户喜欢列表
     */
    fun onMyFavoriteListResult(bean: CompatibleContentBean, isRefresh: Boolean)

    /**
     *  我喜欢video_list接口错误回调
     */
    fun onMyFavoriteListErrorResult(isNetWorkErr: Boolean)

    /**
     *  视频文件下载返回的实体对象
     */
    fun onFileDownloadResult(bean: CcReViewDownLoadBean, pic: String, sourceId: String)

    /**
     *  视频文件下载返回错误的回调
     */
    fun onFileDownloadResultError()
}

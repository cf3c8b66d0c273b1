package com.ixrazo.usercenter.presenter.view

import com.ixrazo.baselibrary.data.protocol.CcReViewDownLoadBean
import com.ixrazo.baselibrary.data.protocol.FileDownloadBean
import com.ixrazo.baselibrary.presenter.view.BaseView
import com.ixrazo.usercenter.data.protocol.PersonalCenterInfoBean
import com.zj.provider.service.feed.beans.NewUserFeedListInfo

/**
 *显示用户作品信息
 */
interface PersonalCenterView : BaseView {

    /**
     *  显示用户个人信息
     */
    fun onUserTargetInfoResult(bean: PersonalCenterInfoBean)

    /**
     *  显示用户个人视频片段
     */
    fun onUserClipsListResult(result: NewUserFeedListInfo?,isRefresh:Boolean)

    /**
     *  用户视频列表接口错误回调
     */
    fun onUserClipsListErrorResult(isNetWorkErr: Boolean)

    /**
     *  用户视频列表接口错误回调（错误码）
     */
    fun onUserClipsListErrorResult(code: Int)

    /**
     *  视频文件下载返回的实体对象
     */
    fun onFileDownloadResult(bean: FileDownloadBean, pid: Int, picUrl: String)

    /**
     *  视频文件下载返回的实体对象
     */
    fun onFileDownloadResult(bean: CcReViewDownLoadBean, pic: String, sourceId: String)

    /**
     *  视频文件下载返回错误的回调
     */
    fun onFileDownloadResultError()
}

package com.ixrazo.usercenter.presenter.view

import com.ixrazo.baselibrary.data.protocol.GroupInfo
import com.ixrazo.baselibrary.presenter.view.BaseView

/**
 * Description 查询可上传视频的条件
 */
interface UpLoadVideoInfoView : BaseView {
    /**
     * 查询可上传的群组 返回
     */
    fun onVideoQueryFunnyGroup(bean: GroupInfo)

    /**
     * 查询并获取问默认精选群组 返回
     */
    fun onVideoQueryFunnyDefaultGroup(bean: GroupInfo)

    /**
     * 查询可以上传视频 成功
     */
    fun onVideoCheckUpLoadSuccess()
}

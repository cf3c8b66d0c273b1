/*
 * Delivers the GroupInfo list that was read, or an error whose flag tells a network failure apart
 * from other failures.
 */
package com.ixrazo.usercenter.presenter.view

import com.ixrazo.baselibrary.data.protocol.GroupInfo
import com.ixrazo.baselibrary.presenter.view.BaseView

interface SelectInterestGroupView : BaseView {
    /**
     * 读取群组 返回
     */
    fun onVideoReadGroupResult(list: List<GroupInfo>)

    /**
     * 读取群组 异常
     */
    fun onVideoReadGroupError(isNetWorkErr: Boolean)
}

/*
 * Callbacks for completing a profile: whether the base info update succeeded, a head picture token
 * paired with its picture, and a loaded picture path.
 */
package com.ixrazo.logincenter.presenter.view

import com.ixrazo.baselibrary.presenter.view.BaseView

interface PerfectInfoView : BaseView {
    /** 用户信息更新完成*/
    fun onBaseInfoUpdateResult()

    fun onBaseInfoUpdateResultError()

    /**
     * 获取到更新头像token
     */
    fun onHeadPicTokenResult(token : String, pic : String)


    fun onloadHeadPicResult(path : String)
}

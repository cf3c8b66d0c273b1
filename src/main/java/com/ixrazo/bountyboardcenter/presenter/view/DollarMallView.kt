/*
 * A single callback through which a presenter delivers a parsed Principal to the screen.
 */
package com.ixrazo.bountyboardcenter.presenter.view

import com.ixrazo.baselibrary.presenter.view.BaseView
import com.zj.provider.service.login.users.Principal

interface DollarMallView: BaseView {
    fun onUserSelfInfoResult(bean: Principal)
}

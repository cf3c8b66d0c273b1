/*
 * Callbacks the presenter uses to deliver a parsed UserConfigBean or to report that fetching it
 * failed.
 */
package com.ixrazo.webcenter.presenter.view

import com.ixrazo.baselibrary.data.protocol.UserConfigBean
import com.ixrazo.baselibrary.presenter.view.BaseView

interface SystemMaintenanceView : BaseView{

    fun onGetConfig(result: UserConfigBean)

    fun onGetConfigError()
}

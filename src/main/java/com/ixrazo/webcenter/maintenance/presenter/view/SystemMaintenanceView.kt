/*
 * Callbacks the presenter uses to deliver a parsed configuration or signal a failed request.
 */
package com.ixrazo.webcenter.maintenance.presenter.view

import com.ixrazo.baselibrary.data.protocol.UserConfigBean
import com.ixrazo.baselibrary.presenter.view.BaseView

interface SystemMaintenanceView :BaseView{

    fun onGetConfig(result:UserConfigBean)

    fun onGetConfigError()

}

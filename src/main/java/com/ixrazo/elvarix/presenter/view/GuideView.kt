/*
 * Callbacks the presenter invokes with the parsed update-window bean and the parsed user Principal
 * after a successful request.
 */
package com.ixrazo.elvarix.presenter.view

import com.ixrazo.baselibrary.data.protocol.Principal
import com.ixrazo.baselibrary.presenter.view.BaseView
import com.ixrazo.elvarix.data.protocol.WindowBaseBean

interface GuideView :BaseView{
    fun onAppUpDate(bean:WindowBaseBean)
    fun onUserSelfInfo(user:Principal)
}

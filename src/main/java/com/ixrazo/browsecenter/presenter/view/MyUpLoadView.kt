package com.ixrazo.browsecenter.presenter.view

import com.ixrazo.baselibrary.presenter.view.BaseView
import com.ixrazo.browsecenter.data.protocol.ValueIncomeOfflineBean

/**
 * @Description    MyUpLoadView
 */
interface MyUpLoadView: BaseView {

    //活动总计富币
    fun onValueIncomeOfflineResult(bean: ValueIncomeOfflineBean)
}

/*
 * Dagger component that fills RedeemHistoryActivity using RedeemHistoryModule's bindings plus
 * whatever its ActivityComponent dependency exposes, scoped by PerComponentScope.
 */
package com.ixrazo.welfarecenter.injection.component

import com.ixrazo.baselibrary.injection.PerComponentScope
import com.ixrazo.baselibrary.injection.component.ActivityComponent
import com.ixrazo.welfarecenter.injection.module.RedeemHistoryModule
import com.ixrazo.welfarecenter.ui.activity.RedeemHistoryActivity

import dagger.Component

/**
 * 描述	      ${兑换管理列表依赖注入管理器}$
 */
@PerComponentScope
@Component(dependencies = arrayOf(ActivityComponent::class), modules = arrayOf(RedeemHistoryModule::class))
interface RedeemHistoryComponent {
    fun inject(activity: RedeemHistoryActivity)
}

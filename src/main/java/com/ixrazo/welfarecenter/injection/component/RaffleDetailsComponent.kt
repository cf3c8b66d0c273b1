/*
 * Dagger component that fills RaffleDetailsActivity using RaffleDetailsModule's bindings plus
 * whatever its ActivityComponent dependency exposes, scoped by PerComponentScope.
 */
package com.ixrazo.welfarecenter.injection.component

import com.ixrazo.baselibrary.injection.PerComponentScope
import com.ixrazo.baselibrary.injection.component.ActivityComponent
import com.ixrazo.welfarecenter.injection.module.RaffleDetailsModule
import com.ixrazo.welfarecenter.ui.activity.RaffleDetailsActivity

import dagger.Component

/**
 * 描述	      ${游戏抽奖详情依赖注入管理器}$
 */
@PerComponentScope
@Component(dependencies = arrayOf(ActivityComponent::class), modules = arrayOf(RaffleDetailsModule::class))
interface RaffleDetailsComponent {
    fun inject(activity: RaffleDetailsActivity)
}

/*
 * Dagger component that fills RaffleListActivity using RaffleListModule's bindings plus whatever
 * its ActivityComponent dependency exposes, scoped by PerComponentScope.
 */
package com.ixrazo.welfarecenter.injection.component

import com.ixrazo.baselibrary.injection.PerComponentScope
import com.ixrazo.baselibrary.injection.component.ActivityComponent
import com.ixrazo.welfarecenter.injection.module.RaffleListModule
import com.ixrazo.welfarecenter.ui.activity.RaffleListActivity

import dagger.Component

/**
 * 描述	      ${游戏抽奖列表依赖注入管理器}$
 */
@PerComponentScope
@Component(dependencies = arrayOf(ActivityComponent::class), modules = arrayOf(RaffleListModule::class))
interface RaffleListComponent {
    fun inject(activity: RaffleListActivity)
}

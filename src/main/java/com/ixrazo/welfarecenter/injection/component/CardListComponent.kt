/*
 * Dagger component that fills CardListActivity using CardListModule's bindings plus whatever its
 * ActivityComponent dependency exposes, scoped by PerComponentScope.
 */
package com.ixrazo.welfarecenter.injection.component

import com.ixrazo.baselibrary.injection.PerComponentScope
import com.ixrazo.baselibrary.injection.component.ActivityComponent
import com.ixrazo.welfarecenter.injection.module.CardListModule
import com.ixrazo.welfarecenter.ui.activity.CardListActivity

import dagger.Component

/**
 * 描述	      ${卡牌列表依赖注入管理器}$
 */
@PerComponentScope
@Component(dependencies = arrayOf(ActivityComponent::class), modules = arrayOf(CardListModule::class))
interface CardListComponent {
    fun inject(activity: CardListActivity)
}

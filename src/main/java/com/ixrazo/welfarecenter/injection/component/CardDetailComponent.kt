/*
 * Dagger component that fills CardDetailsActivity using CardDetailsModule's bindings plus whatever
 * its ActivityComponent dependency exposes, scoped by PerComponentScope.
 */
package com.ixrazo.welfarecenter.injection.component

import com.ixrazo.baselibrary.injection.PerComponentScope
import com.ixrazo.baselibrary.injection.component.ActivityComponent
import com.ixrazo.welfarecenter.injection.module.CardDetailsModule
import com.ixrazo.welfarecenter.ui.activity.CardDetailsActivity

import dagger.Component

/**
 * 描述	      ${卡牌详情依赖注入管理器}$
 */
@PerComponentScope
@Component(dependencies = arrayOf(ActivityComponent::class), modules = arrayOf(CardDetailsModule::class))
interface CardDetailComponent {
    fun inject(activity: CardDetailsActivity)
}

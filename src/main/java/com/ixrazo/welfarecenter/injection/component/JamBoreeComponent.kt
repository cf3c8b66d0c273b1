/*
 * Dagger component that fills JamBoreeActivity using JamBoreeModule's bindings plus whatever its
 * ActivityComponent dependency exposes, scoped by PerComponentScope.
 */
package com.ixrazo.welfarecenter.injection.component

import com.ixrazo.baselibrary.injection.PerComponentScope
import com.ixrazo.baselibrary.injection.component.ActivityComponent
import com.ixrazo.welfarecenter.injection.module.JamBoreeModule
import com.ixrazo.welfarecenter.ui.activity.JamBoreeActivity

import dagger.Component

/**
 * 描述	      ${饼干盛典依赖注入管理器}$
 */
@PerComponentScope
@Component(dependencies = arrayOf(ActivityComponent::class), modules = arrayOf(JamBoreeModule::class))
interface JamBoreeComponent {
    fun inject(activity: JamBoreeActivity)
}

/*
 * Dagger component that fills MyDebrisFragment using MyDebrisModule's bindings plus whatever its
 * ActivityComponent dependency exposes, scoped by PerComponentScope.
 */
package com.ixrazo.welfarecenter.injection.component

import com.ixrazo.baselibrary.injection.PerComponentScope
import com.ixrazo.baselibrary.injection.component.ActivityComponent
import com.ixrazo.welfarecenter.injection.module.MyDebrisModule
import com.ixrazo.welfarecenter.ui.fragment.MyDebrisFragment

import dagger.Component

/**
 * 描述	      ${我的游戏碎片依赖注入管理器}$
 */
@PerComponentScope
@Component(dependencies = arrayOf(ActivityComponent::class), modules = arrayOf(MyDebrisModule::class))
interface MyDebrisComponent {
    fun inject(fragment: MyDebrisFragment)
}

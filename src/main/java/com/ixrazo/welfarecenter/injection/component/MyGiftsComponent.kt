/*
 * Dagger component that fills MyGiftsFragment using MyGiftsModule's bindings plus whatever its
 * ActivityComponent dependency exposes, scoped by PerComponentScope.
 */
package com.ixrazo.welfarecenter.injection.component

import com.ixrazo.baselibrary.injection.PerComponentScope
import com.ixrazo.baselibrary.injection.component.ActivityComponent
import com.ixrazo.welfarecenter.injection.module.MyGiftsModule
import com.ixrazo.welfarecenter.ui.fragment.MyGiftsFragment

import dagger.Component

/**
 * 描述	      ${我的游戏道具依赖注入管理器}$
 */
@PerComponentScope
@Component(dependencies = arrayOf(ActivityComponent::class), modules = arrayOf(MyGiftsModule::class))
interface MyGiftsComponent {
    fun inject(fragment: MyGiftsFragment)
}

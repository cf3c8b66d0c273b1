/*
 * Dagger component that injects UserInfoFragment, a fragment rather than an activity, using
 * ActivityComponent's bindings plus UserInfoModule under PerComponentScope.
 */
package com.ixrazo.usercenter.injection.component

import com.ixrazo.baselibrary.injection.PerComponentScope
import com.ixrazo.baselibrary.injection.component.ActivityComponent
import com.ixrazo.usercenter.injection.module.UserInfoModule
import com.ixrazo.usercenter.ui.fragment.UserInfoFragment

import dagger.Component

/**
 * 用户信息注入器
 */
@PerComponentScope
@Component(dependencies = [ActivityComponent::class], modules = [UserInfoModule::class])
interface UserInfoComponent {

    fun inject(fragment: UserInfoFragment)

}

/*
 * Dagger component for the personal center screen: built on ActivityComponent plus
 * PersonalCenterModule, scoped with PerComponentScope, and used to fill PersonalCenterActivity's
 * @Inject fields.
 */
package com.ixrazo.usercenter.injection.component

import com.ixrazo.baselibrary.injection.PerComponentScope
import com.ixrazo.baselibrary.injection.component.ActivityComponent
import com.ixrazo.usercenter.injection.module.PersonalCenterModule
import com.ixrazo.usercenter.ui.activity.PersonalCenterActivity

import dagger.Component

/**
 * 个人中心注入器
 */
@PerComponentScope
@Component(dependencies = [ActivityComponent::class], modules = [PersonalCenterModule::class])
interface PersonalCenterComponent {

    fun inject(activity: PersonalCenterActivity)

}

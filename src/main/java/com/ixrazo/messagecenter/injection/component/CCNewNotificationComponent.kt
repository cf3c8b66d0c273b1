/*
 * Dagger component for the new-notification activity, built on top of the shared activity
 * component under the per-component scope, whose inject call fills that activity's injected fields
 * using its module's service binding.
 */
package com.ixrazo.messagecenter.injection.component

import com.ixrazo.baselibrary.injection.PerComponentScope
import com.ixrazo.baselibrary.injection.component.ActivityComponent
import com.ixrazo.messagecenter.injection.module.CCNewNotificationModule
import com.ixrazo.messagecenter.ui.activity.CCNewNotificationActivity

import dagger.Component

@PerComponentScope
@Component(dependencies = arrayOf(ActivityComponent::class), modules = arrayOf(CCNewNotificationModule::class))
interface CCNewNotificationComponent {
    fun inject(activity: CCNewNotificationActivity)
}

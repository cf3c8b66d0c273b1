/*
 * Dagger component for the official notification activity; it takes bindings from the activity
 * component, adds the official module's service binding under the per-component scope, and injects
 * them when inject is called.
 */
package com.ixrazo.messagecenter.injection.component

import com.ixrazo.baselibrary.injection.PerComponentScope
import com.ixrazo.baselibrary.injection.component.ActivityComponent
import com.ixrazo.messagecenter.injection.module.CCOfficialNewNotificationModule
import com.ixrazo.messagecenter.ui.activity.CCOfficialNotificationActivity

import dagger.Component

@PerComponentScope
@Component(dependencies = arrayOf(ActivityComponent::class), modules = arrayOf(CCOfficialNewNotificationModule::class))
interface CCOfficialNewNotificationComponent {
    fun inject(activity: CCOfficialNotificationActivity)
}

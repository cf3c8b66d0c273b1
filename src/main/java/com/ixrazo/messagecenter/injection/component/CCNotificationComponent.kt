/*
 * Dagger component for the notification screen: it depends on ActivityComponent, adds
 * CCNotificationModule, and injects CCNotificationActivity, which builds it in injectComponent().
 */
package com.ixrazo.messagecenter.injection.component

import com.ixrazo.baselibrary.injection.PerComponentScope
import com.ixrazo.baselibrary.injection.component.ActivityComponent
import com.ixrazo.messagecenter.injection.module.CCNotificationModule
import com.ixrazo.messagecenter.ui.activity.CCNotificationActivity
import dagger.Component

@PerComponentScope
@Component(dependencies = [ActivityComponent::class], modules = [CCNotificationModule::class])
interface CCNotificationComponent {
    fun inject(activity: CCNotificationActivity)
}

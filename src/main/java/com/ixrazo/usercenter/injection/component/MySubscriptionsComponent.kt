/*
 * Dagger component that injects MySubscriptionsActivity from ActivityComponent's bindings plus the
 * service binding in MySubscriptionsModule.
 */
package com.ixrazo.usercenter.injection.component

import com.ixrazo.baselibrary.injection.PerComponentScope
import com.ixrazo.baselibrary.injection.component.ActivityComponent
import com.ixrazo.usercenter.injection.module.MySubscriptionsModule
import com.ixrazo.usercenter.ui.activity.MySubscriptionsActivity
import dagger.Component

@PerComponentScope
@Component(dependencies = [ActivityComponent::class], modules = [MySubscriptionsModule::class])
interface MySubscriptionsComponent {
    fun inject(activity: MySubscriptionsActivity)
}

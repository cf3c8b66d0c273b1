/*
 * Dagger component that injects FeedbackActivity, using ActivityComponent's bindings and the
 * FeedbackService binding from FeedbackModule.
 */
package com.ixrazo.usercenter.injection.component

import com.ixrazo.baselibrary.injection.PerComponentScope
import com.ixrazo.baselibrary.injection.component.ActivityComponent
import com.ixrazo.usercenter.injection.module.FeedbackModule
import com.ixrazo.usercenter.ui.activity.FeedbackActivity
import dagger.Component

@PerComponentScope
@Component(dependencies = [ActivityComponent::class], modules = [FeedbackModule::class])
interface FeedbackComponent{
    fun inject(activity: FeedbackActivity)
}

/*
 * Dagger component for FeedbackHelpActivity; FeedbackHelpModule supplies FeedbackHelpService, and
 * ActivityComponent supplies the shared bindings.
 */
package com.ixrazo.usercenter.injection.component

import com.ixrazo.baselibrary.injection.PerComponentScope
import com.ixrazo.baselibrary.injection.component.ActivityComponent
import com.ixrazo.usercenter.injection.module.FeedbackHelpModule
import com.ixrazo.usercenter.ui.activity.FeedbackHelpActivity
import dagger.Component

@PerComponentScope
@Component(dependencies = [ActivityComponent::class], modules = [FeedbackHelpModule::class])
interface FeedbackHelpComponent{
    fun inject(activity: FeedbackHelpActivity)
}

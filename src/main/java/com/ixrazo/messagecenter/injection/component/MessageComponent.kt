/*
 * Dagger component that injects the message fragment, combining the activity component's bindings
 * with the message module's service binding under the per-component scope.
 */
package com.ixrazo.messagecenter.injection.component

import com.ixrazo.baselibrary.injection.PerComponentScope
import com.ixrazo.baselibrary.injection.component.ActivityComponent
import com.ixrazo.messagecenter.injection.module.MessageModule
import com.ixrazo.messagecenter.ui.fragment.MessageFragment

import dagger.Component

@PerComponentScope
@Component(dependencies = arrayOf(ActivityComponent::class), modules = arrayOf(MessageModule::class))
interface MessageComponent {
    fun inject(fragment: MessageFragment)
}

/*
 * Dagger component with PerComponentScope that draws shared bindings from ActivityComponent and
 * its own from LuckTimeModule. inject fills the @Inject fields of a LuckTimeFragment.
 */
package com.ixrazo.challengecenter.injection.component

import com.ixrazo.baselibrary.injection.PerComponentScope
import com.ixrazo.baselibrary.injection.component.ActivityComponent
import com.ixrazo.challengecenter.injection.module.LuckTimeModule
import com.ixrazo.challengecenter.ui.fragment.LuckTimeFragment
import dagger.Component

@PerComponentScope
@Component(dependencies = [ActivityComponent::class], modules = [LuckTimeModule::class])
interface LuckTimeComponent {

    fun inject(fragment: LuckTimeFragment)

}

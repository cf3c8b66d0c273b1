/*
 * Dagger component wiring RedeemCodeActivity: inject fills its @Inject members using
 * RedeemCodeModule and the parent ActivityComponent, which must be supplied when the component is
 * built.
 */
package com.ixrazo.logincenter.injection.component

import com.ixrazo.baselibrary.injection.PerComponentScope
import com.ixrazo.baselibrary.injection.component.ActivityComponent
import com.ixrazo.logincenter.injection.module.RedeemCodeModule
import com.ixrazo.logincenter.ui.activity.RedeemCodeActivity
import dagger.Component

@PerComponentScope
@Component(dependencies = [ActivityComponent::class], modules = [RedeemCodeModule::class])
interface RedeemCodeComponent {
    fun inject(activity: RedeemCodeActivity)
}

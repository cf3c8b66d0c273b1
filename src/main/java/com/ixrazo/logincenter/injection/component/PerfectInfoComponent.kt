/*
 * Component that injects PerfectInformationActivity, whose name differs from the PerfectInfo
 * module and component names. Its bindings come from PerfectInfoModule and from the
 * ActivityComponent dependency.
 */
package com.ixrazo.logincenter.injection.component

import com.ixrazo.baselibrary.injection.PerComponentScope
import com.ixrazo.baselibrary.injection.component.ActivityComponent
import com.ixrazo.logincenter.injection.module.PerfectInfoModule
import com.ixrazo.logincenter.ui.activity.PerfectInformationActivity
import dagger.Component

@PerComponentScope
@Component(dependencies = [ActivityComponent::class], modules = [PerfectInfoModule::class])
interface PerfectInfoComponent {
    fun inject(activity: PerfectInformationActivity)
}

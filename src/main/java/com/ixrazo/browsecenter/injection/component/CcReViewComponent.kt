/*
 * Dagger component, in PerComponentScope, combining ActivityComponent with CcReViewModule; calling
 * inject fills CcReViewActivity's injected fields, which must happen before they are read.
 */
package com.ixrazo.browsecenter.injection.component

import com.ixrazo.baselibrary.injection.PerComponentScope
import com.ixrazo.baselibrary.injection.component.ActivityComponent
import com.ixrazo.browsecenter.injection.module.CcReViewModule
import com.ixrazo.browsecenter.ui.activity.CcReViewActivity

import dagger.Component

@PerComponentScope
@Component(dependencies = [ActivityComponent::class], modules = [CcReViewModule::class])
interface CcReViewComponent {

    fun inject(ccReViewActivity: CcReViewActivity)

}

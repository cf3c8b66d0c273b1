/*
 * Dagger component, in PerComponentScope, combining ActivityComponent with MyUpLoadModule; calling
 * inject fills MyUploadActivity's injected fields, which must happen before they are read.
 */
package com.ixrazo.browsecenter.injection.component

import com.ixrazo.baselibrary.injection.PerComponentScope
import com.ixrazo.baselibrary.injection.component.ActivityComponent
import com.ixrazo.browsecenter.injection.module.MyUpLoadModule
import com.ixrazo.browsecenter.ui.activity.MyUploadActivity

import dagger.Component

@PerComponentScope
@Component(dependencies = [ActivityComponent::class], modules = [MyUpLoadModule::class])
interface MyUpLoadComponent {

    fun inject(myUploadActivity: MyUploadActivity)

}

/*
 * Dagger component, in PerComponentScope, built on ActivityComponent and MyUpLoadFeaturedModule;
 * inject fills MyUpLoadFeaturedFragment's injected fields, so call it before the fragment reads
 * any of them.
 */
package com.ixrazo.browsecenter.injection.component

import com.ixrazo.baselibrary.injection.PerComponentScope
import com.ixrazo.baselibrary.injection.component.ActivityComponent
import com.ixrazo.browsecenter.injection.module.MyUpLoadFeaturedModule
import com.ixrazo.browsecenter.ui.fragment.MyUpLoadFeaturedFragment

import dagger.Component

@PerComponentScope
@Component(dependencies = [ActivityComponent::class], modules = [MyUpLoadFeaturedModule::class])
interface MyUpLoadFeaturedComponent {

    fun inject(myUpLoadFeaturedFragment: MyUpLoadFeaturedFragment)

}

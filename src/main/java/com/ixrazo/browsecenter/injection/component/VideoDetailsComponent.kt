/*
 * Dagger component, in PerComponentScope, combining ActivityComponent with VideoDetailsModule;
 * calling inject fills VideoDetailsActivity's injected fields, so it must happen before they are
 * read.
 */
package com.ixrazo.browsecenter.injection.component

import com.ixrazo.baselibrary.injection.PerComponentScope
import com.ixrazo.baselibrary.injection.component.ActivityComponent
import com.ixrazo.browsecenter.injection.module.VideoDetailsModule
import com.ixrazo.browsecenter.ui.activity.VideoDetailsActivity

import dagger.Component

@PerComponentScope
@Component(dependencies = [ActivityComponent::class], modules = [VideoDetailsModule::class])
interface VideoDetailsComponent {

    fun inject(videoDetailsActivity: VideoDetailsActivity)

}

/*
 * Dagger component in PerComponentScope that joins the GuideModule bindings with those exposed by
 * ActivityComponent.
 */
package com.ixrazo.elvarix.injection.component

import com.ixrazo.baselibrary.injection.PerComponentScope
import com.ixrazo.baselibrary.injection.component.ActivityComponent
import com.ixrazo.elvarix.injection.module.GuideModule
import com.ixrazo.elvarix.ui.activity.GuideActivity

import dagger.Component

@PerComponentScope
@Component(modules = arrayOf(GuideModule::class),dependencies = arrayOf(ActivityComponent::class))
interface GuideComponent {
    /**
     * GuideActivity must call this before it reads any injected field.
     */
    fun inject(activity: GuideActivity)

}

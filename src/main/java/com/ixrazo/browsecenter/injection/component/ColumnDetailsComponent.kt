/*
 * Dagger component, scoped with PerComponentScope, that combines ColumnDetailsModule with the
 * bindings exposed by ActivityComponent. It fills the @Inject fields of ColumnDetailsActivity,
 * which stay unset until inject has run.
 */
package com.ixrazo.browsecenter.injection.component

import com.ixrazo.baselibrary.injection.PerComponentScope
import com.ixrazo.baselibrary.injection.component.ActivityComponent
import com.ixrazo.browsecenter.injection.module.ColumnDetailsModule
import com.ixrazo.browsecenter.ui.activity.ColumnDetailsActivity
import dagger.Component

@PerComponentScope
@Component(modules = arrayOf(ColumnDetailsModule::class), dependencies = arrayOf(ActivityComponent::class))
interface ColumnDetailsComponent {
    fun inject(activity: ColumnDetailsActivity)
}

/*
 * Dagger component for the record screen, scoped PerComponentScope. It draws shared bindings from
 * ActivityComponent and the service binding from ChallengeRecordModule, and the activity's
 * injected fields stay unset until inject is called.
 */
package com.ixrazo.browsecenter.injection.component

import com.ixrazo.baselibrary.injection.PerComponentScope
import com.ixrazo.baselibrary.injection.component.ActivityComponent
import com.ixrazo.browsecenter.injection.module.ChallengeRecordModule
import com.ixrazo.browsecenter.ui.activity.ChallengeRecordActivity

import dagger.Component

@PerComponentScope
@Component(dependencies = [ActivityComponent::class], modules = [ChallengeRecordModule::class])
interface ChallengeRecordComponent {
    fun inject(activity: ChallengeRecordActivity)
}

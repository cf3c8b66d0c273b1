/*
 * Dagger component that wires the history ranking screen. It takes shared bindings from
 * ActivityComponent and the service binding from ChallengeHistoryRankingModule, and its inject
 * fills the activity's @Inject fields under PerComponentScope.
 */
package com.ixrazo.browsecenter.injection.component

import com.ixrazo.baselibrary.injection.PerComponentScope
import com.ixrazo.baselibrary.injection.component.ActivityComponent
import com.ixrazo.browsecenter.injection.module.ChallengeHistoryRankingModule
import com.ixrazo.browsecenter.ui.activity.ChallengeHistoryRankingActivity

import dagger.Component

@PerComponentScope
@Component(dependencies = [ActivityComponent::class], modules = [ChallengeHistoryRankingModule::class])
interface ChallengeHistoryRankingComponent {
    fun inject(activity: ChallengeHistoryRankingActivity)
}

/*
 * Dagger component for the my-ranking screen. An ActivityComponent instance must be supplied when
 * it is built, ChallengeMyRankingModule supplies the service binding, and inject fills the
 * activity's @Inject fields.
 */
package com.ixrazo.browsecenter.injection.component

import com.ixrazo.baselibrary.injection.PerComponentScope
import com.ixrazo.baselibrary.injection.component.ActivityComponent
import com.ixrazo.browsecenter.injection.module.ChallengeMyRankingModule
import com.ixrazo.browsecenter.ui.activity.ChallengeMyRankingActivity

import dagger.Component

@PerComponentScope
@Component(dependencies = [ActivityComponent::class], modules = [ChallengeMyRankingModule::class])
interface ChallengeMyRankingComponent {
    fun inject(activity: ChallengeMyRankingActivity)
}

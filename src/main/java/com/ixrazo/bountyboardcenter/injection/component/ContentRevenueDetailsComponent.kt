package com.ixrazo.bountyboardcenter.injection.component

import com.ixrazo.baselibrary.injection.PerComponentScope
import com.ixrazo.baselibrary.injection.component.ActivityComponent
import com.ixrazo.bountyboardcenter.injection.module.ContentRevenueDetailsModule
import com.ixrazo.bountyboardcenter.ui.activity.ContentRevenueDetailsActivity
import dagger.Component

@PerComponentScope
@Component(dependencies = arrayOf(ActivityComponent::class), modules = arrayOf(ContentRevenueDetailsModule::class))
interface ContentRevenueDetailsComponent {

    fun inject(activity: ContentRevenueDetailsActivity)

}

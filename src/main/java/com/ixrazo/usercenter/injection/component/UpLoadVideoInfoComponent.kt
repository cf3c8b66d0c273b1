package com.ixrazo.usercenter.injection.component

import com.ixrazo.baselibrary.injection.PerComponentScope
import com.ixrazo.baselibrary.injection.component.ActivityComponent
import com.ixrazo.usercenter.injection.module.UpLoadVideoInfoModule
import com.ixrazo.usercenter.ui.activity.UpLoadVideoInfoActivity
import dagger.Component

@PerComponentScope
@Component(dependencies = [ActivityComponent::class], modules = [UpLoadVideoInfoModule::class])
interface UpLoadVideoInfoComponent {
    fun inject(activity: UpLoadVideoInfoActivity)
}

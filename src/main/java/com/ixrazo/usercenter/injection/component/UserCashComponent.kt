package com.ixrazo.usercenter.injection.component

import com.ixrazo.baselibrary.injection.PerComponentScope
import com.ixrazo.baselibrary.injection.component.ActivityComponent
import com.ixrazo.usercenter.injection.module.UserCashModule
import com.ixrazo.usercenter.ui.fragment.UserCashFragment
import dagger.Component

@PerComponentScope
@Component(dependencies = [ActivityComponent::class], modules = [UserCashModule::class])
interface UserCashComponent {
    fun inject(fragment: UserCashFragment)
}

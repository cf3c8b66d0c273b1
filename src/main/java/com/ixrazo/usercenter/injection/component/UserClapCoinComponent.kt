package com.ixrazo.usercenter.injection.component

import com.ixrazo.baselibrary.injection.PerComponentScope
import com.ixrazo.baselibrary.injection.component.ActivityComponent
import com.ixrazo.usercenter.injection.module.UserClapCoinModule
import com.ixrazo.usercenter.ui.fragment.UserClapCoinFragment
import dagger.Component

@PerComponentScope
@Component(dependencies = [ActivityComponent::class], modules = [UserClapCoinModule::class])
interface UserClapCoinComponent {
    fun inject(fragment: UserClapCoinFragment)
}

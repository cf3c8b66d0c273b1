/*
 * Dagger component with a per-component scope that takes shared bindings from ActivityComponent
 * and the service binding from AccountBalanceModule. It fills the @Inject fields of
 * AccountBalanceActivity when inject is called.
 */
package com.ixrazo.bountyboardcenter.injection.component

import com.ixrazo.baselibrary.injection.PerComponentScope
import com.ixrazo.baselibrary.injection.component.ActivityComponent
import com.ixrazo.bountyboardcenter.injection.module.AccountBalanceModule
import com.ixrazo.bountyboardcenter.ui.activity.AccountBalanceActivity
import dagger.Component

@PerComponentScope
@Component(dependencies = arrayOf(ActivityComponent::class) ,modules = arrayOf(AccountBalanceModule::class))
interface AccountBalanceComponent {

    fun inject(activity: AccountBalanceActivity)

}

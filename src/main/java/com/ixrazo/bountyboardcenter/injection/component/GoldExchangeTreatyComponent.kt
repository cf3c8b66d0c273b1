/*
 * Dagger component in a per-component scope that takes shared bindings from ActivityComponent and
 * the service binding from GoldExchangeTreatyModule, and injects them into
 * GoldExchangeTreatyActivity.
 */
package com.ixrazo.bountyboardcenter.injection.component

import com.ixrazo.baselibrary.injection.PerComponentScope
import com.ixrazo.baselibrary.injection.component.ActivityComponent
import com.ixrazo.bountyboardcenter.injection.module.GoldExchangeTreatyModule
import com.ixrazo.bountyboardcenter.ui.activity.GoldExchangeTreatyActivity
import dagger.Component

/**
 *   desc   : 金币兑换协议组件
 */
@PerComponentScope
@Component(
    dependencies = [ActivityComponent::class],
    modules = [GoldExchangeTreatyModule::class]
)
interface GoldExchangeTreatyComponent {

    fun inject(activity: GoldExchangeTreatyActivity)

}

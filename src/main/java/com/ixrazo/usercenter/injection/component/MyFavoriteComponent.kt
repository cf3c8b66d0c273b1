/*
 * Dagger component for the favorites screen: it takes shared bindings from ActivityComponent, adds
 * MyFavoriteModule, and fills MyFavoriteActivity's @Inject fields under PerComponentScope.
 */
package com.ixrazo.usercenter.injection.component

import com.ixrazo.baselibrary.injection.PerComponentScope
import com.ixrazo.baselibrary.injection.component.ActivityComponent
import com.ixrazo.usercenter.injection.module.MyFavoriteModule
import com.ixrazo.usercenter.ui.activity.MyFavoriteActivity

import dagger.Component

/**
 * 我的收藏
 */
@PerComponentScope
@Component(dependencies = [ActivityComponent::class], modules = [MyFavoriteModule::class])
interface MyFavoriteComponent {

    fun inject(activity: MyFavoriteActivity)

}

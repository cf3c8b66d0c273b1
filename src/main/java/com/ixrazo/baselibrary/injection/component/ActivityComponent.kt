/*
 * Dagger component that builds activity-scoped objects from ActivityModule and
 * LifecycleProviderModule on top of AppComponent, exposing them through its getters.
 */
package com.ixrazo.baselibrary.injection.component

import android.app.Activity
import android.content.Context

import com.ixrazo.baselibrary.injection.ActivityScope
import com.ixrazo.baselibrary.injection.module.ActivityModule
import com.ixrazo.baselibrary.injection.module.LifecycleProviderModule
import com.trello.rxlifecycle.LifecycleProvider

import dagger.Component

@ActivityScope
@Component(dependencies = [AppComponent::class],modules = [ActivityModule::class,LifecycleProviderModule::class])
interface ActivityComponent{
    fun activity(): Activity
    /**
     * Context comes from AppComponent's context(), since neither module here provides one.
     */
    fun context(): Context
    fun lifecycleProvider() : LifecycleProvider<*>
}

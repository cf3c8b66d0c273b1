/*
 * Supplies the LifecycleProvider given to the constructor to Dagger, so activity-scoped objects
 * can tie Rx streams to that lifecycle.
 */
package com.ixrazo.baselibrary.injection.module

import com.ixrazo.baselibrary.injection.ActivityScope
import com.trello.rxlifecycle.LifecycleProvider

import dagger.Module
import dagger.Provides

@Module
class LifecycleProviderModule (private val lifecycleProvider: LifecycleProvider<*>){

    @ActivityScope
    @Provides
    fun provideLifecycleProvider(): LifecycleProvider<*> {
        return lifecycleProvider
    }
}

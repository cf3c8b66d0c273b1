/*
 * Singleton-scoped root Dagger component whose bindings come from AppModule.
 */
package com.ixrazo.baselibrary.injection.component

import android.content.Context

import com.ixrazo.baselibrary.injection.module.AppModule

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(modules = [AppModule::class])
interface AppComponent{
    //暴露出来给子Component依赖
    fun context(): Context
}

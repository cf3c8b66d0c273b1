/*
 * Hands the Activity given to the constructor to Dagger as an injectable binding.
 */
package com.ixrazo.baselibrary.injection.module

import android.app.Activity

import com.ixrazo.baselibrary.injection.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class ActivityModule(private val activity: Activity){

    /**
     * This scope must match ActivityComponent's, or Dagger rejects the binding at compile time.
     */
    @ActivityScope
    @Provides
    fun provideActivity() :Activity{
        return activity
    }

}

package com.ixrazo.baselibrary.injection.module

import android.content.Context
import com.ixrazo.baselibrary.common.BaseApplication
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * Provides the application as the Context of the whole app.
 */
@Module
class AppModule(private val context: BaseApplication) {

    @Singleton
    @Provides
    fun provideContext(): Context {
        return context
    }
}

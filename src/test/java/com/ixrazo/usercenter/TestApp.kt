package com.ixrazo.usercenter

import com.ixrazo.baselibrary.common.BaseApplication
import com.ixrazo.baselibrary.injection.component.DaggerAppComponent
import com.ixrazo.baselibrary.injection.module.AppModule
import com.ixrazo.baselibrary.utils.Preference

/** What MainApplication (kept out until the start path compiles) sets up for the screens: the Dagger root and the preferences. */
class TestApp : BaseApplication() {
    override fun onCreate() {
        super.onCreate()
        BaseApplication.context = this
        appComponent = DaggerAppComponent.builder().appModule(AppModule(this)).build()
        Preference.init(this)
    }
}

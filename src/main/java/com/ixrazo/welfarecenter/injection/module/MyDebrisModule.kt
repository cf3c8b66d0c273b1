/*
 * Binds MyDebrisService to MyDebrisServiceImpl, so injecting the interface yields the
 * implementation Dagger builds for the parameter.
 */
package com.ixrazo.welfarecenter.injection.module

import com.ixrazo.welfarecenter.service.MyDebrisService
import com.ixrazo.welfarecenter.service.impl.MyDebrisServiceImpl

import dagger.Module
import dagger.Provides

@Module
class MyDebrisModule {

    @Provides
    fun provideService(service: MyDebrisServiceImpl): MyDebrisService {
        return service
    }
}

/*
 * Binds MyGiftsService to MyGiftsServiceImpl, so injecting the interface yields the implementation
 * Dagger builds for the parameter.
 */
package com.ixrazo.welfarecenter.injection.module

import com.ixrazo.welfarecenter.service.MyGiftsService
import com.ixrazo.welfarecenter.service.impl.MyGiftsServiceImpl

import dagger.Module
import dagger.Provides

@Module
class MyGiftsModule {

    @Provides
    fun provideService(service: MyGiftsServiceImpl): MyGiftsService {
        return service
    }
}

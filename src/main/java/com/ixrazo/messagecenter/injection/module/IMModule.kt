/*
 * Dagger module that hands out the supplied IM implementation as the IMService interface.
 */
package com.ixrazo.messagecenter.injection.module

import com.ixrazo.messagecenter.service.IMService
import com.ixrazo.messagecenter.service.impl.IMServiceImpl

import dagger.Module
import dagger.Provides

@Module
class IMModule {
    @Provides
    fun provideService(service: IMServiceImpl):IMService= service
}

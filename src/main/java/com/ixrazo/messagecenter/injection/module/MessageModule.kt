/*
 * Dagger module that hands out the supplied message implementation as the MessageService
 * interface.
 */
package com.ixrazo.messagecenter.injection.module

import com.ixrazo.messagecenter.service.MessageService
import com.ixrazo.messagecenter.service.impl.MessageServiceImpl

import dagger.Module
import dagger.Provides

@Module
class MessageModule {
    @Provides
    fun provideService(service: MessageServiceImpl):MessageService= service
}

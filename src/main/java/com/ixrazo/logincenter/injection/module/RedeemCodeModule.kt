/*
 * Dagger module that binds RedeemCodeService to RedeemCodeServiceImpl, so injecting the interface
 * yields the implementation Dagger supplies.
 */
package com.ixrazo.logincenter.injection.module

import com.ixrazo.logincenter.service.RedeemCodeService
import com.ixrazo.logincenter.service.impl.RedeemCodeServiceImpl
import dagger.Module
import dagger.Provides

@Module
class RedeemCodeModule {

    @Provides
    fun provideService(service: RedeemCodeServiceImpl) :RedeemCodeService = service

}

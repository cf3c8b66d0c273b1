/*
 * Binds MyFavoriteService to MyFavoriteServiceImpl, which Dagger builds itself and hands out as
 * the interface.
 */
package com.ixrazo.usercenter.injection.module

import com.ixrazo.usercenter.service.MyFavoriteService
import com.ixrazo.usercenter.service.impl.MyFavoriteServiceImpl

import dagger.Module
import dagger.Provides

@Module
class MyFavoriteModule {

    @Provides
    fun provideService(service: MyFavoriteServiceImpl): MyFavoriteService {
        return service
    }

}

/*
 * Dagger module that answers requests for GameListService with GameListServiceImpl; Dagger builds
 * the implementation itself and provideService only returns it under the interface type.
 */
package com.ixrazo.challengecenter.injection.module

import com.ixrazo.challengecenter.service.GameListService
import com.ixrazo.challengecenter.service.impl.GameListServiceImpl

import dagger.Module
import dagger.Provides

@Module
class GameListModule {

    //提供服务实体类  @Provides 告诉Dagger2如何来构造实例对象
    @Provides
    fun provideService(service: GameListServiceImpl): GameListService {
        return service
    }
}

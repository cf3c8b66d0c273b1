/*
 * Dagger module that answers requests for TreasureBoxAwardService with
 * TreasureBoxAwardServiceImpl; the implementation is built by Dagger and provideService only hands
 * it back as the interface type.
 */
package com.ixrazo.challengecenter.injection.module

import com.ixrazo.challengecenter.service.TreasureBoxAwardService
import com.ixrazo.challengecenter.service.impl.TreasureBoxAwardServiceImpl

import dagger.Module
import dagger.Provides

@Module
class TreasureBoxAwardModule {

    //提供服务实体类  @Provides 告诉Dagger2如何来构造实例对象
    @Provides
    fun provideService(service: TreasureBoxAwardServiceImpl): TreasureBoxAwardService {
        return service
    }
}

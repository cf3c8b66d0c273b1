package com.ixrazo.bountyboardcenter.injection.module;

import com.ixrazo.bountyboardcenter.service.GoldExchangeTreatyService;
import com.ixrazo.bountyboardcenter.service.impl.GoldExchangeTreatyServiceImpl;

import dagger.internal.Preconditions;

/**
 * Dagger's factory for GoldExchangeTreatyModule.provideService in the form of the checked-in ones.
 */
public final class GoldExchangeTreatyModule_ProvideServiceFactory {
  public static GoldExchangeTreatyService provideService(GoldExchangeTreatyModule instance, GoldExchangeTreatyServiceImpl service) {
    return Preconditions.checkNotNull(instance.provideService(service), "Cannot return null from a non-@Nullable @Provides method");
  }
}

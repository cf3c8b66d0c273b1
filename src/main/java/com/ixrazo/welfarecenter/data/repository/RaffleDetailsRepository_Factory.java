/*
 * Dagger factory for RaffleDetailsRepository: create returns the one shared, stateless INSTANCE,
 * and each get call delegates to newInstance, so no two callers receive the same repository
 * object.
 */
package com.ixrazo.welfarecenter.data.repository;

import dagger.internal.Factory;

public final class RaffleDetailsRepository_Factory implements Factory<RaffleDetailsRepository> {
  private static final RaffleDetailsRepository_Factory INSTANCE = new RaffleDetailsRepository_Factory();

  public static RaffleDetailsRepository_Factory create() {
    return INSTANCE;
  }

  public static RaffleDetailsRepository newInstance() {
    return new RaffleDetailsRepository();
  }

  @Override
  public RaffleDetailsRepository get() {
    return newInstance();
  }
}

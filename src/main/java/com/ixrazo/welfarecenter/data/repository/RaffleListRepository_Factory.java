/*
 * Dagger factory for RaffleListRepository; create gives back a stateless singleton factory, and
 * every get goes through newInstance to return a brand-new repository.
 */
package com.ixrazo.welfarecenter.data.repository;

import dagger.internal.Factory;

public final class RaffleListRepository_Factory implements Factory<RaffleListRepository> {
  private static final RaffleListRepository_Factory INSTANCE = new RaffleListRepository_Factory();

  public static RaffleListRepository_Factory create() {
    return INSTANCE;
  }

  public static RaffleListRepository newInstance() {
    return new RaffleListRepository();
  }

  @Override
  public RaffleListRepository get() {
    return newInstance();
  }
}

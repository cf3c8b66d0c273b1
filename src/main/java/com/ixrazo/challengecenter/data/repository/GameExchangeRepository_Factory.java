/*
 * Creates GameExchangeRepository objects on demand through a shared, stateless factory. Each get()
 * or newInstance call constructs a separate repository.
 */
package com.ixrazo.challengecenter.data.repository;

import dagger.internal.Factory;

public final class GameExchangeRepository_Factory implements Factory<GameExchangeRepository> {
  private static final GameExchangeRepository_Factory INSTANCE = new GameExchangeRepository_Factory();

  public static GameExchangeRepository_Factory create() {
    return INSTANCE;
  }

  public static GameExchangeRepository newInstance() {
    return new GameExchangeRepository();
  }

  @Override
  public GameExchangeRepository get() {
    return newInstance();
  }
}

/*
 * Hands out GameWebRepository objects via Dagger's Factory contract: the factory itself is a
 * single shared instance, while get and newInstance each construct a fresh repository.
 */
package com.ixrazo.challengecenter.data.repository;

import dagger.internal.Factory;

public final class GameWebRepository_Factory implements Factory<GameWebRepository> {
  private static final GameWebRepository_Factory INSTANCE = new GameWebRepository_Factory();

  public static GameWebRepository_Factory create() {
    return INSTANCE;
  }

  public static GameWebRepository newInstance() {
    return new GameWebRepository();
  }

  @Override
  public GameWebRepository get() {
    return new GameWebRepository();
  }
}

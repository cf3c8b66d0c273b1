/*
 * Serves GameRepository instances from one static factory. get() constructs a new repository on
 * every call rather than reusing one.
 */
package com.ixrazo.challengecenter.data.repository;

import dagger.internal.Factory;

public final class GameRepository_Factory implements Factory<GameRepository> {
  private static final GameRepository_Factory INSTANCE = new GameRepository_Factory();

  public static GameRepository_Factory create() {
    return INSTANCE;
  }

  public static GameRepository newInstance() {
    return new GameRepository();
  }

  @Override
  public GameRepository get() {
    return newInstance();
  }
}

/*
 * Supplies GameListRepository objects through Dagger's Factory interface: create returns one
 * shared factory, but every get or newInstance call builds a new repository.
 */
package com.ixrazo.challengecenter.data.repository;

import dagger.internal.Factory;

public final class GameListRepository_Factory implements Factory<GameListRepository> {
  private static final GameListRepository_Factory INSTANCE = new GameListRepository_Factory();

  public static GameListRepository_Factory create() {
    return INSTANCE;
  }

  public static GameListRepository newInstance() {
    return new GameListRepository();
  }

  @Override
  public GameListRepository get() {
    return new GameListRepository();
  }
}

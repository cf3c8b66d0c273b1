/*
 * Provides TreasureBoxAwardRepository objects through Dagger's Factory contract: create always
 * returns the same stateless factory, while get and newInstance each construct a fresh repository,
 * so nothing is cached.
 */
package com.ixrazo.challengecenter.data.repository;

import dagger.internal.Factory;

public final class TreasureBoxAwardRepository_Factory implements Factory<TreasureBoxAwardRepository> {
  private static final TreasureBoxAwardRepository_Factory INSTANCE = new TreasureBoxAwardRepository_Factory();

  public static TreasureBoxAwardRepository_Factory create() {
    return INSTANCE;
  }

  public static TreasureBoxAwardRepository newInstance() {
    return new TreasureBoxAwardRepository();
  }

  @Override
  public TreasureBoxAwardRepository get() {
    return new TreasureBoxAwardRepository();
  }
}

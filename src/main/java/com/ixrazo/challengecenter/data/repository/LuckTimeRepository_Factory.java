/*
 * Provides LuckTimeRepository objects through a single stateless factory. Every get() goes through
 * newInstance and returns a newly constructed repository.
 */
package com.ixrazo.challengecenter.data.repository;

import dagger.internal.Factory;

public final class LuckTimeRepository_Factory implements Factory<LuckTimeRepository> {
  private static final LuckTimeRepository_Factory INSTANCE = new LuckTimeRepository_Factory();

  public static LuckTimeRepository_Factory create() {
    return INSTANCE;
  }

  public static LuckTimeRepository newInstance() {
    return new LuckTimeRepository();
  }

  @Override
  public LuckTimeRepository get() {
    return newInstance();
  }
}

/*
 * Creates PrepaidRefillRepository objects for Dagger, sharing one static factory through create()
 * while get() and newInstance() each return a newly constructed, argument-free repository.
 */
package com.ixrazo.bountyboardcenter.data.repository;

import dagger.internal.Factory;

public final class PrepaidRefillRepository_Factory implements Factory<PrepaidRefillRepository> {
  private static final PrepaidRefillRepository_Factory INSTANCE = new PrepaidRefillRepository_Factory();

  public static PrepaidRefillRepository_Factory create() {
    return INSTANCE;
  }

  public static PrepaidRefillRepository newInstance() {
    return new PrepaidRefillRepository();
  }

  @Override
  public PrepaidRefillRepository get() {
    return newInstance();
  }
}

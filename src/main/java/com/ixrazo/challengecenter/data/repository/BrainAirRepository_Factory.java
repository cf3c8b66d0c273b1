/*
 * A single static factory produces BrainAirRepository objects. get() delegates to newInstance, so
 * each request yields a distinct repository.
 */
package com.ixrazo.challengecenter.data.repository;

import dagger.internal.Factory;

public final class BrainAirRepository_Factory implements Factory<BrainAirRepository> {
  private static final BrainAirRepository_Factory INSTANCE = new BrainAirRepository_Factory();

  public static BrainAirRepository_Factory create() {
    return INSTANCE;
  }

  public static BrainAirRepository newInstance() {
    return new BrainAirRepository();
  }

  @Override
  public BrainAirRepository get() {
    return newInstance();
  }
}

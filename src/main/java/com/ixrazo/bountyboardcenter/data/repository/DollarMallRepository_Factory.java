/*
 * Produces DollarMallRepository objects for Dagger, keeping one static factory for create() while
 * get() delegates to newInstance(), which builds a new repository each time.
 */
package com.ixrazo.bountyboardcenter.data.repository;

import dagger.internal.Factory;

public final class DollarMallRepository_Factory implements Factory<DollarMallRepository> {
  private static final DollarMallRepository_Factory INSTANCE = new DollarMallRepository_Factory();

  public static DollarMallRepository_Factory create() {
    return INSTANCE;
  }

  public static DollarMallRepository newInstance() {
    return new DollarMallRepository();
  }

  @Override
  public DollarMallRepository get() {
    return newInstance();
  }
}

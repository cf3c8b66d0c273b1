/*
 * Makes ReViewRepository objects without dependencies. create hands back one shared factory, and
 * get or newInstance construct a new repository each time.
 */
package com.ixrazo.browsecenter.data.repository;

import dagger.internal.Factory;

public final class ReViewRepository_Factory implements Factory<ReViewRepository> {
  private static final ReViewRepository_Factory INSTANCE = new ReViewRepository_Factory();

  @Override
  public ReViewRepository get() {
    return newInstance();
  }

  public static ReViewRepository_Factory create() {
    return INSTANCE;
  }

  public static ReViewRepository newInstance() {
    return new ReViewRepository();
  }
}

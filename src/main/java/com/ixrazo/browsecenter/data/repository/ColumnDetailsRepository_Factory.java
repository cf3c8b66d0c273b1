/*
 * Makes ColumnDetailsRepository objects, which need no dependencies. create always returns the
 * single shared factory, while get and newInstance build a new repository on every call.
 */
package com.ixrazo.browsecenter.data.repository;

import dagger.internal.Factory;

public final class ColumnDetailsRepository_Factory implements Factory<ColumnDetailsRepository> {
  private static final ColumnDetailsRepository_Factory INSTANCE = new ColumnDetailsRepository_Factory();

  @Override
  public ColumnDetailsRepository get() {
    return newInstance();
  }

  public static ColumnDetailsRepository_Factory create() {
    return INSTANCE;
  }

  public static ColumnDetailsRepository newInstance() {
    return new ColumnDetailsRepository();
  }
}

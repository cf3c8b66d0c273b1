/*
 * Supplies MainRepository objects for injection. create() returns a single shared factory, yet
 * get() and newInstance() both build a fresh repository on every call, so nothing is cached.
 */
package com.ixrazo.elvarix.data.repository;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainRepository_Factory implements Factory<MainRepository> {
  private static final MainRepository_Factory INSTANCE = new MainRepository_Factory();

  @Override
  public MainRepository get() {
    return new MainRepository();
  }

  public static MainRepository_Factory create() {
    return INSTANCE;
  }

  public static MainRepository newInstance() {
    return new MainRepository();
  }
}

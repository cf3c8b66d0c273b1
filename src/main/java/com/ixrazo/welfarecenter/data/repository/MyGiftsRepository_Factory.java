/*
 * Dagger factory for MyGiftsRepository; create reuses the single INSTANCE because the factory
 * holds no state, and get produces a new repository each time.
 */
package com.ixrazo.welfarecenter.data.repository;

import dagger.internal.Factory;

public final class MyGiftsRepository_Factory implements Factory<MyGiftsRepository> {
  private static final MyGiftsRepository_Factory INSTANCE = new MyGiftsRepository_Factory();

  public static MyGiftsRepository_Factory create() {
    return INSTANCE;
  }

  public static MyGiftsRepository newInstance() {
    return new MyGiftsRepository();
  }

  @Override
  public MyGiftsRepository get() {
    return newInstance();
  }
}

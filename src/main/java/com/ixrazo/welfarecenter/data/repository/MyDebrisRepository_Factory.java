/*
 * Dagger factory for MyDebrisRepository; create returns one shared factory instance, while get and
 * newInstance construct a separate repository for each call.
 */
package com.ixrazo.welfarecenter.data.repository;

import dagger.internal.Factory;

public final class MyDebrisRepository_Factory implements Factory<MyDebrisRepository> {
  private static final MyDebrisRepository_Factory INSTANCE = new MyDebrisRepository_Factory();

  public static MyDebrisRepository_Factory create() {
    return INSTANCE;
  }

  public static MyDebrisRepository newInstance() {
    return new MyDebrisRepository();
  }

  @Override
  public MyDebrisRepository get() {
    return newInstance();
  }
}

/*
 * Creates MySubscriptionsRepository objects through the no-argument constructor. create() returns
 * the same shared factory every time, while each get() or newInstance() call produces a distinct
 * repository.
 */
package com.ixrazo.usercenter.data.repository;

import dagger.internal.Factory;

public final class MySubscriptionsRepository_Factory implements Factory<MySubscriptionsRepository> {
  @Override
  public MySubscriptionsRepository get() {
    return newInstance();
  }

  public static MySubscriptionsRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MySubscriptionsRepository newInstance() {
    return new MySubscriptionsRepository();
  }

  /**
   * The nested holder is initialised only when create() first reads INSTANCE, so the factory is
   * built lazily and exactly once.
   */
  private static final class InstanceHolder {
    private static final MySubscriptionsRepository_Factory INSTANCE = new MySubscriptionsRepository_Factory();
  }
}

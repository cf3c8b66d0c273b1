/*
 * A stateless Dagger factory whose single static INSTANCE is returned by create and builds
 * SelectInterestGroupRepository objects.
 */
package com.ixrazo.usercenter.data.repository;

import dagger.internal.Factory;

public final class SelectInterestGroupRepository_Factory implements Factory<SelectInterestGroupRepository> {
  private static final SelectInterestGroupRepository_Factory INSTANCE = new SelectInterestGroupRepository_Factory();

  public static SelectInterestGroupRepository_Factory create() {
    return INSTANCE;
  }

  public static SelectInterestGroupRepository newInstance() {
    return new SelectInterestGroupRepository();
  }

  /**
   * Delegates to newInstance, so every call yields a separate repository rather than a shared one.
   */
  @Override
  public SelectInterestGroupRepository get() {
    return newInstance();
  }
}

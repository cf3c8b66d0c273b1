/*
 * A Dagger factory that supplies UserAddressRepository objects from a single stateless INSTANCE.
 */
package com.ixrazo.usercenter.data.repository;

import dagger.internal.Factory;

public final class UserAddressRepository_Factory implements Factory<UserAddressRepository> {
  private static final UserAddressRepository_Factory INSTANCE = new UserAddressRepository_Factory();

  public static UserAddressRepository_Factory create() {
    return INSTANCE;
  }

  public static UserAddressRepository newInstance() {
    return new UserAddressRepository();
  }

  /**
   * Each call returns a fresh repository made with the no-argument constructor.
   */
  @Override
  public UserAddressRepository get() {
    return newInstance();
  }
}

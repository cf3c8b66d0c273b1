/*
 * A Dagger factory for PersonalInfoRepository that keeps no state, so one shared INSTANCE serves
 * every caller.
 */
package com.ixrazo.usercenter.data.repository;

import dagger.internal.Factory;

public final class PersonalInfoRepository_Factory implements Factory<PersonalInfoRepository> {
  private static final PersonalInfoRepository_Factory INSTANCE = new PersonalInfoRepository_Factory();

  public static PersonalInfoRepository_Factory create() {
    return INSTANCE;
  }

  public static PersonalInfoRepository newInstance() {
    return new PersonalInfoRepository();
  }

  /**
   * Each call builds a new repository through the no-argument constructor, and none is cached.
   */
  @Override
  public PersonalInfoRepository get() {
    return newInstance();
  }
}

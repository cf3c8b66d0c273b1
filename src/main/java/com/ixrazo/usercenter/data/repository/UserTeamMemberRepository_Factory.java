/*
 * Creates UserTeamMemberRepository objects for Dagger with the no-argument constructor. One
 * factory object is shared through create(), while each get() or newInstance() call returns a
 * separate repository.
 */
package com.ixrazo.usercenter.data.repository;

import dagger.internal.Factory;

public final class UserTeamMemberRepository_Factory implements Factory<UserTeamMemberRepository> {
  @Override
  public UserTeamMemberRepository get() {
    return newInstance();
  }

  public static UserTeamMemberRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserTeamMemberRepository newInstance() {
    return new UserTeamMemberRepository();
  }

  /**
   * This holder is loaded on first use of create(), so the single factory is built lazily and
   * safely across threads.
   */
  private static final class InstanceHolder {
    private static final UserTeamMemberRepository_Factory INSTANCE = new UserTeamMemberRepository_Factory();
  }
}

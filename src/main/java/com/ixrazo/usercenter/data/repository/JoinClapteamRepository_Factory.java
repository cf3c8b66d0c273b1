/*
 * Creates JoinClapteamRepository objects for Dagger using the no-argument constructor. There is
 * one shared factory object, and each get() or newInstance() call yields a new repository.
 */
package com.ixrazo.usercenter.data.repository;

import dagger.internal.Factory;

public final class JoinClapteamRepository_Factory implements Factory<JoinClapteamRepository> {
  @Override
  public JoinClapteamRepository get() {
    return newInstance();
  }

  public static JoinClapteamRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static JoinClapteamRepository newInstance() {
    return new JoinClapteamRepository();
  }

  /**
   * Holding the instance in a nested class delays its creation until create() is first called,
   * with thread safety from class initialisation.
   */
  private static final class InstanceHolder {
    private static final JoinClapteamRepository_Factory INSTANCE = new JoinClapteamRepository_Factory();
  }
}

/*
 * A Dagger factory for UpLoadVideoInfoRepository. It needs no dependencies, so a single shared
 * INSTANCE is enough.
 */
package com.ixrazo.usercenter.data.repository;

import dagger.internal.Factory;

public final class UpLoadVideoInfoRepository_Factory implements Factory<UpLoadVideoInfoRepository> {
  private static final UpLoadVideoInfoRepository_Factory INSTANCE = new UpLoadVideoInfoRepository_Factory();

  public static UpLoadVideoInfoRepository_Factory create() {
    return INSTANCE;
  }

  public static UpLoadVideoInfoRepository newInstance() {
    return new UpLoadVideoInfoRepository();
  }

  /**
   * Builds a new repository on each call through newInstance and keeps no reference to it.
   */
  @Override
  public UpLoadVideoInfoRepository get() {
    return newInstance();
  }
}

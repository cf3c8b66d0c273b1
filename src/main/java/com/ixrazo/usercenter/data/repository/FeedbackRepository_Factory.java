/*
 * Creates FeedbackRepository objects with the no-argument constructor. create() always hands back
 * one shared factory, while get() builds a fresh repository on each call.
 */
package com.ixrazo.usercenter.data.repository;

import dagger.internal.Factory;

public final class FeedbackRepository_Factory implements Factory<FeedbackRepository> {
  @Override
  public FeedbackRepository get() {
    return newInstance();
  }

  public static FeedbackRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FeedbackRepository newInstance() {
    return new FeedbackRepository();
  }

  /**
   * JVM class initialisation creates INSTANCE once, the first time create() touches this holder.
   */
  private static final class InstanceHolder {
    private static final FeedbackRepository_Factory INSTANCE = new FeedbackRepository_Factory();
  }
}

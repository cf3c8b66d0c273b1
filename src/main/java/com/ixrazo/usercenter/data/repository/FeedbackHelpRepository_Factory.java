/*
 * Creates FeedbackHelpRepository objects for Dagger through the no-argument constructor. The
 * factory is one shared object, but each get() or newInstance() call returns a new repository.
 */
package com.ixrazo.usercenter.data.repository;

import dagger.internal.Factory;

public final class FeedbackHelpRepository_Factory implements Factory<FeedbackHelpRepository> {
  @Override
  public FeedbackHelpRepository get() {
    return newInstance();
  }

  public static FeedbackHelpRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FeedbackHelpRepository newInstance() {
    return new FeedbackHelpRepository();
  }

  /**
   * The holder class is initialised on first use of create(), which gives lazy, thread-safe
   * creation of the shared factory.
   */
  private static final class InstanceHolder {
    private static final FeedbackHelpRepository_Factory INSTANCE = new FeedbackHelpRepository_Factory();
  }
}

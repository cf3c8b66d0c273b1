/*
 * Dagger factory for JamBoreeRepository; create always returns the single stateless INSTANCE, and
 * get builds a new repository through newInstance on every call.
 */
package com.ixrazo.welfarecenter.data.repository;

import dagger.internal.Factory;

public final class JamBoreeRepository_Factory implements Factory<JamBoreeRepository> {
  private static final JamBoreeRepository_Factory INSTANCE = new JamBoreeRepository_Factory();

  public static JamBoreeRepository_Factory create() {
    return INSTANCE;
  }

  public static JamBoreeRepository newInstance() {
    return new JamBoreeRepository();
  }

  @Override
  public JamBoreeRepository get() {
    return newInstance();
  }
}

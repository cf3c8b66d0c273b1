/*
 * Hands out AquariumRepository objects through one shared factory instance. Every get() builds a
 * new repository with the no-argument constructor, and nothing is cached.
 */
package com.ixrazo.challengecenter.data.repository;

import dagger.internal.Factory;

public final class AquariumRepository_Factory implements Factory<AquariumRepository> {
  private static final AquariumRepository_Factory INSTANCE = new AquariumRepository_Factory();

  public static AquariumRepository_Factory create() {
    return INSTANCE;
  }

  public static AquariumRepository newInstance() {
    return new AquariumRepository();
  }

  @Override
  public AquariumRepository get() {
    return newInstance();
  }
}

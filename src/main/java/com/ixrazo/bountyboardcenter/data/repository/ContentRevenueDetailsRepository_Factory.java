/*
 * Hands out ContentRevenueDetailsRepository objects for Dagger: create() returns a single static
 * factory, and both get() and newInstance() construct a new repository with no arguments on each
 * call.
 */
package com.ixrazo.bountyboardcenter.data.repository;

import dagger.internal.Factory;

public final class ContentRevenueDetailsRepository_Factory implements Factory<ContentRevenueDetailsRepository> {
  private static final ContentRevenueDetailsRepository_Factory INSTANCE = new ContentRevenueDetailsRepository_Factory();

  public static ContentRevenueDetailsRepository_Factory create() {
    return INSTANCE;
  }

  public static ContentRevenueDetailsRepository newInstance() {
    return new ContentRevenueDetailsRepository();
  }

  @Override
  public ContentRevenueDetailsRepository get() {
    return newInstance();
  }
}

/*
 * Supplies SystemMaintenanceRepository objects, which need no dependencies. create always returns
 * the single factory held in InstanceHolder, while get builds a new repository on each call.
 */
package com.ixrazo.webcenter.data.repository;

import dagger.internal.Factory;

public final class SystemMaintenanceRepository_Factory implements Factory<SystemMaintenanceRepository> {
  @Override
  public SystemMaintenanceRepository get() {
    return newInstance();
  }

  public static SystemMaintenanceRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SystemMaintenanceRepository newInstance() {
    return new SystemMaintenanceRepository();
  }

  /**
   * The holder defers creating the shared factory until create first reads INSTANCE, and class
   * initialisation makes that happen once.
   */
  private static final class InstanceHolder {
    private static final SystemMaintenanceRepository_Factory INSTANCE = new SystemMaintenanceRepository_Factory();
  }
}

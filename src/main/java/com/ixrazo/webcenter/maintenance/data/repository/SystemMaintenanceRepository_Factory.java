/*
 * Supplies SystemMaintenanceRepository objects to Dagger. The factory holds no state, so one
 * shared INSTANCE serves every create() call, while get() and newInstance() each build a new
 * repository.
 */
package com.ixrazo.webcenter.maintenance.data.repository;

import dagger.internal.Factory;

public final class SystemMaintenanceRepository_Factory implements Factory<SystemMaintenanceRepository> {
  private static final SystemMaintenanceRepository_Factory INSTANCE = new SystemMaintenanceRepository_Factory();

  @Override
  public SystemMaintenanceRepository get() {
    return newInstance();
  }

  public static SystemMaintenanceRepository_Factory create() {
    return INSTANCE;
  }

  public static SystemMaintenanceRepository newInstance() {
    return new SystemMaintenanceRepository();
  }
}

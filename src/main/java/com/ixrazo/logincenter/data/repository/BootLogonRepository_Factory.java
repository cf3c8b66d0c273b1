/*
 * Hands out BootLogonRepository objects for injection through one shared factory returned by
 * create(). Both get() and the static newInstance() construct a new repository on each call, so no
 * instance is reused.
 */
package com.ixrazo.logincenter.data.repository;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BootLogonRepository_Factory implements Factory<BootLogonRepository> {
  private static final BootLogonRepository_Factory INSTANCE = new BootLogonRepository_Factory();

  @Override
  public BootLogonRepository get() {
    return new BootLogonRepository();
  }

  public static BootLogonRepository_Factory create() {
    return INSTANCE;
  }

  public static BootLogonRepository newInstance() {
    return new BootLogonRepository();
  }
}

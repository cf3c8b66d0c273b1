/*
 * Supplies PerfectInfoRepository objects for injection. The single factory from create() holds no
 * state, and both get() and newInstance() return a newly constructed repository on every call.
 */
package com.ixrazo.logincenter.data.repository;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PerfectInfoRepository_Factory implements Factory<PerfectInfoRepository> {
  private static final PerfectInfoRepository_Factory INSTANCE = new PerfectInfoRepository_Factory();

  @Override
  public PerfectInfoRepository get() {
    return new PerfectInfoRepository();
  }

  public static PerfectInfoRepository_Factory create() {
    return INSTANCE;
  }

  public static PerfectInfoRepository newInstance() {
    return new PerfectInfoRepository();
  }
}

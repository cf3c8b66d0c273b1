/*
 * Sets a SystemMaintenanceActivity's presenter for Dagger. The injector stores a
 * SystemMaintenancePresenter provider, and each injectMembers call draws one presenter from it and
 * passes it to the base MVP activity's injector.
 */
package com.ixrazo.webcenter.maintenance;

import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity_MembersInjector;
import com.ixrazo.webcenter.maintenance.presenter.SystemMaintenancePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SystemMaintenanceActivity_MembersInjector implements MembersInjector<SystemMaintenanceActivity> {
  private final Provider<SystemMaintenancePresenter> mPresenterProvider;

  public SystemMaintenanceActivity_MembersInjector(
      Provider<SystemMaintenancePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SystemMaintenanceActivity> create(
      Provider<SystemMaintenancePresenter> mPresenterProvider) {
    return new SystemMaintenanceActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SystemMaintenanceActivity instance) {
    // A provider that builds new objects gives the activity a different presenter each time
    // injection runs.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}

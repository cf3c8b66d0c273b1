/*
 * Connects a RegistrationActivity to a RegistrationPresenter by taking one from the stored
 * provider and routing it through BaseMvpActivity_MembersInjector.injectMPresenter.
 */
package com.ixrazo.usercenter.ui.activity;

import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity_MembersInjector;
import com.ixrazo.usercenter.presenter.RegistrationPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegistrationActivity_MembersInjector implements MembersInjector<RegistrationActivity> {
  private final Provider<RegistrationPresenter> mPresenterProvider;

  public RegistrationActivity_MembersInjector(
      Provider<RegistrationPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RegistrationActivity> create(
      Provider<RegistrationPresenter> mPresenterProvider) {
    // Builds a new injector on each call, and several injectors may share the same provider.
    return new RegistrationActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RegistrationActivity instance) {
    // This can run only on an activity that already exists, so the presenter is not available
    // inside the activity's constructor.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}

/*
 * Supplies a PersonalCenterActivity with its PersonalCenterPresenter. The provider is stored at
 * construction and read inside injectMembers. The write itself is delegated to
 * BaseMvpActivity_MembersInjector.injectMPresenter, shared with other MVP activities.
 */
package com.ixrazo.usercenter.ui.activity;

import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity_MembersInjector;
import com.ixrazo.usercenter.presenter.PersonalCenterPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonalCenterActivity_MembersInjector implements MembersInjector<PersonalCenterActivity> {
  private final Provider<PersonalCenterPresenter> mPresenterProvider;

  public PersonalCenterActivity_MembersInjector(
      Provider<PersonalCenterPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PersonalCenterActivity> create(
      Provider<PersonalCenterPresenter> mPresenterProvider) {
    return new PersonalCenterActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PersonalCenterActivity instance) {
    // Every call takes a new value from the provider before delegating, so injecting the same
    // activity twice can replace its presenter.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}

/*
 * Builds a wired PersonalInfoPresenter. get() constructs the presenter, sets its lifecycle
 * provider and context through BasePresenter_MembersInjector, and sets mService through
 * PersonalInfoPresenter_MembersInjector. Each provider is asked once per get() call. The field
 * order matches the members injector, so both routes leave the presenter in the same state.
 */
package com.ixrazo.usercenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.usercenter.service.PersonalInfoService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PersonalInfoPresenter_Factory implements Factory<PersonalInfoPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<PersonalInfoService> mServiceProvider;

  public PersonalInfoPresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<PersonalInfoService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  @Override
  public PersonalInfoPresenter get() {
    // Only the no-argument constructor is used, so the constructor must not read any of the three
    // fields: they are still null until the calls below run.
    PersonalInfoPresenter instance = new PersonalInfoPresenter();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    PersonalInfoPresenter_MembersInjector.injectMService(instance, mServiceProvider.get());
    return instance;
  }

  public static PersonalInfoPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<PersonalInfoService> mServiceProvider) {
    return new PersonalInfoPresenter_Factory(lifecycleProvider, contextProvider, mServiceProvider);
  }

  /**
   * Returns a bare presenter with none of the three fields set; something else has to inject them
   * before it is used.
   */
  public static PersonalInfoPresenter newInstance() {
    return new PersonalInfoPresenter();
  }
}

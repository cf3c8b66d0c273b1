/*
 * Creates PersonalCenterPresenter instances: get calls the no-argument constructor through
 * newInstance. It then injects, in order, the lifecycle provider and context via
 * BasePresenter_MembersInjector, and the PersonalCenterService via
 * PersonalCenterPresenter_MembersInjector.injectMService. The three providers are set once in the
 * constructor or create and are read again on every get.
 */
package com.ixrazo.usercenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.usercenter.service.PersonalCenterService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PersonalCenterPresenter_Factory implements Factory<PersonalCenterPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<PersonalCenterService> mServiceProvider;

  public PersonalCenterPresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<PersonalCenterService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  public static PersonalCenterPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<PersonalCenterService> mServiceProvider) {
    return new PersonalCenterPresenter_Factory(lifecycleProvider, contextProvider, mServiceProvider);
  }

  /**
   * Public and static so callers can build a bare presenter without providers. The result has none
   * of its injected fields set until the injectors run.
   */
  public static PersonalCenterPresenter newInstance() {
    return new PersonalCenterPresenter();
  }

  @Override
  public PersonalCenterPresenter get() {
    PersonalCenterPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    PersonalCenterPresenter_MembersInjector.injectMService(instance, mServiceProvider.get());
    return instance;
  }
}

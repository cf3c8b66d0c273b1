/*
 * Supplies UserAddressPresenter instances. get() builds one with the no-argument constructor, then
 * injects the lifecycle provider and context through BasePresenter_MembersInjector and the
 * UserAddressService through UserAddressPresenter_MembersInjector. Each call creates a new
 * presenter and reads the three providers once apiece. The sequence matches
 * UserAddressPresenter_MembersInjector.injectMembers, so presenters from either route end up with
 * the same fields set.
 */
package com.ixrazo.usercenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.usercenter.service.UserAddressService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserAddressPresenter_Factory implements Factory<UserAddressPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserAddressService> mServiceProvider;

  public UserAddressPresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserAddressService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  @Override
  public UserAddressPresenter get() {
    // Injection happens only after this constructor returns, so the constructor sees every
    // injected field as null.
    UserAddressPresenter instance = new UserAddressPresenter();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    // The static setter from the members injector is reused here rather than writing mService
    // inline.
    UserAddressPresenter_MembersInjector.injectMService(instance, mServiceProvider.get());
    return instance;
  }

  public static UserAddressPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserAddressService> mServiceProvider) {
    return new UserAddressPresenter_Factory(lifecycleProvider, contextProvider, mServiceProvider);
  }

  /**
   * Builds the presenter without touching any provider, so none of its fields are set.
   */
  public static UserAddressPresenter newInstance() {
    return new UserAddressPresenter();
  }
}

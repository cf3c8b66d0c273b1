/*
 * Builds a VerificationCodeLoginPresenter for Dagger. get() creates it with the no-argument
 * constructor, then sets its lifecycle provider, context and service from the three stored
 * providers. The two base fields are written through BasePresenter_MembersInjector and the service
 * through VerificationCodeLoginPresenter_MembersInjector.injectMService, so the field order
 * matches that injector's injectMembers(). Each get() returns a new presenter.
 */
package com.ixrazo.logincenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.logincenter.service.VerificationCodeLoginService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VerificationCodeLoginPresenter_Factory implements Factory<VerificationCodeLoginPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<VerificationCodeLoginService> mServiceProvider;

  public VerificationCodeLoginPresenter_Factory(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider, Provider<VerificationCodeLoginService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  @Override
  public VerificationCodeLoginPresenter get() {
    // The constructor takes no dependencies; the three calls below fill the fields before the
    // presenter leaves this method.
    VerificationCodeLoginPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    VerificationCodeLoginPresenter_MembersInjector.injectMService(instance, mServiceProvider.get());
    return instance;
  }

  public static VerificationCodeLoginPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider,
      Provider<VerificationCodeLoginService> mServiceProvider) {
    return new VerificationCodeLoginPresenter_Factory(lifecycleProvider, contextProvider, mServiceProvider);
  }

  /**
   * Returns a bare presenter with none of its injected fields set.
   */
  public static VerificationCodeLoginPresenter newInstance() {
    return new VerificationCodeLoginPresenter();
  }
}

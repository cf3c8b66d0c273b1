/*
 * Creates LoginRegistrationPagePresenter instances with their dependencies filled in. get() calls
 * the no-argument constructor. It then injects the lifecycle provider and Context through
 * BasePresenter_MembersInjector and sets mService through
 * LoginRegistrationPagePresenter_MembersInjector.injectMService. create wraps the three providers
 * in a factory. newInstance returns a bare presenter.
 */
package com.ixrazo.logincenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.logincenter.service.LoginRegistrationPageService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginRegistrationPagePresenter_Factory
    implements Factory<LoginRegistrationPagePresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;
  private final Provider<Context> contextProvider;
  private final Provider<LoginRegistrationPageService> mServiceProvider;

  public LoginRegistrationPagePresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<LoginRegistrationPageService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  @Override
  public LoginRegistrationPagePresenter get() {
    // Construction comes before any injection, so none of the injected fields can be read in the
    // constructor.
    LoginRegistrationPagePresenter instance = new LoginRegistrationPagePresenter();
    // The lifecycle provider and Context belong to the base presenter and are set before the
    // page's own service.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    // Each get() call asks mServiceProvider for the service; whether that is a shared object
    // depends on how the binding is scoped.
    LoginRegistrationPagePresenter_MembersInjector.injectMService(instance, mServiceProvider.get());
    return instance;
  }

  public static LoginRegistrationPagePresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<LoginRegistrationPageService> mServiceProvider) {
    return new LoginRegistrationPagePresenter_Factory(
        lifecycleProvider, contextProvider, mServiceProvider);
  }

  /**
   * No members are injected, so the presenter's service, context and lifecycle provider are not
   * set by this call.
   */
  public static LoginRegistrationPagePresenter newInstance() {
    return new LoginRegistrationPagePresenter();
  }
}

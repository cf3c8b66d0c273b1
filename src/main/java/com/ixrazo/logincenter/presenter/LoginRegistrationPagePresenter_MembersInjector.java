/*
 * Injects the dependencies of an existing LoginRegistrationPagePresenter. It keeps providers for
 * the lifecycle provider, the Context and the LoginRegistrationPageService. injectMembers sets the
 * two base presenter fields through BasePresenter_MembersInjector, then assigns mService.
 * injectMService is the static setter that LoginRegistrationPagePresenter_Factory uses, so both
 * paths write the field the same way.
 */
package com.ixrazo.logincenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.logincenter.service.LoginRegistrationPageService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginRegistrationPagePresenter_MembersInjector
    implements MembersInjector<LoginRegistrationPagePresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;
  private final Provider<Context> contextProvider;
  private final Provider<LoginRegistrationPageService> mServiceProvider;

  public LoginRegistrationPagePresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<LoginRegistrationPageService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  @Override
  public void injectMembers(LoginRegistrationPagePresenter instance) {
    // The base presenter fields go in first, then the subclass field, matching the order in the
    // factory's get().
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    // Assigned directly, which requires mService to be accessible from this package.
    instance.mService = mServiceProvider.get();
  }

  public static MembersInjector<LoginRegistrationPagePresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<LoginRegistrationPageService> mServiceProvider) {
    return new LoginRegistrationPagePresenter_MembersInjector(
        lifecycleProvider, contextProvider, mServiceProvider);
  }

  /**
   * Sets only mService and accepts any value, including null.
   */
  public static void injectMService(
      LoginRegistrationPagePresenter instance,
      LoginRegistrationPageService mService) {
    instance.mService = mService;
  }
}

/*
 * Injects fields into a VerificationCodeBindPhonePresenter that already exists rather than
 * creating one. injectMembers() reads the lifecycle provider, context and service from the three
 * stored providers. It writes them in the same order as the presenter factory's get(), whose
 * service step calls the static injectMService here. Each injectMembers() call asks every provider
 * again, so injecting twice may replace the fields with new values.
 */
package com.ixrazo.logincenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.logincenter.service.VerificationCodeBindPhoneService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VerificationCodeBindPhonePresenter_MembersInjector implements MembersInjector<VerificationCodeBindPhonePresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<VerificationCodeBindPhoneService> mServiceProvider;

  public VerificationCodeBindPhonePresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider,
      Provider<VerificationCodeBindPhoneService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  public static MembersInjector<VerificationCodeBindPhonePresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider,
      Provider<VerificationCodeBindPhoneService> mServiceProvider) {
    return new VerificationCodeBindPhonePresenter_MembersInjector(lifecycleProvider, contextProvider, mServiceProvider);
  }

  @Override
  public void injectMembers(VerificationCodeBindPhonePresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectMService(instance, mServiceProvider.get());
  }

  /**
   * Writes the field directly, so mService must be visible from this package; a null service is
   * stored as given.
   */
  public static void injectMService(VerificationCodeBindPhonePresenter instance,
      VerificationCodeBindPhoneService mService) {
    instance.mService = mService;
  }
}

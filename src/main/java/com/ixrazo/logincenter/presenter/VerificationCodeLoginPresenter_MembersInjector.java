/*
 * Fills the fields of a VerificationCodeLoginPresenter that was created elsewhere. injectMembers()
 * pulls one value from each stored provider. It writes the lifecycle provider and context through
 * BasePresenter_MembersInjector, then the service through injectMService. The presenter factory's
 * get() uses the same static injectMService, so both paths set the service the same way.
 */
package com.ixrazo.logincenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.logincenter.service.VerificationCodeLoginService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VerificationCodeLoginPresenter_MembersInjector implements MembersInjector<VerificationCodeLoginPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<VerificationCodeLoginService> mServiceProvider;

  public VerificationCodeLoginPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider,
      Provider<VerificationCodeLoginService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  public static MembersInjector<VerificationCodeLoginPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider,
      Provider<VerificationCodeLoginService> mServiceProvider) {
    return new VerificationCodeLoginPresenter_MembersInjector(lifecycleProvider, contextProvider, mServiceProvider);
  }

  /**
   * Each call asks every provider again, so calling it twice on one presenter may swap in new
   * values.
   */
  @Override
  public void injectMembers(VerificationCodeLoginPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectMService(instance, mServiceProvider.get());
  }

  /**
   * Assigns the field directly, which needs mService to be reachable from this package; no null
   * check is made.
   */
  public static void injectMService(VerificationCodeLoginPresenter instance,
      VerificationCodeLoginService mService) {
    instance.mService = mService;
  }
}

/*
 * Sets dependencies on a WithdrawalProgressPresenter that was created elsewhere. injectMembers
 * queries the lifecycle provider, context and service providers once each. It assigns the first
 * two through BasePresenter_MembersInjector and the service through injectMService. The factory
 * for this presenter calls injectMService directly, so that static setter is the single place
 * where the service field gets written.
 */
package com.ixrazo.bountyboardcenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.bountyboardcenter.service.WithdrawalProgressService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WithdrawalProgressPresenter_MembersInjector implements MembersInjector<WithdrawalProgressPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<WithdrawalProgressService> mServiceProvider;

  public WithdrawalProgressPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<WithdrawalProgressService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  public static MembersInjector<WithdrawalProgressPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<WithdrawalProgressService> mServiceProvider) {
    return new WithdrawalProgressPresenter_MembersInjector(
        lifecycleProvider, contextProvider, mServiceProvider);
  }

  /**
   * The base-class fields are filled before the service. Each provider is read once for this
   * presenter.
   */
  @Override
  public void injectMembers(WithdrawalProgressPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectMService(instance, mServiceProvider.get());
  }

  /**
   * This writes the field directly, so mService cannot be private. Whatever the caller passes,
   * including null, is stored without a check.
   */
  public static void injectMService(
      WithdrawalProgressPresenter instance,
      WithdrawalProgressService mService) {
    instance.mService = mService;
  }
}

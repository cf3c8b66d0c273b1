/*
 * Injects the lifecycle provider, context and service into an existing
 * WithdrawalConfirmationPresenter. The constructor stores three providers. injectMembers pulls one
 * value from each and writes it through BasePresenter_MembersInjector for the base-class fields
 * and through injectMService for the service. WithdrawalConfirmationPresenter_Factory calls the
 * same setter, so the service field is assigned in one place whichever route created the
 * presenter.
 */
package com.ixrazo.bountyboardcenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.bountyboardcenter.service.WithdrawalConfirmationService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WithdrawalConfirmationPresenter_MembersInjector implements MembersInjector<WithdrawalConfirmationPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<WithdrawalConfirmationService> mServiceProvider;

  public WithdrawalConfirmationPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<WithdrawalConfirmationService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  public static MembersInjector<WithdrawalConfirmationPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<WithdrawalConfirmationService> mServiceProvider) {
    return new WithdrawalConfirmationPresenter_MembersInjector(
        lifecycleProvider, contextProvider, mServiceProvider);
  }

  /**
   * The order is lifecycle provider, then context, then service, with one get() per provider.
   */
  @Override
  public void injectMembers(WithdrawalConfirmationPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectMService(instance, mServiceProvider.get());
  }

  /**
   * This is a plain field assignment, so mService must stay visible to this package. A null
   * service is stored as given.
   */
  public static void injectMService(
      WithdrawalConfirmationPresenter instance,
      WithdrawalConfirmationService mService) {
    instance.mService = mService;
  }
}

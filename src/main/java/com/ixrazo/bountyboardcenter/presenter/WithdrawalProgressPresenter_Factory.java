/*
 * Creates WithdrawalProgressPresenter objects ready for use. get() calls newInstance, then sets
 * the lifecycle provider and context through BasePresenter_MembersInjector and the service through
 * WithdrawalProgressPresenter_MembersInjector.injectMService. The three providers are fixed at
 * construction and asked for fresh values on each get(), so presenters do not share state through
 * this class.
 */
package com.ixrazo.bountyboardcenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.bountyboardcenter.service.WithdrawalProgressService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WithdrawalProgressPresenter_Factory
    implements Factory<WithdrawalProgressPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<WithdrawalProgressService> mServiceProvider;

  public WithdrawalProgressPresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<WithdrawalProgressService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  /**
   * A new presenter is built on each call. Injection order matches
   * WithdrawalProgressPresenter_MembersInjector.injectMembers.
   */
  @Override
  public WithdrawalProgressPresenter get() {
    WithdrawalProgressPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    WithdrawalProgressPresenter_MembersInjector.injectMService(instance, mServiceProvider.get());
    return instance;
  }

  /**
   * This stores the providers only. Their values are fetched later, on each get().
   */
  public static WithdrawalProgressPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<WithdrawalProgressService> mServiceProvider) {
    return new WithdrawalProgressPresenter_Factory(
        lifecycleProvider, contextProvider, mServiceProvider);
  }

  /**
   * This can be used without providers, but the returned presenter has all three injected fields
   * unset.
   */
  public static WithdrawalProgressPresenter newInstance() {
    return new WithdrawalProgressPresenter();
  }
}

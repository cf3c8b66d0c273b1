/*
 * Sets the three injected fields of a UserRankingPresenter that already exists, under Dagger's
 * MembersInjector contract. Each field has its own javax.inject Provider, held from construction.
 * injectMembers takes one value from each Provider. It writes the two base-presenter fields
 * through BasePresenter_MembersInjector first and sets mService last. The static injectMService
 * can also be called on its own, so other code can set the service without building an injector.
 */
package com.ixrazo.usercenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.usercenter.service.UserRankingService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserRankingPresenter_MembersInjector implements MembersInjector<UserRankingPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserRankingService> mServiceProvider;

  public UserRankingPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserRankingService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  public static MembersInjector<UserRankingPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserRankingService> mServiceProvider) {
    return new UserRankingPresenter_MembersInjector(
        lifecycleProvider, contextProvider, mServiceProvider);
  }

  /**
   * Calls get() on every Provider again for each presenter it injects, so the binding decides
   * whether those values are shared or new. No value is checked for null.
   */
  @Override
  public void injectMembers(UserRankingPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectMService(instance, mServiceProvider.get());
  }

  /**
   * Writes the field directly, so mService must stay visible to this package. A second call
   * replaces the earlier service.
   */
  public static void injectMService(
      UserRankingPresenter instance, UserRankingService mService) {
    instance.mService = mService;
  }
}

/*
 * Supplies dependencies to a GameExchangePresenter that already exists, rather than building one.
 * injectMembers asks each stored provider once, passes the lifecycle provider and context to
 * BasePresenter_MembersInjector, and then sets mService itself. The static injectMService is the
 * shared assignment used by GameExchangePresenter_Factory.get(), so both routes write mService
 * identically.
 */
package com.ixrazo.challengecenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.challengecenter.service.GameExchangeService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GameExchangePresenter_MembersInjector
    implements MembersInjector<GameExchangePresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<GameExchangeService> mServiceProvider;

  public GameExchangePresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<GameExchangeService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  /**
   * Repeated calls on one presenter simply overwrite all three fields with whatever the providers
   * return at that moment.
   */
  @Override
  public void injectMembers(GameExchangePresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    // Assigning the field directly requires mService to be accessible within this package; making
    // it private would break this line and injectMService.
    instance.mService = mServiceProvider.get();
  }

  public static MembersInjector<GameExchangePresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<GameExchangeService> mServiceProvider) {
    return new GameExchangePresenter_MembersInjector(lifecycleProvider, contextProvider, mServiceProvider);
  }

  public static void injectMService(
      GameExchangePresenter instance, GameExchangeService mService) {
    instance.mService = mService;
  }
}

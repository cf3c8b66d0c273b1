/*
 * Injects dependencies into a GameListPresenter that already exists. injectMembers pulls the
 * lifecycle provider, context and GameListService from the three stored providers and assigns
 * them. The first two go through BasePresenter_MembersInjector, and the last is written directly
 * to the presenter's mService field. The static injectMService is also used by
 * GameListPresenter_Factory after it constructs a presenter.
 */
package com.ixrazo.challengecenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.challengecenter.service.GameListService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GameListPresenter_MembersInjector implements MembersInjector<GameListPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<GameListService> mServiceProvider;

  public GameListPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<GameListService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  public static MembersInjector<GameListPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<GameListService> mServiceProvider) {
    return new GameListPresenter_MembersInjector(lifecycleProvider, contextProvider, mServiceProvider);
  }

  @Override
  public void injectMembers(GameListPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectMService(instance, mServiceProvider.get());
  }

  public static void injectMService(GameListPresenter instance, GameListService mService) {
    // Direct field write, so mService must stay accessible from this package; a null argument is
    // stored without any check.
    instance.mService = mService;
  }
}

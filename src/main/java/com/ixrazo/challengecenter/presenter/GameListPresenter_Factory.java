/*
 * Builds GameListPresenter instances for injection. get first constructs the presenter with its
 * no-argument constructor. It then fills the lifecycle provider and context through the base
 * presenter's injector, and the service through GameListPresenter_MembersInjector, so the returned
 * object is fully wired. newInstance on its own leaves those fields unset.
 */
package com.ixrazo.challengecenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.challengecenter.service.GameListService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GameListPresenter_Factory implements Factory<GameListPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<GameListService> mServiceProvider;

  public GameListPresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<GameListService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  @Override
  public GameListPresenter get() {
    // Each call creates a separate presenter. The three providers are queried once per call, in
    // the order lifecycle, context, service, which matches injectMembers in
    // GameListPresenter_MembersInjector.
    GameListPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    GameListPresenter_MembersInjector.injectMService(instance, mServiceProvider.get());
    return instance;
  }

  public static GameListPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<GameListService> mServiceProvider) {
    return new GameListPresenter_Factory(lifecycleProvider, contextProvider, mServiceProvider);
  }

  public static GameListPresenter newInstance() {
    return new GameListPresenter();
  }
}

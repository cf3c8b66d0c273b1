/*
 * Builds GamePresenter objects for Dagger. Each get() makes a new presenter and then sets three
 * fields in turn: the lifecycle provider and context through BasePresenter_MembersInjector, and
 * the GameService through GamePresenter_MembersInjector.injectMService. The factory holds only the
 * three providers, so each presenter is filled from fresh provider calls.
 */
package com.ixrazo.challengecenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.challengecenter.service.GameService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GamePresenter_Factory implements Factory<GamePresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<GameService> mServiceProvider;

  public GamePresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<GameService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  /**
   * The base fields are set before the service. Every call makes one request to each provider, so
   * whether presenters share a GameService depends on that provider.
   */
  @Override
  public GamePresenter get() {
    GamePresenter instance = newInstance();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    GamePresenter_MembersInjector.injectMService(instance, mServiceProvider.get());
    return instance;
  }

  public static GamePresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<GameService> mServiceProvider) {
    return new GamePresenter_Factory(lifecycleProvider, contextProvider, mServiceProvider);
  }

  /**
   * No fields are set here; get() injects them immediately afterwards.
   */
  public static GamePresenter newInstance() {
    return new GamePresenter();
  }
}

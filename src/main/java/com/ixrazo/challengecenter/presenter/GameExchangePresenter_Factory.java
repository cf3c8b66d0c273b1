/*
 * Creates GameExchangePresenter objects for Dagger. A call to get() builds a new presenter with
 * the no-argument constructor, then sets its lifecycle provider and context through
 * BasePresenter_MembersInjector and its GameExchangeService through
 * GameExchangePresenter_MembersInjector.injectMService. The three providers are fixed at
 * construction, and the same factory can be asked for any number of presenters. Each presenter is
 * filled from new provider calls.
 */
package com.ixrazo.challengecenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.challengecenter.service.GameExchangeService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GameExchangePresenter_Factory implements Factory<GameExchangePresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<GameExchangeService> mServiceProvider;

  public GameExchangePresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<GameExchangeService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  /**
   * Fields are set in the order base lifecycle provider, base context, then service. Each provider
   * is called once per get(), so sharing of the service object between presenters is decided by
   * that provider.
   */
  @Override
  public GameExchangePresenter get() {
    GameExchangePresenter instance = newInstance();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    GameExchangePresenter_MembersInjector.injectMService(instance, mServiceProvider.get());
    return instance;
  }

  public static GameExchangePresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<GameExchangeService> mServiceProvider) {
    return new GameExchangePresenter_Factory(lifecycleProvider, contextProvider, mServiceProvider);
  }

  /**
   * The presenter returned here has had nothing injected by this class yet; get() supplies the
   * fields afterwards.
   */
  public static GameExchangePresenter newInstance() {
    return new GameExchangePresenter();
  }
}

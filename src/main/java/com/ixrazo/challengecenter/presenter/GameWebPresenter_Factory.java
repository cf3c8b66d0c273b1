/*
 * Creates GameWebPresenter objects ready for use: get calls newInstance, then sets the lifecycle
 * provider and context via the base presenter's injector. It then sets the GameWebService via
 * GameWebPresenter_MembersInjector.injectMService. newInstance on its own returns a presenter with
 * none of these fields set.
 */
package com.ixrazo.challengecenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.challengecenter.service.GameWebService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GameWebPresenter_Factory implements Factory<GameWebPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<GameWebService> mServiceProvider;

  public GameWebPresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<GameWebService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  @Override
  public GameWebPresenter get() {
    // A new presenter is made per call; no instance is cached, and each provider's get runs once
    // for it.
    GameWebPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    // Reuses the injector's static setter, so any change to how mService is assigned applies to
    // both the factory path and the members-injection path.
    GameWebPresenter_MembersInjector.injectMService(instance, mServiceProvider.get());
    return instance;
  }

  public static GameWebPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<GameWebService> mServiceProvider) {
    return new GameWebPresenter_Factory(lifecycleProvider, contextProvider, mServiceProvider);
  }

  public static GameWebPresenter newInstance() {
    return new GameWebPresenter();
  }
}

/*
 * Injects the fields of a GamePresenter that has already been constructed. injectMembers requests
 * one value from each stored provider. It sets the lifecycle provider and context through
 * BasePresenter_MembersInjector and then writes mService. The static injectMService is the same
 * assignment that GamePresenter_Factory.get() calls, so creation and later injection set the
 * service identically.
 */
package com.ixrazo.challengecenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.challengecenter.service.GameService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GamePresenter_MembersInjector
    implements MembersInjector<GamePresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<GameService> mServiceProvider;

  public GamePresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<GameService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  /**
   * Nothing stops a second call; it overwrites every field with new results from the providers.
   */
  @Override
  public void injectMembers(GamePresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    // This line depends on mService being visible to other classes in this package, as
    // injectMService does.
    instance.mService = mServiceProvider.get();
  }

  public static MembersInjector<GamePresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<GameService> mServiceProvider) {
    return new GamePresenter_MembersInjector(lifecycleProvider, contextProvider, mServiceProvider);
  }

  public static void injectMService(
      GamePresenter instance, GameService mService) {
    instance.mService = mService;
  }
}

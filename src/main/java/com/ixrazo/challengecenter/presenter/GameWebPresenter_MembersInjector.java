/*
 * Fills the dependencies of a GameWebPresenter that was constructed elsewhere. The three providers
 * are captured at construction. Each injectMembers call asks every one of them for a value,
 * assigns the lifecycle provider and context through BasePresenter_MembersInjector, then assigns
 * the GameWebService through injectMService. Calling injectMembers twice on one presenter
 * overwrites the earlier values.
 */
package com.ixrazo.challengecenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.challengecenter.service.GameWebService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GameWebPresenter_MembersInjector implements MembersInjector<GameWebPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<GameWebService> mServiceProvider;

  public GameWebPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<GameWebService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  /**
   * Returns the interface type, so callers see only MembersInjector and not this concrete class.
   */
  public static MembersInjector<GameWebPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<GameWebService> mServiceProvider) {
    return new GameWebPresenter_MembersInjector(lifecycleProvider, contextProvider, mServiceProvider);
  }

  @Override
  public void injectMembers(GameWebPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectMService(instance, mServiceProvider.get());
  }

  public static void injectMService(GameWebPresenter instance, GameWebService mService) {
    // Plain assignment with no null check; this same method is called from
    // GameWebPresenter_Factory.get.
    instance.mService = mService;
  }
}

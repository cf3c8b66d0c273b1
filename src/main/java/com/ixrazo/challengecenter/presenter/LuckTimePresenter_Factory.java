/*
 * Makes LuckTimePresenter objects for Dagger. Each get() call creates a presenter with the
 * no-argument constructor, then assigns its lifecycle provider and context through
 * BasePresenter_MembersInjector and its LuckTimeService through
 * LuckTimePresenter_MembersInjector.injectMService. The field writes live in the injector classes,
 * so this factory only controls when the presenter is created and the order in which fields are
 * set.
 */
package com.ixrazo.challengecenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.challengecenter.service.LuckTimeService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LuckTimePresenter_Factory implements Factory<LuckTimePresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<LuckTimeService> mServiceProvider;

  public LuckTimePresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<LuckTimeService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  /**
   * The order is lifecycle provider, context, service, with one request per provider per call;
   * whether the service object is shared between presenters is decided by its provider.
   */
  @Override
  public LuckTimePresenter get() {
    LuckTimePresenter instance = newInstance();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    LuckTimePresenter_MembersInjector.injectMService(instance, mServiceProvider.get());
    return instance;
  }

  public static LuckTimePresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<LuckTimeService> mServiceProvider) {
    return new LuckTimePresenter_Factory(lifecycleProvider, contextProvider, mServiceProvider);
  }

  /**
   * Returns a presenter that has received no injected fields from this class; get() fills them in
   * next.
   */
  public static LuckTimePresenter newInstance() {
    return new LuckTimePresenter();
  }
}

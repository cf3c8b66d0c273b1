/*
 * Creates a CardListPresenter per get call and wires it: the no-argument constructor runs first,
 * then BasePresenter_MembersInjector sets the lifecycle provider and context, and
 * CardListPresenter_MembersInjector.injectMService sets mService. Providers are read only in get,
 * each once per call.
 */
package com.ixrazo.welfarecenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.welfarecenter.service.CardListService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardListPresenter_Factory implements Factory<CardListPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CardListService> mServiceProvider;

  public CardListPresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<CardListService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  public static CardListPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<CardListService> mServiceProvider) {
    return new CardListPresenter_Factory(lifecycleProvider, contextProvider, mServiceProvider);
  }

  /**
   * Skips all injection, so the returned presenter has its lifecycle provider, context and
   * mService unset.
   */
  public static CardListPresenter newInstance() {
    return new CardListPresenter();
  }

  @Override
  public CardListPresenter get() {
    // No caching: two get calls give two presenters.
    CardListPresenter instance = new CardListPresenter();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    // Service goes in last, after the base fields, matching injectMembers.
    CardListPresenter_MembersInjector.injectMService(instance, mServiceProvider.get());
    return instance;
  }
}

/*
 * Builds a fully wired CardDetailsPresenter on each get: it constructs the presenter with its
 * no-argument constructor, then sets the base lifecycle provider and context through
 * BasePresenter_MembersInjector and the mService field through
 * CardDetailsPresenter_MembersInjector. The three providers are only read inside get, once each
 * per call.
 */
package com.ixrazo.welfarecenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.welfarecenter.service.CardDetailsService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardDetailsPresenter_Factory implements Factory<CardDetailsPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CardDetailsService> mServiceProvider;

  public CardDetailsPresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<CardDetailsService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  public static CardDetailsPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<CardDetailsService> mServiceProvider) {
    return new CardDetailsPresenter_Factory(lifecycleProvider, contextProvider, mServiceProvider);
  }

  /**
   * Returns a bare presenter; its lifecycle provider, context and mService stay unset until
   * something injects them.
   */
  public static CardDetailsPresenter newInstance() {
    return new CardDetailsPresenter();
  }

  @Override
  public CardDetailsPresenter get() {
    // Every call creates a separate presenter; nothing is cached here.
    CardDetailsPresenter instance = new CardDetailsPresenter();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    // Set after the base-class fields, the same order injectMembers uses.
    CardDetailsPresenter_MembersInjector.injectMService(instance, mServiceProvider.get());
    return instance;
  }
}

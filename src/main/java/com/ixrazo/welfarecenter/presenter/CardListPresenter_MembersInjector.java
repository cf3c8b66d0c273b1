/*
 * Injects the fields of an existing CardListPresenter: injectMembers takes one value from each
 * provider and sets the lifecycle provider and context via BasePresenter_MembersInjector, then
 * mService via injectMService. CardListPresenter_Factory calls the same static injectMService, so
 * presenters built by it and presenters injected here get mService the same way.
 */
package com.ixrazo.welfarecenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.welfarecenter.service.CardListService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CardListPresenter_MembersInjector implements MembersInjector<CardListPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CardListService> mServiceProvider;

  public CardListPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<CardListService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  public static MembersInjector<CardListPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<CardListService> mServiceProvider) {
    return new CardListPresenter_MembersInjector(
        lifecycleProvider, contextProvider, mServiceProvider);
  }

  /**
   * Calling it twice re-reads every provider and replaces the earlier values.
   */
  @Override
  public void injectMembers(CardListPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectMService(instance, mServiceProvider.get());
  }

  /**
   * A direct field write with no null check; mService has to remain visible within this package.
   */
  public static void injectMService(CardListPresenter instance, CardListService mService) {
    instance.mService = mService;
  }
}

/*
 * Fills the injectable fields of an already constructed CardDetailsPresenter: injectMembers reads
 * each of the three providers once and writes the lifecycle provider and context through
 * BasePresenter_MembersInjector, then mService through injectMService. The static injectMService
 * is also what CardDetailsPresenter_Factory calls after building a presenter, so both paths set
 * mService the same way.
 */
package com.ixrazo.welfarecenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.welfarecenter.service.CardDetailsService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CardDetailsPresenter_MembersInjector
    implements MembersInjector<CardDetailsPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CardDetailsService> mServiceProvider;

  public CardDetailsPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<CardDetailsService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  public static MembersInjector<CardDetailsPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<CardDetailsService> mServiceProvider) {
    return new CardDetailsPresenter_MembersInjector(
        lifecycleProvider, contextProvider, mServiceProvider);
  }

  /**
   * Each call re-reads the providers and overwrites fields already set on the instance.
   */
  @Override
  public void injectMembers(CardDetailsPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectMService(instance, mServiceProvider.get());
  }

  /**
   * Writes the field directly with no null check, so mService must stay visible to this package.
   */
  public static void injectMService(CardDetailsPresenter instance, CardDetailsService mService) {
    instance.mService = mService;
  }
}

/*
 * Injects dependencies into a ContentRevenueDetailsPresenter created elsewhere. injectMembers
 * delegates the lifecycle provider and context to the base presenter's injector, then sets
 * mService through the static injectMService, which ContentRevenueDetailsPresenter_Factory reuses
 * for its own instances.
 */
package com.ixrazo.bountyboardcenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.bountyboardcenter.service.ContentRevenueDetailsService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContentRevenueDetailsPresenter_MembersInjector
    implements MembersInjector<ContentRevenueDetailsPresenter> {
  /**
   * Providers are stored unresolved; their get() is only called inside injectMembers.
   */
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ContentRevenueDetailsService> mServiceProvider;

  public ContentRevenueDetailsPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<ContentRevenueDetailsService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  /**
   * Each call pulls new values from all three Providers, so reinjecting one presenter replaces
   * every field it set earlier.
   */
  @Override
  public void injectMembers(ContentRevenueDetailsPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectMService(instance, mServiceProvider.get());
  }

  public static MembersInjector<ContentRevenueDetailsPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<ContentRevenueDetailsService> mServiceProvider) {
    return new ContentRevenueDetailsPresenter_MembersInjector(
        lifecycleProvider, contextProvider, mServiceProvider);
  }

  /**
   * Plain field assignment with no checks; because it writes instance.mService directly, that
   * field cannot be private to ContentRevenueDetailsPresenter.
   */
  public static void injectMService(ContentRevenueDetailsPresenter instance,
      ContentRevenueDetailsService mService) {
    instance.mService = mService;
  }
}

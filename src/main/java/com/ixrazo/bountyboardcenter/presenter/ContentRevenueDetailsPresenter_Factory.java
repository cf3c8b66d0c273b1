/*
 * Produces fully wired ContentRevenueDetailsPresenter objects. Each get() call constructs a new
 * presenter with newInstance, then sets the base presenter's lifecycle provider and context and
 * the presenter's ContentRevenueDetailsService. It asks the stored Providers for each value at
 * that time, and the service assignment goes through
 * ContentRevenueDetailsPresenter_MembersInjector.
 */
package com.ixrazo.bountyboardcenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.bountyboardcenter.service.ContentRevenueDetailsService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContentRevenueDetailsPresenter_Factory
    implements Factory<ContentRevenueDetailsPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  /**
   * Kept as a Provider so the service is only requested when a presenter is actually built, not
   * when this factory is created.
   */
  private final Provider<ContentRevenueDetailsService> mServiceProvider;

  public ContentRevenueDetailsPresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<ContentRevenueDetailsService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  @Override
  public ContentRevenueDetailsPresenter get() {
    ContentRevenueDetailsPresenter instance = ContentRevenueDetailsPresenter_Factory.newInstance();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    ContentRevenueDetailsPresenter_MembersInjector.injectMService(instance, mServiceProvider.get());
    return instance;
  }

  /**
   * Static entry point that just wraps the three Providers; nothing is requested from them until
   * get() runs.
   */
  public static ContentRevenueDetailsPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<ContentRevenueDetailsService> mServiceProvider) {
    return new ContentRevenueDetailsPresenter_Factory(
        lifecycleProvider, contextProvider, mServiceProvider);
  }

  public static ContentRevenueDetailsPresenter newInstance() {
    return new ContentRevenueDetailsPresenter();
  }
}

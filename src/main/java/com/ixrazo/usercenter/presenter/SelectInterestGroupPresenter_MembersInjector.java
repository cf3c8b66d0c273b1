/*
 * Injects dependencies into an existing SelectInterestGroupPresenter. The three providers are kept
 * from construction. injectMembers calls each provider once, setting the two base-presenter fields
 * through BasePresenter_MembersInjector and then mService. SelectInterestGroupPresenter_Factory
 * calls the static injectMService too, so the factory and this injector rely on the same field
 * write.
 */
package com.ixrazo.usercenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.usercenter.service.SelectInterestGroupService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectInterestGroupPresenter_MembersInjector
    implements MembersInjector<SelectInterestGroupPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<SelectInterestGroupService> mServiceProvider;

  public SelectInterestGroupPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<SelectInterestGroupService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  @Override
  public void injectMembers(SelectInterestGroupPresenter instance) {
    // The lifecycle provider and context are set before mService, matching the order in
    // SelectInterestGroupPresenter_Factory.get().
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectMService(instance, mServiceProvider.get());
  }

  /**
   * A new injector is returned on each call; it holds the given providers but does not call them
   * until injectMembers runs.
   */
  public static MembersInjector<SelectInterestGroupPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<SelectInterestGroupService> mServiceProvider) {
    return new SelectInterestGroupPresenter_MembersInjector(
        lifecycleProvider, contextProvider, mServiceProvider);
  }

  public static void injectMService(
      SelectInterestGroupPresenter instance, SelectInterestGroupService mService) {
    // The value passed in is stored as is, with no null check, so a provider that returns null
    // leaves mService null.
    instance.mService = mService;
  }
}

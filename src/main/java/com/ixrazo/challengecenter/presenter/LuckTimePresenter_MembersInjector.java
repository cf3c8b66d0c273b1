/*
 * Fills the injectable fields of a LuckTimePresenter that already exists. injectMembers takes one
 * value from each of the three stored providers. It hands the lifecycle provider and context to
 * BasePresenter_MembersInjector and then assigns mService directly. The static injectMService
 * performs that same assignment for LuckTimePresenter_Factory.get(), so both paths set the service
 * the same way.
 */
package com.ixrazo.challengecenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.challengecenter.service.LuckTimeService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LuckTimePresenter_MembersInjector
    implements MembersInjector<LuckTimePresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<LuckTimeService> mServiceProvider;

  public LuckTimePresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<LuckTimeService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  /**
   * Calling this again on the same presenter replaces all three fields, because values already
   * present are not checked.
   */
  @Override
  public void injectMembers(LuckTimePresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    // The direct write needs mService to be accessible within this package; making it private
    // would break this line and injectMService.
    instance.mService = mServiceProvider.get();
  }

  public static MembersInjector<LuckTimePresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<LuckTimeService> mServiceProvider) {
    return new LuckTimePresenter_MembersInjector(lifecycleProvider, contextProvider, mServiceProvider);
  }

  public static void injectMService(
      LuckTimePresenter instance, LuckTimeService mService) {
    instance.mService = mService;
  }
}

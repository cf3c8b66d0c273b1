/*
 * Fills the injectable fields of an AquariumPresenter that already exists, instead of creating
 * one. injectMembers takes one value from each stored provider and writes them in a fixed order:
 * the lifecycle provider and context go through BasePresenter_MembersInjector, then mService is
 * assigned directly. The static injectMService is the setter that AquariumPresenter_Factory.get()
 * calls, so both paths assign mService the same way.
 */
package com.ixrazo.challengecenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.challengecenter.service.AquariumService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AquariumPresenter_MembersInjector
    implements MembersInjector<AquariumPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AquariumService> mServiceProvider;

  public AquariumPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<AquariumService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  /**
   * Calling this twice on one presenter overwrites all three fields with fresh provider results,
   * because no check is made for values already present.
   */
  @Override
  public void injectMembers(AquariumPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    // This direct assignment needs mService to be visible within this package; making that field
    // private would break this line and injectMService.
    instance.mService = mServiceProvider.get();
  }

  public static MembersInjector<AquariumPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<AquariumService> mServiceProvider) {
    return new AquariumPresenter_MembersInjector(lifecycleProvider, contextProvider, mServiceProvider);
  }

  public static void injectMService(
      AquariumPresenter instance, AquariumService mService) {
    instance.mService = mService;
  }
}

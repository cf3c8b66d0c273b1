/*
 * Injects into an already constructed UserSettingPresenter. injectMembers resolves the lifecycle
 * provider, context and service from the providers fixed in the constructor, in that order,
 * assigning the base fields before the service. The static injectMService lets the factory perform
 * the same service assignment.
 */
package com.ixrazo.usercenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.usercenter.service.UserSettingService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserSettingPresenter_MembersInjector
    implements MembersInjector<UserSettingPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserSettingService> mServiceProvider;

  public UserSettingPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserSettingService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  /**
   * Produces an injector bound to the providers; they are not read yet.
   */
  public static MembersInjector<UserSettingPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserSettingService> mServiceProvider) {
    return new UserSettingPresenter_MembersInjector(
        lifecycleProvider, contextProvider, mServiceProvider);
  }

  @Override
  public void injectMembers(UserSettingPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectMService(instance, mServiceProvider.get());
  }

  /**
   * Plain field assignment with no null check, and it relies on mService being visible outside its
   * class within this package.
   */
  public static void injectMService(
      UserSettingPresenter instance, UserSettingService mService) {
    instance.mService = mService;
  }
}

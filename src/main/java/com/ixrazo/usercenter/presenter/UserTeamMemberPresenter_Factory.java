/*
 * Builds a new UserTeamMemberPresenter and fills its fields, as Dagger's Factory contract
 * requires. The presenter comes from its no-argument constructor in newInstance. get() then sets
 * the lifecycle provider and context through BasePresenter_MembersInjector, and sets mService
 * through the static setter of UserTeamMemberPresenter_MembersInjector, so the field writes are
 * not repeated here. The three Providers are fixed at construction and each is asked for a value
 * once per get() call.
 */
package com.ixrazo.usercenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.usercenter.service.UserTeamMemberService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserTeamMemberPresenter_Factory implements Factory<UserTeamMemberPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserTeamMemberService> mServiceProvider;

  public UserTeamMemberPresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserTeamMemberService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  /**
   * Each call returns a separate presenter. Fields are set only after the constructor returns, so
   * the constructor cannot see any injected value.
   */
  @Override
  public UserTeamMemberPresenter get() {
    UserTeamMemberPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    UserTeamMemberPresenter_MembersInjector.injectMService(instance, mServiceProvider.get());
    return instance;
  }

  public static UserTeamMemberPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserTeamMemberService> mServiceProvider) {
    return new UserTeamMemberPresenter_Factory(
        lifecycleProvider, contextProvider, mServiceProvider);
  }

  public static UserTeamMemberPresenter newInstance() {
    return new UserTeamMemberPresenter();
  }
}

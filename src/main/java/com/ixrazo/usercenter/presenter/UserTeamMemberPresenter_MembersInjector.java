/*
 * Injects the lifecycle provider, context and service into a UserTeamMemberPresenter created
 * elsewhere, following Dagger's MembersInjector contract. The constructor or create() stores one
 * Provider per field. injectMembers reads a value from each Provider, writes the two
 * base-presenter fields through BasePresenter_MembersInjector, and then assigns mService.
 * UserTeamMemberPresenter_Factory calls the static injectMService directly, so any change to how
 * mService is set affects both paths.
 */
package com.ixrazo.usercenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.usercenter.service.UserTeamMemberService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserTeamMemberPresenter_MembersInjector implements MembersInjector<UserTeamMemberPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserTeamMemberService> mServiceProvider;

  public UserTeamMemberPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserTeamMemberService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  public static MembersInjector<UserTeamMemberPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserTeamMemberService> mServiceProvider) {
    return new UserTeamMemberPresenter_MembersInjector(
        lifecycleProvider, contextProvider, mServiceProvider);
  }

  @Override
  public void injectMembers(UserTeamMemberPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectMService(instance, mServiceProvider.get());
  }

  /**
   * Writes the field directly, so mService must stay visible to this package. A null service is
   * stored as given, and a second call replaces the earlier value.
   */
  public static void injectMService(
      UserTeamMemberPresenter instance, UserTeamMemberService mService) {
    instance.mService = mService;
  }
}

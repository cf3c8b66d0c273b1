/*
 * Fills the injectable fields of a PersonalInfoPresenter that already exists. injectMembers reads
 * each of its three providers once and assigns the lifecycle provider, then the context, then
 * mService, the same order the factory uses. PersonalInfoPresenter_Factory also calls the static
 * injectMService, so changing how mService is set here changes both paths.
 */
package com.ixrazo.usercenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.usercenter.service.PersonalInfoService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonalInfoPresenter_MembersInjector
    implements MembersInjector<PersonalInfoPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<PersonalInfoService> mServiceProvider;

  public PersonalInfoPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<PersonalInfoService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  @Override
  public void injectMembers(PersonalInfoPresenter instance) {
    // The base presenter fields go first, through the shared BasePresenter_MembersInjector
    // helpers, ahead of the subclass field.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectMService(instance, mServiceProvider.get());
  }

  /**
   * The result is typed as MembersInjector, so callers see only injectMembers and not the stored
   * providers.
   */
  public static MembersInjector<PersonalInfoPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<PersonalInfoService> mServiceProvider) {
    return new PersonalInfoPresenter_MembersInjector(
        lifecycleProvider, contextProvider, mServiceProvider);
  }

  public static void injectMService(
      PersonalInfoPresenter instance, PersonalInfoService mService) {
    // This is a direct field write, so the presenter's mService must stay non-private and
    // reachable from this package.
    instance.mService = mService;
  }
}

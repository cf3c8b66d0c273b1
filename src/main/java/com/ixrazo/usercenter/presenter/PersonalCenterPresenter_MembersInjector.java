/*
 * Injects fields into an existing PersonalCenterPresenter, which suits instances the factory did
 * not build. injectMembers reads each of the three providers once per call and writes the two
 * base-class fields before mService, the same order the factory uses. The static injectMService is
 * shared with PersonalCenterPresenter_Factory, which calls it directly rather than through an
 * instance of this class.
 */
package com.ixrazo.usercenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.usercenter.service.PersonalCenterService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonalCenterPresenter_MembersInjector implements MembersInjector<PersonalCenterPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<PersonalCenterService> mServiceProvider;

  public PersonalCenterPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<PersonalCenterService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  public static MembersInjector<PersonalCenterPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<PersonalCenterService> mServiceProvider) {
    return new PersonalCenterPresenter_MembersInjector(lifecycleProvider, contextProvider, mServiceProvider);
  }

  /**
   * Calling this twice on the same presenter asks the providers again and overwrites the earlier
   * values.
   */
  @Override
  public void injectMembers(PersonalCenterPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectMService(instance, mServiceProvider.get());
  }

  public static void injectMService(
      PersonalCenterPresenter instance, PersonalCenterService mService) {
    instance.mService = mService;
  }
}

/*
 * Builds a fully wired VerificationCodeBindPhonePresenter for Dagger. get() creates the presenter
 * through its no-argument constructor, then fills its fields from the three stored providers. The
 * lifecycle provider and context go through BasePresenter_MembersInjector, and the service goes
 * through this presenter's own members injector. Each get() call makes a new presenter and asks
 * every provider again.
 */
package com.ixrazo.logincenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.logincenter.service.VerificationCodeBindPhoneService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VerificationCodeBindPhonePresenter_Factory implements Factory<VerificationCodeBindPhonePresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<VerificationCodeBindPhoneService> mServiceProvider;

  public VerificationCodeBindPhonePresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider,
      Provider<VerificationCodeBindPhoneService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  @Override
  public VerificationCodeBindPhonePresenter get() {
    VerificationCodeBindPhonePresenter instance = newInstance();
    // Base-class fields are set first, then the service field, and the presenter is returned only
    // once all three are in place.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    VerificationCodeBindPhonePresenter_MembersInjector.injectMService(instance, mServiceProvider.get());
    return instance;
  }

  public static VerificationCodeBindPhonePresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider,
      Provider<VerificationCodeBindPhoneService> mServiceProvider) {
    return new VerificationCodeBindPhonePresenter_Factory(lifecycleProvider, contextProvider, mServiceProvider);
  }

  /**
   * A presenter from this method alone has no injected fields, so get() fills them right after.
   */
  public static VerificationCodeBindPhonePresenter newInstance() {
    return new VerificationCodeBindPhonePresenter();
  }
}

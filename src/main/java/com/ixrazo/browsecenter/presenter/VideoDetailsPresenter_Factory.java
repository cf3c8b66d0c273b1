/*
 * Creates a VideoDetailsPresenter for each get() call and fills it in a fixed order. The lifecycle
 * provider and context are set first through BasePresenter_MembersInjector, and then the
 * VideoDetailsService is set through VideoDetailsPresenter_MembersInjector. The three providers
 * are fixed when the factory is built, either by the constructor or by create().
 */
package com.ixrazo.browsecenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.browsecenter.service.VideoDetailsService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoDetailsPresenter_Factory implements Factory<VideoDetailsPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  /**
   * Source of the service stored in the presenter's mService field.
   */
  private final Provider<VideoDetailsService> mServiceProvider;

  public VideoDetailsPresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<VideoDetailsService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  @Override
  public VideoDetailsPresenter get() {
    // The no-argument constructor runs before any field is set, so it cannot rely on the injected
    // lifecycle provider, context or service.
    VideoDetailsPresenter instance = new VideoDetailsPresenter();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    // Shares the static setter with the injector class, so there is only one place where mService
    // is written.
    VideoDetailsPresenter_MembersInjector.injectMService(instance, mServiceProvider.get());
    return instance;
  }

  public static VideoDetailsPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<VideoDetailsService> mServiceProvider) {
    return new VideoDetailsPresenter_Factory(lifecycleProvider, contextProvider, mServiceProvider);
  }

  /**
   * Returns a bare presenter whose three injected fields are all unset.
   */
  public static VideoDetailsPresenter newInstance() {
    return new VideoDetailsPresenter();
  }
}

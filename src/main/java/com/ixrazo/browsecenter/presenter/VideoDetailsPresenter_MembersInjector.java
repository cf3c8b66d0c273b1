/*
 * Completes a VideoDetailsPresenter that already exists by setting its lifecycle provider, context
 * and service from three providers. injectMembers handles the base presenter fields first and then
 * mService. The static injectVideoDetails setter, injectMService, is also called by
 * VideoDetailsPresenter_Factory after it constructs a presenter.
 */
package com.ixrazo.browsecenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.browsecenter.service.VideoDetailsService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoDetailsPresenter_MembersInjector
    implements MembersInjector<VideoDetailsPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<VideoDetailsService> mServiceProvider;

  public VideoDetailsPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<VideoDetailsService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  @Override
  public void injectMembers(VideoDetailsPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    // Each call fetches a fresh value from mServiceProvider; whether it is the same object as
    // before depends on the provider's binding.
    injectMService(instance, mServiceProvider.get());
  }

  public static MembersInjector<VideoDetailsPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<VideoDetailsService> mServiceProvider) {
    return new VideoDetailsPresenter_MembersInjector(
        lifecycleProvider, contextProvider, mServiceProvider);
  }

  /**
   * Stores the argument directly, with no null check; any earlier service is replaced.
   */
  public static void injectMService(
      VideoDetailsPresenter instance, VideoDetailsService mService) {
    instance.mService = mService;
  }
}

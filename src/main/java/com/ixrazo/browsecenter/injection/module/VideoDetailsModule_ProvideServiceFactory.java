/*
 * Exposes VideoDetailsService to the injection graph by feeding the VideoDetailsServiceImpl from
 * serviceProvider into VideoDetailsModule.provideService. get() and the static provideService
 * share that one path, and the null check there makes a null module result throw a
 * NullPointerException with the message below instead of being returned.
 */
package com.ixrazo.browsecenter.injection.module;

import com.ixrazo.browsecenter.service.VideoDetailsService;
import com.ixrazo.browsecenter.service.impl.VideoDetailsServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VideoDetailsModule_ProvideServiceFactory implements Factory<VideoDetailsService> {
  private final VideoDetailsModule module;
  private final Provider<VideoDetailsServiceImpl> serviceProvider;
  public VideoDetailsModule_ProvideServiceFactory(VideoDetailsModule module,
      Provider<VideoDetailsServiceImpl> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public VideoDetailsService get() {
    return provideService(module, serviceProvider.get());
  }

  public static VideoDetailsModule_ProvideServiceFactory create(VideoDetailsModule module,
      Provider<VideoDetailsServiceImpl> serviceProvider) {
    return new VideoDetailsModule_ProvideServiceFactory(module, serviceProvider);
  }

  /**
   * The module is passed in as instance, so this method can also be used without a factory, for
   * example with a module and implementation built by hand.
   */
  public static VideoDetailsService provideService(VideoDetailsModule instance,
      VideoDetailsServiceImpl service) {
    return Preconditions.checkNotNull(
        instance.provideService(service),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

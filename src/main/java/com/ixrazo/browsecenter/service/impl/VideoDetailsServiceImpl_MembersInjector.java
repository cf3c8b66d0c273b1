package com.ixrazo.browsecenter.service.impl;

import com.ixrazo.browsecenter.data.repository.VideoDetailsRepository;

/** Dagger's members injector of VideoDetailsServiceImpl, in the generated form (the member its component calls). */
public final class VideoDetailsServiceImpl_MembersInjector {
  private VideoDetailsServiceImpl_MembersInjector() {
  }

  public static void injectRepository(VideoDetailsServiceImpl instance, VideoDetailsRepository repository) {
    instance.repository = repository;
  }
}

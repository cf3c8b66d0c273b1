package com.ixrazo.browsecenter.service.impl;

/** Dagger's factory of VideoDetailsServiceImpl, in the generated form (the member its component calls). */
public final class VideoDetailsServiceImpl_Factory {
  private VideoDetailsServiceImpl_Factory() {
  }

  public static VideoDetailsServiceImpl newInstance() {
    return new VideoDetailsServiceImpl();
  }
}

package com.ixrazo.usercenter.service.impl;

import com.ixrazo.usercenter.data.repository.UpLoadVideoInfoRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpLoadVideoInfoServiceImpl_Factory implements Factory<UpLoadVideoInfoServiceImpl> {
  private final Provider<UpLoadVideoInfoRepository> repositoryProvider;

  public UpLoadVideoInfoServiceImpl_Factory(
      Provider<UpLoadVideoInfoRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UpLoadVideoInfoServiceImpl get() {
    UpLoadVideoInfoServiceImpl instance = newInstance();
    UpLoadVideoInfoServiceImpl_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static UpLoadVideoInfoServiceImpl_Factory create(
      Provider<UpLoadVideoInfoRepository> repositoryProvider) {
    return new UpLoadVideoInfoServiceImpl_Factory(repositoryProvider);
  }

  public static UpLoadVideoInfoServiceImpl newInstance() {
    return new UpLoadVideoInfoServiceImpl();
  }
}

package com.ixrazo.usercenter.service.impl;

import com.ixrazo.usercenter.data.repository.UpLoadVideoInfoRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpLoadVideoInfoServiceImpl_MembersInjector implements MembersInjector<UpLoadVideoInfoServiceImpl> {
  private final Provider<UpLoadVideoInfoRepository> repositoryProvider;

  public UpLoadVideoInfoServiceImpl_MembersInjector(
      Provider<UpLoadVideoInfoRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<UpLoadVideoInfoServiceImpl> create(
      Provider<UpLoadVideoInfoRepository> repositoryProvider) {
    return new UpLoadVideoInfoServiceImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(UpLoadVideoInfoServiceImpl instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(UpLoadVideoInfoServiceImpl instance,
      UpLoadVideoInfoRepository repository) {
    instance.repository = repository;
  }
}

package com.ixrazo.usercenter.service.impl;

import com.ixrazo.usercenter.data.repository.SelectInterestGroupRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectInterestGroupServiceImpl_Factory implements Factory<SelectInterestGroupServiceImpl> {
  private final Provider<SelectInterestGroupRepository> repositoryProvider;

  public SelectInterestGroupServiceImpl_Factory(
      Provider<SelectInterestGroupRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SelectInterestGroupServiceImpl get() {
    SelectInterestGroupServiceImpl instance = newInstance();
    SelectInterestGroupServiceImpl_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static SelectInterestGroupServiceImpl_Factory create(
      Provider<SelectInterestGroupRepository> repositoryProvider) {
    return new SelectInterestGroupServiceImpl_Factory(repositoryProvider);
  }

  public static SelectInterestGroupServiceImpl newInstance() {
    return new SelectInterestGroupServiceImpl();
  }
}

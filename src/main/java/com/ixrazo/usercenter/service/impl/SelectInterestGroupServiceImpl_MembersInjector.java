package com.ixrazo.usercenter.service.impl;

import com.ixrazo.usercenter.data.repository.SelectInterestGroupRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectInterestGroupServiceImpl_MembersInjector implements MembersInjector<SelectInterestGroupServiceImpl> {
  private final Provider<SelectInterestGroupRepository> repositoryProvider;

  public SelectInterestGroupServiceImpl_MembersInjector(
      Provider<SelectInterestGroupRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<SelectInterestGroupServiceImpl> create(
      Provider<SelectInterestGroupRepository> repositoryProvider) {
    return new SelectInterestGroupServiceImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(SelectInterestGroupServiceImpl instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(SelectInterestGroupServiceImpl instance,
      SelectInterestGroupRepository repository) {
    instance.repository = repository;
  }
}

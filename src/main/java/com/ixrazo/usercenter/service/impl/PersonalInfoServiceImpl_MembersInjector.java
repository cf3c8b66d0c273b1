package com.ixrazo.usercenter.service.impl;

import com.ixrazo.usercenter.data.repository.PersonalInfoRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonalInfoServiceImpl_MembersInjector implements MembersInjector<PersonalInfoServiceImpl> {
  private final Provider<PersonalInfoRepository> repositoryProvider;

  public PersonalInfoServiceImpl_MembersInjector(
      Provider<PersonalInfoRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<PersonalInfoServiceImpl> create(
      Provider<PersonalInfoRepository> repositoryProvider) {
    return new PersonalInfoServiceImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(PersonalInfoServiceImpl instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(PersonalInfoServiceImpl instance,
      PersonalInfoRepository repository) {
    instance.repository = repository;
  }
}

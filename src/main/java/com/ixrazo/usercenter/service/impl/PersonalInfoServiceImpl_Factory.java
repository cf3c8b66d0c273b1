package com.ixrazo.usercenter.service.impl;

import com.ixrazo.usercenter.data.repository.PersonalInfoRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PersonalInfoServiceImpl_Factory implements Factory<PersonalInfoServiceImpl> {
  private final Provider<PersonalInfoRepository> repositoryProvider;

  public PersonalInfoServiceImpl_Factory(
      Provider<PersonalInfoRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PersonalInfoServiceImpl get() {
    PersonalInfoServiceImpl instance = newInstance();
    PersonalInfoServiceImpl_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static PersonalInfoServiceImpl_Factory create(
      Provider<PersonalInfoRepository> repositoryProvider) {
    return new PersonalInfoServiceImpl_Factory(repositoryProvider);
  }

  public static PersonalInfoServiceImpl newInstance() {
    return new PersonalInfoServiceImpl();
  }
}

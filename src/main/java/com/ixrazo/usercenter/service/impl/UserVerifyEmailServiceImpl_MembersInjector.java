/*
 * Fills the repository field of an existing UserVerifyEmailServiceImpl from the held provider.
 * UserVerifyEmailServiceImpl_Factory calls the same static injectRepository right after
 * construction, so both paths set the field the same way.
 */
package com.ixrazo.usercenter.service.impl;

import com.ixrazo.usercenter.data.repository.UserVerifyEmailRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserVerifyEmailServiceImpl_MembersInjector implements MembersInjector<UserVerifyEmailServiceImpl> {
  private final Provider<UserVerifyEmailRepository> repositoryProvider;

  public UserVerifyEmailServiceImpl_MembersInjector(
      Provider<UserVerifyEmailRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<UserVerifyEmailServiceImpl> create(
      Provider<UserVerifyEmailRepository> repositoryProvider) {
    return new UserVerifyEmailServiceImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(UserVerifyEmailServiceImpl instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(UserVerifyEmailServiceImpl instance,
      UserVerifyEmailRepository repository) {
    // This is a direct field write, so it compiles only while repository stays visible to this
    // package; making the field private would break both this class and the factory.
    instance.repository = repository;
  }
}

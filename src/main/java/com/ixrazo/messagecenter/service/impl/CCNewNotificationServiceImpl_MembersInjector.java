/*
 * Sets the repository field of an existing CCNewNotificationServiceImpl, taking the value from a
 * provider. injectMembers serves callers that already hold a built object, while the static
 * injectRepository is shared with the factory, so both paths assign the field the same way.
 */
package com.ixrazo.messagecenter.service.impl;

import com.ixrazo.messagecenter.data.repository.CCNewNotificationRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CCNewNotificationServiceImpl_MembersInjector implements MembersInjector<CCNewNotificationServiceImpl> {
  private final Provider<CCNewNotificationRepository> repositoryProvider;

  public CCNewNotificationServiceImpl_MembersInjector(
      Provider<CCNewNotificationRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<CCNewNotificationServiceImpl> create(
      Provider<CCNewNotificationRepository> repositoryProvider) {
    return new CCNewNotificationServiceImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(CCNewNotificationServiceImpl instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(CCNewNotificationServiceImpl instance,
      CCNewNotificationRepository repository) {
    // The field is written directly, so repository must stay visible to this package and not be
    // private.
    instance.repository = repository;
  }
}

/*
 * Fills the repository field of an existing CCNotificationServiceImpl. injectMembers asks the
 * provider for a repository on every call and passes it to the static injectRepository. The
 * matching factory also calls injectRepository directly.
 */
package com.ixrazo.messagecenter.service.impl;

import com.ixrazo.messagecenter.data.repository.CCNotificationRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CCNotificationServiceImpl_MembersInjector implements
    MembersInjector<CCNotificationServiceImpl> {
  private final Provider<CCNotificationRepository> repositoryProvider;

  public CCNotificationServiceImpl_MembersInjector(
      Provider<CCNotificationRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<CCNotificationServiceImpl> create(
      Provider<CCNotificationRepository> repositoryProvider) {
    return new CCNotificationServiceImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(CCNotificationServiceImpl instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(CCNotificationServiceImpl instance,
      CCNotificationRepository repository) {
    // The field is written directly, so it must be visible from this package. Calling this again
    // on the same instance replaces the earlier repository.
    instance.repository = repository;
  }
}

/*
 * Fills the repository field of a CCOfficialNewNotificationServiceImpl that already exists.
 * injectMembers pulls one value from the stored provider per call and passes it to
 * injectRepository, which the matching factory also calls directly with its own provider's value.
 */
package com.ixrazo.messagecenter.service.impl;

import com.ixrazo.messagecenter.data.repository.CCOfficialNewNotificationRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CCOfficialNewNotificationServiceImpl_MembersInjector implements MembersInjector<CCOfficialNewNotificationServiceImpl> {
  private final Provider<CCOfficialNewNotificationRepository> repositoryProvider;

  public CCOfficialNewNotificationServiceImpl_MembersInjector(
      Provider<CCOfficialNewNotificationRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<CCOfficialNewNotificationServiceImpl> create(
      Provider<CCOfficialNewNotificationRepository> repositoryProvider) {
    return new CCOfficialNewNotificationServiceImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(CCOfficialNewNotificationServiceImpl instance) {
    // Calling injectMembers twice on one instance asks the provider again and overwrites the
    // earlier repository.
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(CCOfficialNewNotificationServiceImpl instance,
      CCOfficialNewNotificationRepository repository) {
    instance.repository = repository;
  }
}

/*
 * Builds CCNotificationServiceImpl objects for Dagger. Each get() call creates a new instance with
 * the no-argument constructor and then sets its repository field from the held provider. Every
 * result is therefore a separate object with a repository already in place.
 */
package com.ixrazo.messagecenter.service.impl;

import com.ixrazo.messagecenter.data.repository.CCNotificationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CCNotificationServiceImpl_Factory implements Factory<CCNotificationServiceImpl> {
  private final Provider<CCNotificationRepository> repositoryProvider;

  public CCNotificationServiceImpl_Factory(
      Provider<CCNotificationRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CCNotificationServiceImpl get() {
    CCNotificationServiceImpl instance = newInstance();
    // The repository is set after construction rather than passed to the constructor, because the
    // service takes it by field injection. Calling newInstance() alone leaves that field unset by
    // this class.
    CCNotificationServiceImpl_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static CCNotificationServiceImpl_Factory create(
      Provider<CCNotificationRepository> repositoryProvider) {
    return new CCNotificationServiceImpl_Factory(repositoryProvider);
  }

  public static CCNotificationServiceImpl newInstance() {
    return new CCNotificationServiceImpl();
  }
}

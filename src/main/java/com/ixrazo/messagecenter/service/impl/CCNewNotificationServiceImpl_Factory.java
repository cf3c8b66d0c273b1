/*
 * Supplies Dagger with ready CCNewNotificationServiceImpl objects: get() makes one through the
 * no-argument constructor, then fills its repository field with a repository pulled from the
 * stored provider on every call.
 */
package com.ixrazo.messagecenter.service.impl;

import com.ixrazo.messagecenter.data.repository.CCNewNotificationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CCNewNotificationServiceImpl_Factory implements Factory<CCNewNotificationServiceImpl> {
  private final Provider<CCNewNotificationRepository> repositoryProvider;

  public CCNewNotificationServiceImpl_Factory(
      Provider<CCNewNotificationRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CCNewNotificationServiceImpl get() {
    CCNewNotificationServiceImpl instance = newInstance();
    // Field injection runs only after the constructor returns, so code in that constructor cannot
    // rely on repository being set.
    CCNewNotificationServiceImpl_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static CCNewNotificationServiceImpl_Factory create(
      Provider<CCNewNotificationRepository> repositoryProvider) {
    return new CCNewNotificationServiceImpl_Factory(repositoryProvider);
  }

  public static CCNewNotificationServiceImpl newInstance() {
    return new CCNewNotificationServiceImpl();
  }
}

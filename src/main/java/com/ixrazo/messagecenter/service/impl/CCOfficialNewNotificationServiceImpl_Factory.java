/*
 * Creates CCOfficialNewNotificationServiceImpl objects on Dagger's request: get() calls
 * newInstance(), then assigns a repository taken from the provider before handing the object back.
 * create() and the public constructor only store the provider, so no repository is requested until
 * get() runs.
 */
package com.ixrazo.messagecenter.service.impl;

import com.ixrazo.messagecenter.data.repository.CCOfficialNewNotificationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CCOfficialNewNotificationServiceImpl_Factory implements Factory<CCOfficialNewNotificationServiceImpl> {
  private final Provider<CCOfficialNewNotificationRepository> repositoryProvider;

  public CCOfficialNewNotificationServiceImpl_Factory(
      Provider<CCOfficialNewNotificationRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CCOfficialNewNotificationServiceImpl get() {
    CCOfficialNewNotificationServiceImpl instance = newInstance();
    // Without this step the returned service would have no repository assigned, since
    // newInstance() only runs the no-argument constructor.
    CCOfficialNewNotificationServiceImpl_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static CCOfficialNewNotificationServiceImpl_Factory create(
      Provider<CCOfficialNewNotificationRepository> repositoryProvider) {
    return new CCOfficialNewNotificationServiceImpl_Factory(repositoryProvider);
  }

  public static CCOfficialNewNotificationServiceImpl newInstance() {
    return new CCOfficialNewNotificationServiceImpl();
  }
}

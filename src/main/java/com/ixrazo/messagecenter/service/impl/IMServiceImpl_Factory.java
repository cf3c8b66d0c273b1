/*
 * Produces IMServiceImpl objects for Dagger by constructing one and then injecting its repository
 * field from the stored provider. Creation and injection both happen inside get(), so every
 * returned instance has already had repository assigned.
 */
package com.ixrazo.messagecenter.service.impl;

import com.ixrazo.messagecenter.data.repository.IMRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IMServiceImpl_Factory implements Factory<IMServiceImpl> {
  private final Provider<IMRepository> repositoryProvider;

  public IMServiceImpl_Factory(Provider<IMRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public IMServiceImpl get() {
    IMServiceImpl instance = newInstance();
    IMServiceImpl_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static IMServiceImpl_Factory create(Provider<IMRepository> repositoryProvider) {
    return new IMServiceImpl_Factory(repositoryProvider);
  }

  public static IMServiceImpl newInstance() {
    return new IMServiceImpl();
  }
}

/*
 * Supplies CardListServiceImpl instances to Dagger. Each get call constructs one with the
 * no-argument constructor, then sets its repository through the members injector before returning
 * it. create and newInstance are static entry points that build the factory or a bare, uninjected
 * service.
 */
package com.ixrazo.welfarecenter.service.impl;

import com.ixrazo.welfarecenter.data.repository.CardListRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardListServiceImpl_Factory implements Factory<CardListServiceImpl> {
  private final Provider<CardListRepository> repositoryProvider;

  public CardListServiceImpl_Factory(Provider<CardListRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CardListServiceImpl get() {
    CardListServiceImpl instance = newInstance();
    // Construction comes first, so the constructor cannot rely on the repository. Each get call
    // takes a fresh value from the provider.
    CardListServiceImpl_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static CardListServiceImpl_Factory create(
      Provider<CardListRepository> repositoryProvider) {
    return new CardListServiceImpl_Factory(repositoryProvider);
  }

  public static CardListServiceImpl newInstance() {
    return new CardListServiceImpl();
  }
}

/*
 * Injects a CardListRepository into an existing CardListServiceImpl. injectMembers pulls one from
 * the provider held here and delegates to the static injectRepository, the same method the factory
 * uses after it constructs a service itself.
 */
package com.ixrazo.welfarecenter.service.impl;

import com.ixrazo.welfarecenter.data.repository.CardListRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CardListServiceImpl_MembersInjector implements MembersInjector<CardListServiceImpl> {
  private final Provider<CardListRepository> repositoryProvider;

  public CardListServiceImpl_MembersInjector(Provider<CardListRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<CardListServiceImpl> create(
      Provider<CardListRepository> repositoryProvider) {
    return new CardListServiceImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(CardListServiceImpl instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(CardListServiceImpl instance,
      CardListRepository repository) {
    // Assigns the field directly, so it must be visible within this package; repeated injection
    // overwrites the previous value.
    instance.repository = repository;
  }
}

/*
 * Fills the repository field of a CardDetailsServiceImpl that already exists. injectMembers asks
 * the stored provider for a repository and passes it to the static injectRepository, which the
 * factory also calls directly when it builds a fresh instance.
 */
package com.ixrazo.welfarecenter.service.impl;

import com.ixrazo.welfarecenter.data.repository.CardDetailsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CardDetailsServiceImpl_MembersInjector implements MembersInjector<CardDetailsServiceImpl> {
  private final Provider<CardDetailsRepository> repositoryProvider;

  public CardDetailsServiceImpl_MembersInjector(Provider<CardDetailsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<CardDetailsServiceImpl> create(
      Provider<CardDetailsRepository> repositoryProvider) {
    return new CardDetailsServiceImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(CardDetailsServiceImpl instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(CardDetailsServiceImpl instance,
      CardDetailsRepository repository) {
    // This is a direct field write from another class, so the field cannot be private; a second
    // call on the same instance replaces the earlier repository.
    instance.repository = repository;
  }
}

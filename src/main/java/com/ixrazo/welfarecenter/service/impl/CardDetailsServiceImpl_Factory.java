/*
 * Builds CardDetailsServiceImpl objects for Dagger. get first creates an empty instance through
 * the no-argument constructor. It then passes that instance to the members injector's static
 * injectRepository, together with the repository the provider returns, so the field is filled
 * before the instance leaves this factory.
 */
package com.ixrazo.welfarecenter.service.impl;

import com.ixrazo.welfarecenter.data.repository.CardDetailsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardDetailsServiceImpl_Factory implements Factory<CardDetailsServiceImpl> {
  private final Provider<CardDetailsRepository> repositoryProvider;

  public CardDetailsServiceImpl_Factory(Provider<CardDetailsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CardDetailsServiceImpl get() {
    CardDetailsServiceImpl instance = newInstance();
    // The repository is set only after construction finishes, so code in the constructor sees the
    // field as null; the provider is asked again on every get call.
    CardDetailsServiceImpl_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static CardDetailsServiceImpl_Factory create(
      Provider<CardDetailsRepository> repositoryProvider) {
    return new CardDetailsServiceImpl_Factory(repositoryProvider);
  }

  public static CardDetailsServiceImpl newInstance() {
    return new CardDetailsServiceImpl();
  }
}

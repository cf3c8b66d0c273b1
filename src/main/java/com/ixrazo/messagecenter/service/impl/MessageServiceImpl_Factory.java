/*
 * Builds MessageServiceImpl objects: get() runs newInstance(), which only calls the no-argument
 * constructor, then hands the provider's MessageRepository to
 * MessageServiceImpl_MembersInjector.injectRepository before returning the instance.
 */
package com.ixrazo.messagecenter.service.impl;

import com.ixrazo.messagecenter.data.repository.MessageRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessageServiceImpl_Factory implements Factory<MessageServiceImpl> {
  private final Provider<MessageRepository> repositoryProvider;

  public MessageServiceImpl_Factory(Provider<MessageRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MessageServiceImpl get() {
    MessageServiceImpl instance = newInstance();
    // The repository is requested anew from the provider for each object built here, and it is set
    // only after the constructor has finished.
    MessageServiceImpl_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static MessageServiceImpl_Factory create(Provider<MessageRepository> repositoryProvider) {
    return new MessageServiceImpl_Factory(repositoryProvider);
  }

  public static MessageServiceImpl newInstance() {
    return new MessageServiceImpl();
  }
}

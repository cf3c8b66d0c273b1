/*
 * Assigns a MessageRepository to the repository field of a MessageServiceImpl after it has been
 * built. injectMembers reads the value from the stored provider at call time, and the static
 * injectRepository does the plain assignment used by both this injector and
 * MessageServiceImpl_Factory.
 */
package com.ixrazo.messagecenter.service.impl;

import com.ixrazo.messagecenter.data.repository.MessageRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageServiceImpl_MembersInjector implements MembersInjector<MessageServiceImpl> {
  private final Provider<MessageRepository> repositoryProvider;

  public MessageServiceImpl_MembersInjector(Provider<MessageRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<MessageServiceImpl> create(
      Provider<MessageRepository> repositoryProvider) {
    return new MessageServiceImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(MessageServiceImpl instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(MessageServiceImpl instance,
      MessageRepository repository) {
    instance.repository = repository;
  }
}

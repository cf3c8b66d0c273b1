/*
 * Sets the repository field of a FeedbackHelpServiceImpl that already exists, for Dagger's
 * MembersInjector contract. injectMembers takes one value from the stored Provider and passes it
 * to the static injectRepository, which FeedbackHelpServiceImpl_Factory also calls.
 */
package com.ixrazo.usercenter.service.impl;

import com.ixrazo.usercenter.data.repository.FeedbackHelpRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedbackHelpServiceImpl_MembersInjector implements MembersInjector<FeedbackHelpServiceImpl> {
  private final Provider<FeedbackHelpRepository> repositoryProvider;

  public FeedbackHelpServiceImpl_MembersInjector(
      Provider<FeedbackHelpRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<FeedbackHelpServiceImpl> create(
      Provider<FeedbackHelpRepository> repositoryProvider) {
    return new FeedbackHelpServiceImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(FeedbackHelpServiceImpl instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  /**
   * Assigns the field directly, so repository must remain visible to this package. The value is
   * stored without a null check.
   */
  public static void injectRepository(
      FeedbackHelpServiceImpl instance, FeedbackHelpRepository repository) {
    instance.repository = repository;
  }
}

/*
 * Makes a FeedbackHelpServiceImpl for Dagger's Factory contract. newInstance runs the no-argument
 * constructor. get() then fetches a repository from the stored Provider and sets it through
 * FeedbackHelpServiceImpl_MembersInjector.injectRepository.
 */
package com.ixrazo.usercenter.service.impl;

import com.ixrazo.usercenter.data.repository.FeedbackHelpRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedbackHelpServiceImpl_Factory implements Factory<FeedbackHelpServiceImpl> {
  private final Provider<FeedbackHelpRepository> repositoryProvider;

  public FeedbackHelpServiceImpl_Factory(
      Provider<FeedbackHelpRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FeedbackHelpServiceImpl get() {
    // Each get() yields a new service and asks the Provider again. The repository is unset during
    // construction and present only after injection.
    FeedbackHelpServiceImpl instance = newInstance();
    FeedbackHelpServiceImpl_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static FeedbackHelpServiceImpl_Factory create(
      Provider<FeedbackHelpRepository> repositoryProvider) {
    return new FeedbackHelpServiceImpl_Factory(repositoryProvider);
  }

  public static FeedbackHelpServiceImpl newInstance() {
    return new FeedbackHelpServiceImpl();
  }
}

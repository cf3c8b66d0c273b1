/*
 * Builds a FeedbackServiceImpl for Dagger's Factory contract. The no-argument constructor runs in
 * newInstance. get() then takes a repository from the stored Provider and sets it through
 * FeedbackServiceImpl_MembersInjector.injectRepository.
 */
package com.ixrazo.usercenter.service.impl;

import com.ixrazo.usercenter.data.repository.FeedbackRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedbackServiceImpl_Factory implements Factory<FeedbackServiceImpl> {
  private final Provider<FeedbackRepository> repositoryProvider;

  public FeedbackServiceImpl_Factory(Provider<FeedbackRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Returns a new service on every call and queries the Provider again each time.
   */
  @Override
  public FeedbackServiceImpl get() {
    FeedbackServiceImpl instance = newInstance();
    FeedbackServiceImpl_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static FeedbackServiceImpl_Factory create(Provider<FeedbackRepository> repositoryProvider) {
    return new FeedbackServiceImpl_Factory(repositoryProvider);
  }

  public static FeedbackServiceImpl newInstance() {
    return new FeedbackServiceImpl();
  }
}

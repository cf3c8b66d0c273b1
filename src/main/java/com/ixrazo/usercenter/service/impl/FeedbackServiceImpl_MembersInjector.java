/*
 * Injects the repository into an existing FeedbackServiceImpl for Dagger's MembersInjector
 * contract. injectMembers reads one value from its Provider and hands it to the static
 * injectRepository, the same setter that FeedbackServiceImpl_Factory uses.
 */
package com.ixrazo.usercenter.service.impl;

import com.ixrazo.usercenter.data.repository.FeedbackRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedbackServiceImpl_MembersInjector implements MembersInjector<FeedbackServiceImpl> {
  private final Provider<FeedbackRepository> repositoryProvider;

  public FeedbackServiceImpl_MembersInjector(Provider<FeedbackRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<FeedbackServiceImpl> create(
      Provider<FeedbackRepository> repositoryProvider) {
    return new FeedbackServiceImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(FeedbackServiceImpl instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  /**
   * Writes the field directly, so repository must stay visible to this package. A repeat call
   * overwrites the earlier repository.
   */
  public static void injectRepository(
      FeedbackServiceImpl instance, FeedbackRepository repository) {
    instance.repository = repository;
  }
}

/*
 * Fills the repository field of a RedeemCodeServiceImpl that already exists. injectMembers() reads
 * the stored provider once per call and passes the value to injectRepository, the same static
 * method the factory's get() uses.
 */
package com.ixrazo.logincenter.service.impl;

import com.ixrazo.logincenter.data.repository.RedeemCodeRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RedeemCodeServiceImpl_MembersInjector implements MembersInjector<RedeemCodeServiceImpl> {
  private final Provider<RedeemCodeRepository> repositoryProvider;

  public RedeemCodeServiceImpl_MembersInjector(Provider<RedeemCodeRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<RedeemCodeServiceImpl> create(
      Provider<RedeemCodeRepository> repositoryProvider) {
    return new RedeemCodeServiceImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(RedeemCodeServiceImpl instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  /**
   * Writes the field directly; a null repository is stored without complaint.
   */
  public static void injectRepository(RedeemCodeServiceImpl instance,
      RedeemCodeRepository repository) {
    instance.repository = repository;
  }
}

/*
 * Fills the repository field of an existing DailyClipsServiceImpl. Each injectMembers call reads
 * repositoryProvider once and stores the result through the static injectRepository.
 */
package com.ixrazo.browsecenter.service.impl;

import com.ixrazo.browsecenter.data.repository.DailyClipsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DailyClipsServiceImpl_MembersInjector
    implements MembersInjector<DailyClipsServiceImpl> {
  private final Provider<DailyClipsRepository> repositoryProvider;

  public DailyClipsServiceImpl_MembersInjector(
      Provider<DailyClipsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public void injectMembers(DailyClipsServiceImpl instance) {
    // A repeat call fetches from the provider again and overwrites the previous repository.
    injectRepository(instance, repositoryProvider.get());
  }

  public static MembersInjector<DailyClipsServiceImpl> create(
      Provider<DailyClipsRepository> repositoryProvider) {
    return new DailyClipsServiceImpl_MembersInjector(repositoryProvider);
  }

  public static void injectRepository(
      DailyClipsServiceImpl instance, DailyClipsRepository repository) {
    // Stores the given repository directly, null included.
    instance.repository = repository;
  }
}

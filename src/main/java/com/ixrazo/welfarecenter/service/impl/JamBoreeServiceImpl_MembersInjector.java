/*
 * Sets the repository on a JamBoreeServiceImpl. injectMembers reads the stored provider on every
 * call and forwards the result to the static injectRepository. The factory also calls that method
 * directly, so both paths fill the field the same way.
 */
package com.ixrazo.welfarecenter.service.impl;

import com.ixrazo.welfarecenter.data.repository.JamBoreeRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JamBoreeServiceImpl_MembersInjector implements MembersInjector<JamBoreeServiceImpl> {
  private final Provider<JamBoreeRepository> repositoryProvider;

  public JamBoreeServiceImpl_MembersInjector(Provider<JamBoreeRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<JamBoreeServiceImpl> create(
      Provider<JamBoreeRepository> repositoryProvider) {
    return new JamBoreeServiceImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(JamBoreeServiceImpl instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(JamBoreeServiceImpl instance, JamBoreeRepository repository) {
    // Plain field assignment, so the field cannot be private; calling this again on one instance
    // simply swaps in the new repository.
    instance.repository = repository;
  }
}

package com.ixrazo.bountyboardcenter.service.impl;

import com.ixrazo.bountyboardcenter.data.repository.ContentRevenueDetailsRepository;

/**
 * Dagger's members injector for ContentRevenueDetailsServiceImpl: sets the injected repository field.
 */
public final class ContentRevenueDetailsServiceImpl_MembersInjector {
  public static void injectRepository(ContentRevenueDetailsServiceImpl instance, ContentRevenueDetailsRepository repository) {
    instance.repository = repository;
  }
}

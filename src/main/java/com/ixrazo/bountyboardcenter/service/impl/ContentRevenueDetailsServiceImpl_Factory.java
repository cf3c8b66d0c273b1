package com.ixrazo.bountyboardcenter.service.impl;

import dagger.internal.Factory;

/**
 * Dagger's factory for ContentRevenueDetailsServiceImpl in the form of the checked-in ones: the repository is set
 * afterwards by ContentRevenueDetailsServiceImpl_MembersInjector.
 */
public final class ContentRevenueDetailsServiceImpl_Factory implements Factory<ContentRevenueDetailsServiceImpl> {
  @Override
  public ContentRevenueDetailsServiceImpl get() {
    return newInstance();
  }

  public static ContentRevenueDetailsServiceImpl newInstance() {
    return new ContentRevenueDetailsServiceImpl();
  }
}

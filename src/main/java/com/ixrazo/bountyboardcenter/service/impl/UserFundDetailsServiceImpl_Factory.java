package com.ixrazo.bountyboardcenter.service.impl;

import dagger.internal.Factory;

/**
 * Dagger's factory for UserFundDetailsServiceImpl in the form of the checked-in ones: the repository is set
 * afterwards by UserFundDetailsServiceImpl_MembersInjector.
 */
public final class UserFundDetailsServiceImpl_Factory implements Factory<UserFundDetailsServiceImpl> {
  @Override
  public UserFundDetailsServiceImpl get() {
    return newInstance();
  }

  public static UserFundDetailsServiceImpl newInstance() {
    return new UserFundDetailsServiceImpl();
  }
}

package com.ixrazo.bountyboardcenter.service.impl;

import dagger.internal.Factory;

/**
 * Dagger's factory for UserFundServiceImpl in the form of the checked-in ones: the repository is set
 * afterwards by UserFundServiceImpl_MembersInjector.
 */
public final class UserFundServiceImpl_Factory implements Factory<UserFundServiceImpl> {
  @Override
  public UserFundServiceImpl get() {
    return newInstance();
  }

  public static UserFundServiceImpl newInstance() {
    return new UserFundServiceImpl();
  }
}

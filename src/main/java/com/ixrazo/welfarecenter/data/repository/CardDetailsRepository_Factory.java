/*
 * Dagger factory for CardDetailsRepository: create hands out one shared, stateless factory, while
 * get and newInstance build a fresh repository on every call without caching.
 */
package com.ixrazo.welfarecenter.data.repository;

import dagger.internal.Factory;

public final class CardDetailsRepository_Factory implements Factory<CardDetailsRepository> {
  private static final CardDetailsRepository_Factory INSTANCE = new CardDetailsRepository_Factory();

  public static CardDetailsRepository_Factory create() {
    return INSTANCE;
  }

  public static CardDetailsRepository newInstance() {
    return new CardDetailsRepository();
  }

  @Override
  public CardDetailsRepository get() {
    return newInstance();
  }
}

/*
 * Dagger factory for CardListRepository; the factory is a shared singleton, but get delegates to
 * newInstance, so each call yields a new repository.
 */
package com.ixrazo.welfarecenter.data.repository;

import dagger.internal.Factory;

public final class CardListRepository_Factory implements Factory<CardListRepository> {
  private static final CardListRepository_Factory INSTANCE = new CardListRepository_Factory();

  public static CardListRepository_Factory create() {
    return INSTANCE;
  }

  public static CardListRepository newInstance() {
    return new CardListRepository();
  }

  @Override
  public CardListRepository get() {
    return newInstance();
  }
}

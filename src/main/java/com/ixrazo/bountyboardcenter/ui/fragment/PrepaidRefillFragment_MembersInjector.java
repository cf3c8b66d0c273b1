/*
 * Gives a PrepaidRefillFragment its PrepaidRefillPresenter. The provider is stored when the
 * injector is built, and each injectMembers call takes a presenter from it and hands it to the
 * base MVP fragment's static setter, which assigns the field.
 */
package com.ixrazo.bountyboardcenter.ui.fragment;

import com.ixrazo.baselibrary.ui.fragment.BaseMvpFragment_MembersInjector;
import com.ixrazo.bountyboardcenter.presenter.PrepaidRefillPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrepaidRefillFragment_MembersInjector
    implements MembersInjector<PrepaidRefillFragment> {
  private final Provider<PrepaidRefillPresenter> mPresenterProvider;

  public PrepaidRefillFragment_MembersInjector(
      Provider<PrepaidRefillPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PrepaidRefillFragment> create(
      Provider<PrepaidRefillPresenter> mPresenterProvider) {
    return new PrepaidRefillFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PrepaidRefillFragment instance) {
    // get is invoked per injection, not cached by this class.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}

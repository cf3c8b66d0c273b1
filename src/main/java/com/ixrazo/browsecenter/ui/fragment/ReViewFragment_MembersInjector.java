/*
 * Supplies a ReViewFragment with its presenter. injectMembers asks the stored Provider for a
 * ReViewPresenter and delegates the write to the base MVP fragment injector.
 */
package com.ixrazo.browsecenter.ui.fragment;

import com.ixrazo.baselibrary.ui.fragment.BaseMvpFragment_MembersInjector;
import com.ixrazo.browsecenter.presenter.ReViewPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReViewFragment_MembersInjector implements MembersInjector<ReViewFragment> {
  private final Provider<ReViewPresenter> mPresenterProvider;

  public ReViewFragment_MembersInjector(Provider<ReViewPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ReViewFragment> create(
      Provider<ReViewPresenter> mPresenterProvider) {
    // This is a static alternative to the constructor and checks nothing. A null provider surfaces
    // only when injectMembers calls get().
    return new ReViewFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ReViewFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}

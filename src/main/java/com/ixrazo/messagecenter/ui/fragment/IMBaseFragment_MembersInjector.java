/*
 * Gives an existing IMBaseFragment its presenter. injectMembers fetches an IMPersenter from the
 * stored provider and hands it to BaseMvpFragment_MembersInjector.injectMPresenter, leaving the
 * actual assignment to the base fragment's injector.
 */
package com.ixrazo.messagecenter.ui.fragment;

import com.ixrazo.baselibrary.ui.fragment.BaseMvpFragment_MembersInjector;
import com.ixrazo.messagecenter.presenter.IMPersenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IMBaseFragment_MembersInjector implements MembersInjector<IMBaseFragment> {
  private final Provider<IMPersenter> mPresenterProvider;

  public IMBaseFragment_MembersInjector(Provider<IMPersenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<IMBaseFragment> create(Provider<IMPersenter> mPresenterProvider) {
    return new IMBaseFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(IMBaseFragment instance) {
    // The provider is queried on every call, so a second injection may swap in a different
    // presenter.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}

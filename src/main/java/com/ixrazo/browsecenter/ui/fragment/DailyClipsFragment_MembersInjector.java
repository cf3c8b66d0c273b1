/*
 * Sets a DailyClipsFragment's presenter. It takes one DailyClipsPresenter from the stored Provider
 * and hands it to the base MVP fragment injector, which owns the field write.
 */
package com.ixrazo.browsecenter.ui.fragment;

import com.ixrazo.baselibrary.ui.fragment.BaseMvpFragment_MembersInjector;
import com.ixrazo.browsecenter.presenter.DailyClipsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DailyClipsFragment_MembersInjector implements MembersInjector<DailyClipsFragment> {
  private final Provider<DailyClipsPresenter> mPresenterProvider;

  public DailyClipsFragment_MembersInjector(Provider<DailyClipsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DailyClipsFragment> create(
      Provider<DailyClipsPresenter> mPresenterProvider) {
    return new DailyClipsFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DailyClipsFragment instance) {
    // get() runs on each call, so injecting two fragments asks the provider twice.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}

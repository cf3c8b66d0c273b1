/*
 * Fills in the presenter of a ColumnDetailsActivity. injectMembers takes one
 * ColumnDetailsPresenter from the stored Provider and passes it to the base MVP activity injector,
 * which makes the field assignment.
 */
package com.ixrazo.browsecenter.ui.activity;

import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity_MembersInjector;
import com.ixrazo.browsecenter.presenter.ColumnDetailsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ColumnDetailsActivity_MembersInjector implements MembersInjector<ColumnDetailsActivity> {
  /**
   * This provider is queried on every injectMembers call. Whether activities share a presenter
   * therefore depends only on the provider supplied here.
   */
  private final Provider<ColumnDetailsPresenter> mPresenterProvider;

  public ColumnDetailsActivity_MembersInjector(Provider<ColumnDetailsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ColumnDetailsActivity> create(
      Provider<ColumnDetailsPresenter> mPresenterProvider) {
    return new ColumnDetailsActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ColumnDetailsActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}

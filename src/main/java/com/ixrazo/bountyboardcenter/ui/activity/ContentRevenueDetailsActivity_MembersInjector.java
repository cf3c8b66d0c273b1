/*
 * Wires a ContentRevenueDetailsPresenter into a ContentRevenueDetailsActivity. The static create
 * method and the constructor both just keep the provider. Injection then pulls a presenter from
 * that provider and passes it to the shared base-activity setter, which owns the field being
 * assigned.
 */
package com.ixrazo.bountyboardcenter.ui.activity;

import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity_MembersInjector;
import com.ixrazo.bountyboardcenter.presenter.ContentRevenueDetailsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContentRevenueDetailsActivity_MembersInjector
    implements MembersInjector<ContentRevenueDetailsActivity> {
  /**
   * Kept for the injector's whole life and read only in injectMembers.
   */
  private final Provider<ContentRevenueDetailsPresenter> mPresenterProvider;

  public ContentRevenueDetailsActivity_MembersInjector(
      Provider<ContentRevenueDetailsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ContentRevenueDetailsActivity> create(
      Provider<ContentRevenueDetailsPresenter> mPresenterProvider) {
    return new ContentRevenueDetailsActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ContentRevenueDetailsActivity instance) {
    // get is called per injection, so any scoping of the presenter is decided by the provider.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}

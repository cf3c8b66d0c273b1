/*
 * Gives a GoldExchangeTreatyActivity its presenter. injectMembers takes one
 * GoldExchangeTreatyPresenter from the provider and stores it through the base MVP activity's
 * injector, which is also used for the other MVP activities.
 */
package com.ixrazo.bountyboardcenter.ui.activity;

import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity_MembersInjector;
import com.ixrazo.bountyboardcenter.presenter.GoldExchangeTreatyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GoldExchangeTreatyActivity_MembersInjector implements MembersInjector<GoldExchangeTreatyActivity> {
  private final Provider<GoldExchangeTreatyPresenter> mPresenterProvider;

  public GoldExchangeTreatyActivity_MembersInjector(
      Provider<GoldExchangeTreatyPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<GoldExchangeTreatyActivity> create(
      Provider<GoldExchangeTreatyPresenter> mPresenterProvider) {
    return new GoldExchangeTreatyActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(GoldExchangeTreatyActivity instance) {
    // Repeated injection overwrites the presenter with the provider's next value, and no value is
    // cached between calls.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}

/*
 * Gives an existing MessageFragment its presenter. injectMembers fetches a MessagePersenter from
 * the stored provider and hands it to BaseMvpFragment_MembersInjector.injectMPresenter, leaving
 * the actual assignment to the base fragment's injector.
 */
package com.ixrazo.messagecenter.ui.fragment;

import com.ixrazo.baselibrary.ui.fragment.BaseMvpFragment_MembersInjector;
import com.ixrazo.messagecenter.presenter.MessagePersenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageFragment_MembersInjector implements MembersInjector<MessageFragment> {
  private final Provider<MessagePersenter> mPresenterProvider;

  public MessageFragment_MembersInjector(Provider<MessagePersenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MessageFragment> create(
      Provider<MessagePersenter> mPresenterProvider) {
    return new MessageFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MessageFragment instance) {
    // The provider is queried on every call, so injecting the same fragment again may replace its
    // presenter.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}

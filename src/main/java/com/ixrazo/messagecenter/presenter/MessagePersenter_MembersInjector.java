/*
 * Fills the injectable fields of a MessagePersenter that already exists. injectMembers takes one
 * value each from the lifecycle, context and message-service providers, sets the first two through
 * the base presenter's injector, and then assigns the service. MessagePersenter_Factory calls the
 * same static injectMService setter after it constructs a presenter.
 */
package com.ixrazo.messagecenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.messagecenter.service.MessageService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessagePersenter_MembersInjector implements MembersInjector<MessagePersenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<MessageService> mServiceProvider;

  public MessagePersenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MessageService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  @Override
  public void injectMembers(MessagePersenter instance) {
    // The base presenter's fields are set before the subclass service, matching the factory's
    // order.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectMService(instance, mServiceProvider.get());
  }

  public static MembersInjector<MessagePersenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MessageService> mServiceProvider) {
    return new MessagePersenter_MembersInjector(lifecycleProvider, contextProvider, mServiceProvider);
  }

  public static void injectMService(MessagePersenter instance, MessageService mService) {
    // Writes the field directly, so mService must stay non-private and accessible from this
    // package.
    instance.mService = mService;
  }
}

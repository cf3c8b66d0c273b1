/*
 * Creates a MessagePersenter with its no-argument constructor and then injects its fields from
 * three providers. The lifecycle provider and context are set through
 * BasePresenter_MembersInjector, and the message service through MessagePersenter_MembersInjector.
 * Each get call makes a new presenter and pulls one value from every provider.
 */
package com.ixrazo.messagecenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.messagecenter.service.MessageService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessagePersenter_Factory implements Factory<MessagePersenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<MessageService> mServiceProvider;

  public MessagePersenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MessageService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  @Override
  public MessagePersenter get() {
    // Construction precedes injection, so none of the injected fields is set while the constructor
    // runs.
    MessagePersenter instance = newInstance();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    // Reusing the members injector's static setter keeps a single code path that writes mService.
    MessagePersenter_MembersInjector.injectMService(instance, mServiceProvider.get());
    return instance;
  }

  public static MessagePersenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MessageService> mServiceProvider) {
    return new MessagePersenter_Factory(lifecycleProvider, contextProvider, mServiceProvider);
  }

  public static MessagePersenter newInstance() {
    return new MessagePersenter();
  }
}

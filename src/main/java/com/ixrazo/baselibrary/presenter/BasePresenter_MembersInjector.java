/*
 * Sets a BasePresenter's lifecycleProvider and context fields from two providers. injectMembers
 * calls get() on each provider every time it runs, so any caching depends on the providers it was
 * given. The static inject methods assign one field directly. This is why those fields cannot be
 * private in BasePresenter.
 */
package com.ixrazo.baselibrary.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.view.BaseView;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BasePresenter_MembersInjector<T extends BaseView> implements MembersInjector<BasePresenter<T>> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  public BasePresenter_MembersInjector(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
  }

  public static <T extends BaseView> MembersInjector<BasePresenter<T>> create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider) {
    return new BasePresenter_MembersInjector<T>(lifecycleProvider, contextProvider);
  }

  public static <T extends BaseView> void injectContext(BasePresenter<T> instance,
      Context context) {
    instance.context = context;
  }

  public static <T extends BaseView> void injectLifecycleProvider(BasePresenter<T> instance,
      LifecycleProvider<?> lifecycleProvider) {
    instance.lifecycleProvider = lifecycleProvider;
  }

  @Override
  public void injectMembers(BasePresenter<T> instance) {
    // The lifecycle provider is set before the context. Both are assigned before injectMembers
    // returns, so the presenter should not read them until injection is done.
    injectLifecycleProvider(instance, lifecycleProvider.get());
    injectContext(instance, contextProvider.get());
  }
}

/*
 * Builds the app-level injection component from an AppModule, and its only binding is a Context.
 * The builder must receive a module before build(), otherwise checkBuilderRequirement throws. The
 * context factory is wrapped in DoubleCheck, so provideContext runs at most once and every
 * context() call returns that same instance.
 */
package com.ixrazo.baselibrary.injection.component;

import android.content.Context;

import com.ixrazo.baselibrary.injection.module.AppModule;
import com.ixrazo.baselibrary.injection.module.AppModule_ProvideContextFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  private Provider<Context> provideContextProvider;

  private DaggerAppComponent(AppModule appModuleParam) {
    initialize(appModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppModule appModuleParam) {
    provideContextProvider = DoubleCheck.provider(AppModule_ProvideContextFactory.create(appModuleParam));
  }

  @Override
  public Context context() {
    return provideContextProvider.get();
  }

  public static final class Builder {
    private AppModule appModule;

    private Builder() {
    }

    public AppComponent build() {
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      return new DaggerAppComponent(appModule);
    }

    public Builder appModule(AppModule appModule) {
      // A null module is rejected here, when it is passed in, not later when build() runs.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}

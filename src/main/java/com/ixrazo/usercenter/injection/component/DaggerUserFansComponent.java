/*
 * Wires the fans activity to a presenter, service and repository each time inject runs. The
 * presenter takes its lifecycle provider and context from the parent ActivityComponent. Its
 * service is what the module returns for a freshly injected implementation. Every call builds new
 * objects, so no state is shared between injected activities. Builder requires the parent
 * component and creates a default module when none is given.
 */
package com.ixrazo.usercenter.injection.component;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.ixrazo.baselibrary.injection.component.ActivityComponent;
import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity_MembersInjector;
import com.ixrazo.usercenter.data.repository.UserFansRepository;
import com.ixrazo.usercenter.injection.module.UserFansModule;
import com.ixrazo.usercenter.injection.module.UserFansModule_ProvideServiceFactory;
import com.ixrazo.usercenter.presenter.UserFansPresenter;
import com.ixrazo.usercenter.presenter.UserFansPresenter_Factory;
import com.ixrazo.usercenter.presenter.UserFansPresenter_MembersInjector;
import com.ixrazo.usercenter.service.UserFansService;
import com.ixrazo.usercenter.service.impl.UserFansServiceImpl;
import com.ixrazo.usercenter.service.impl.UserFansServiceImpl_Factory;
import com.ixrazo.usercenter.service.impl.UserFansServiceImpl_MembersInjector;
import com.ixrazo.usercenter.ui.activity.UserFansActivity;

import dagger.internal.Preconditions;

public final class DaggerUserFansComponent implements UserFansComponent {
  /**
   * Read on each presenter injection for the base presenter's lifecycle provider and context.
   */
  private final ActivityComponent activityComponent;

  private final UserFansModule userFansModule;

  private DaggerUserFansComponent(UserFansModule userFansModuleParam, ActivityComponent activityComponentParam) {
    this.activityComponent = activityComponentParam;
    this.userFansModule = userFansModuleParam;

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new presenter per call and injects it before returning.
   */
  private UserFansPresenter getUserFansPresenter() {
    return injectUserFansPresenter(UserFansPresenter_Factory.newInstance());
  }

  /**
   * The module decides which service to return from the newly built implementation passed to it.
   */
  private UserFansService getUserFansService() {
    return UserFansModule_ProvideServiceFactory.provideService(userFansModule, getUserFansServiceImpl());
  }

  private UserFansServiceImpl getUserFansServiceImpl() {
    return injectUserFansServiceImpl(UserFansServiceImpl_Factory.newInstance());
  }

  @CanIgnoreReturnValue
  private UserFansActivity injectUserFansActivity(UserFansActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getUserFansPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private UserFansPresenter injectUserFansPresenter(UserFansPresenter instance) {
    // If the parent supplies null here or for the context, NullPointerException is thrown before
    // the service is built.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    UserFansPresenter_MembersInjector.injectMService(instance, getUserFansService());
    return instance;
  }

  @CanIgnoreReturnValue
  private UserFansServiceImpl injectUserFansServiceImpl(UserFansServiceImpl instance) {
    // One new repository per implementation; none are shared.
    UserFansServiceImpl_MembersInjector.injectRepository(instance, new UserFansRepository());
    return instance;
  }

  /**
   * Only the activity's presenter field, from the base activity class, is set.
   */
  @Override
  public void inject(UserFansActivity activity) {
    injectUserFansActivity(activity);
  }

  public static final class Builder {
    private UserFansModule userFansModule;

    private ActivityComponent activityComponent;

    private Builder() {
    }

    public Builder userFansModule(UserFansModule userFansModule) {
      // Null is rejected immediately, and a repeat call overwrites the earlier module.
      this.userFansModule = Preconditions.checkNotNull(userFansModule);
      return this;
    }

    public Builder activityComponent(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }

    /**
     * A missing module is replaced by a default instance, while a missing ActivityComponent makes
     * checkBuilderRequirement throw IllegalStateException.
     */
    public UserFansComponent build() {
      if (userFansModule == null) {
        this.userFansModule = new UserFansModule();
      }
      Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
      return new DaggerUserFansComponent(userFansModule, activityComponent);
    }
  }
}

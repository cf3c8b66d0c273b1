/*
 * Creates the following-list activity's presenter chain whenever inject is called. A new presenter
 * receives the parent ActivityComponent's lifecycle provider and context, then a service produced
 * by the module. That service wraps a new implementation, and the implementation is given a new
 * repository. No object is retained between calls, so each injection is independent. The component
 * can only be built through Builder with an ActivityComponent supplied.
 */
package com.ixrazo.usercenter.injection.component;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.ixrazo.baselibrary.injection.component.ActivityComponent;
import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity_MembersInjector;
import com.ixrazo.usercenter.data.repository.UserFollowingRepository;
import com.ixrazo.usercenter.injection.module.UserFollowingModule;
import com.ixrazo.usercenter.injection.module.UserFollowingModule_ProvideServiceFactory;
import com.ixrazo.usercenter.presenter.UserFollowingPresenter;
import com.ixrazo.usercenter.presenter.UserFollowingPresenter_Factory;
import com.ixrazo.usercenter.presenter.UserFollowingPresenter_MembersInjector;
import com.ixrazo.usercenter.service.UserFollowingService;
import com.ixrazo.usercenter.service.impl.UserFollowingServiceImpl;
import com.ixrazo.usercenter.service.impl.UserFollowingServiceImpl_Factory;
import com.ixrazo.usercenter.service.impl.UserFollowingServiceImpl_MembersInjector;
import com.ixrazo.usercenter.ui.activity.UserFollowingActivity;

import dagger.internal.Preconditions;

public final class DaggerUserFollowingComponent implements UserFollowingComponent {
  /**
   * Kept for the component's lifetime; its lifecycleProvider() and context() are called again on
   * every injection.
   */
  private final ActivityComponent activityComponent;

  /**
   * Consulted by provideService to turn the implementation into the service the presenter
   * receives.
   */
  private final UserFollowingModule userFollowingModule;

  private DaggerUserFollowingComponent(UserFollowingModule userFollowingModuleParam, ActivityComponent activityComponentParam) {
    this.activityComponent = activityComponentParam;
    this.userFollowingModule = userFollowingModuleParam;

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each call returns a separate presenter, created by its factory and then injected.
   */
  private UserFollowingPresenter getUserFollowingPresenter() {
    return injectUserFollowingPresenter(UserFollowingPresenter_Factory.newInstance());
  }

  private UserFollowingService getUserFollowingService() {
    return UserFollowingModule_ProvideServiceFactory.provideService(userFollowingModule, getUserFollowingServiceImpl());
  }

  private UserFollowingServiceImpl getUserFollowingServiceImpl() {
    return injectUserFollowingServiceImpl(UserFollowingServiceImpl_Factory.newInstance());
  }

  @CanIgnoreReturnValue
  private UserFollowingActivity injectUserFollowingActivity(UserFollowingActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getUserFollowingPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private UserFollowingPresenter injectUserFollowingPresenter(UserFollowingPresenter instance) {
    // Order matters: the lifecycle provider, then the context, then the service. A null from the
    // parent aborts with NullPointerException before later steps run.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    UserFollowingPresenter_MembersInjector.injectMService(instance, getUserFollowingService());
    return instance;
  }

  @CanIgnoreReturnValue
  private UserFollowingServiceImpl injectUserFollowingServiceImpl(
      UserFollowingServiceImpl instance) {
    // Every implementation receives its own newly created repository.
    UserFollowingServiceImpl_MembersInjector.injectRepository(instance, new UserFollowingRepository());
    return instance;
  }

  /**
   * Sets only the activity's inherited presenter field, using a presenter built for this call.
   */
  @Override
  public void inject(UserFollowingActivity activity) {
    injectUserFollowingActivity(activity);
  }

  public static final class Builder {
    private UserFollowingModule userFollowingModule;

    private ActivityComponent activityComponent;

    private Builder() {
    }

    public Builder userFollowingModule(UserFollowingModule userFollowingModule) {
      this.userFollowingModule = Preconditions.checkNotNull(userFollowingModule);
      return this;
    }

    /**
     * Fails fast with NullPointerException on a null parent.
     */
    public Builder activityComponent(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }

    /**
     * Example: builder().activityComponent(parent).build() uses a default module, while leaving
     * out activityComponent makes this method throw IllegalStateException.
     */
    public UserFollowingComponent build() {
      if (userFollowingModule == null) {
        this.userFollowingModule = new UserFollowingModule();
      }
      Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
      return new DaggerUserFollowingComponent(userFollowingModule, activityComponent);
    }
  }
}

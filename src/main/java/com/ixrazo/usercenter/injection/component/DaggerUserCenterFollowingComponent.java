/*
 * Assembles the presenter, service and repository used by the following activity each time inject
 * is called. The activity receives a presenter made by its factory. Base-presenter fields come
 * from the stored ActivityComponent, and the service is the module's result for a newly built
 * implementation that has its own repository. Because no instance is kept between calls, two
 * inject calls produce two independent chains. Construction goes through Builder, where the
 * ActivityComponent is mandatory and the module falls back to a default.
 */
package com.ixrazo.usercenter.injection.component;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.ixrazo.baselibrary.injection.component.ActivityComponent;
import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity_MembersInjector;
import com.ixrazo.usercenter.data.repository.UserCenterFollowingRepository;
import com.ixrazo.usercenter.injection.module.UserCenterFollowingModule;
import com.ixrazo.usercenter.injection.module.UserCenterFollowingModule_ProvideServiceFactory;
import com.ixrazo.usercenter.presenter.UserCenterFollowingPresenter;
import com.ixrazo.usercenter.presenter.UserCenterFollowingPresenter_Factory;
import com.ixrazo.usercenter.presenter.UserCenterFollowingPresenter_MembersInjector;
import com.ixrazo.usercenter.service.UserCenterFollowingService;
import com.ixrazo.usercenter.service.impl.UserCenterFollowingServiceImpl;
import com.ixrazo.usercenter.service.impl.UserCenterFollowingServiceImpl_Factory;
import com.ixrazo.usercenter.service.impl.UserCenterFollowingServiceImpl_MembersInjector;
import com.ixrazo.usercenter.ui.activity.UserCenterFollowingActivity;

import dagger.internal.Preconditions;

public final class DaggerUserCenterFollowingComponent implements UserCenterFollowingComponent {
  /**
   * Held for the component's lifetime and consulted on every presenter injection for the lifecycle
   * provider and context.
   */
  private final ActivityComponent activityComponent;

  /**
   * Passed to provideService so that the module chooses the service returned for the
   * implementation.
   */
  private final UserCenterFollowingModule userCenterFollowingModule;

  private DaggerUserCenterFollowingComponent(UserCenterFollowingModule userCenterFollowingModuleParam, ActivityComponent activityComponentParam) {
    this.activityComponent = activityComponentParam;
    this.userCenterFollowingModule = userCenterFollowingModuleParam;

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Creates a new presenter and fills its fields; no instance is reused.
   */
  private UserCenterFollowingPresenter getUserCenterFollowingPresenter() {
    return injectUserCenterFollowingPresenter(UserCenterFollowingPresenter_Factory.newInstance());
  }

  private UserCenterFollowingService getUserCenterFollowingService() {
    return UserCenterFollowingModule_ProvideServiceFactory.provideService(userCenterFollowingModule, getUserCenterFollowingServiceImpl());
  }

  /**
   * Makes the implementation through its factory and then sets its repository field.
   */
  private UserCenterFollowingServiceImpl getUserCenterFollowingServiceImpl() {
    return injectUserCenterFollowingServiceImpl(UserCenterFollowingServiceImpl_Factory.newInstance());
  }

  @CanIgnoreReturnValue
  private UserCenterFollowingActivity injectUserCenterFollowingActivity(
      UserCenterFollowingActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getUserCenterFollowingPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private UserCenterFollowingPresenter injectUserCenterFollowingPresenter(
      UserCenterFollowingPresenter instance) {
    // The lifecycle provider is set first, then the context, then the service; a null from the
    // parent stops injection with a NullPointerException at that step.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    UserCenterFollowingPresenter_MembersInjector.injectMService(instance, getUserCenterFollowingService());
    return instance;
  }

  @CanIgnoreReturnValue
  private UserCenterFollowingServiceImpl injectUserCenterFollowingServiceImpl(
      UserCenterFollowingServiceImpl instance) {
    // A new repository is made for every implementation rather than shared.
    UserCenterFollowingServiceImpl_MembersInjector.injectRepository(instance, new UserCenterFollowingRepository());
    return instance;
  }

  /**
   * Writes only the activity's inherited presenter field, using a presenter built during this
   * call.
   */
  @Override
  public void inject(UserCenterFollowingActivity activity) {
    injectUserCenterFollowingActivity(activity);
  }

  public static final class Builder {
    private UserCenterFollowingModule userCenterFollowingModule;

    private ActivityComponent activityComponent;

    private Builder() {
    }

    public Builder userCenterFollowingModule(UserCenterFollowingModule userCenterFollowingModule) {
      // Rejects null with a NullPointerException; if called more than once, the last module wins.
      this.userCenterFollowingModule = Preconditions.checkNotNull(userCenterFollowingModule);
      return this;
    }

    public Builder activityComponent(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }

    /**
     * Missing module: a default is created. Missing ActivityComponent: checkBuilderRequirement
     * throws IllegalStateException, so build() never returns a component without a parent.
     */
    public UserCenterFollowingComponent build() {
      if (userCenterFollowingModule == null) {
        this.userCenterFollowingModule = new UserCenterFollowingModule();
      }
      Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
      return new DaggerUserCenterFollowingComponent(userCenterFollowingModule, activityComponent);
    }
  }
}

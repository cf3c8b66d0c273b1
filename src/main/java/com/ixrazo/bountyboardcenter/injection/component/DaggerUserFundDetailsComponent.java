/*
 * Builds the presenter for a UserFundDetailsActivity and hands it over on each inject call.
 * Construction goes through a Builder that needs an ActivityComponent and creates a
 * UserFundDetailsModule itself if none is supplied. Each injection creates, in order, a
 * repository, a service implementation holding it, the service the module derives from that
 * implementation, and a presenter holding the service plus the ActivityComponent's lifecycle
 * provider and context. The resulting presenter is assigned to the activity through the base MVP
 * activity's injector. Apart from the module and ActivityComponent fields, no objects are reused
 * between calls.
 */
package com.ixrazo.bountyboardcenter.injection.component;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.ixrazo.baselibrary.injection.component.ActivityComponent;
import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity_MembersInjector;
import com.ixrazo.bountyboardcenter.data.repository.UserFundDetailsRepository;
import com.ixrazo.bountyboardcenter.injection.module.UserFundDetailsModule;
import com.ixrazo.bountyboardcenter.injection.module.UserFundDetailsModule_ProvideServiceFactory;
import com.ixrazo.bountyboardcenter.presenter.UserFundDetailsPresenter;
import com.ixrazo.bountyboardcenter.presenter.UserFundDetailsPresenter_Factory;
import com.ixrazo.bountyboardcenter.presenter.UserFundDetailsPresenter_MembersInjector;
import com.ixrazo.bountyboardcenter.service.UserFundDetailsService;
import com.ixrazo.bountyboardcenter.service.impl.UserFundDetailsServiceImpl;
import com.ixrazo.bountyboardcenter.service.impl.UserFundDetailsServiceImpl_Factory;
import com.ixrazo.bountyboardcenter.service.impl.UserFundDetailsServiceImpl_MembersInjector;
import com.ixrazo.bountyboardcenter.ui.activity.UserFundDetailsActivity;

import dagger.internal.Preconditions;

public final class DaggerUserFundDetailsComponent implements UserFundDetailsComponent {
  /**
   * Kept for the component's lifetime and passed to provideService each time a service is needed.
   */
  private final UserFundDetailsModule userFundDetailsModule;

  /**
   * Read on each inject call; its lifecycleProvider and context must return non-null values then.
   */
  private final ActivityComponent activityComponent;

  private DaggerUserFundDetailsComponent(UserFundDetailsModule userFundDetailsModuleParam,
      ActivityComponent activityComponentParam) {
    this.userFundDetailsModule = userFundDetailsModuleParam;
    this.activityComponent = activityComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private UserFundDetailsModule userFundDetailsModule;

    private ActivityComponent activityComponent;

    private Builder() {
    }

    public Builder userFundDetailsModule(UserFundDetailsModule userFundDetailsModule) {
      // Rejects null up front, so only the default-module path in build can leave this field
      // without a caller-supplied value.
      this.userFundDetailsModule = Preconditions.checkNotNull(userFundDetailsModule);
      return this;
    }

    public Builder activityComponent(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }

    /**
     * The module default is applied before checking the ActivityComponent, so the only way build
     * fails is a missing ActivityComponent, which checkBuilderRequirement reports by throwing.
     */
    public UserFundDetailsComponent build() {
      if (userFundDetailsModule == null) {
        this.userFundDetailsModule = new UserFundDetailsModule();
      }
      Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
      return new DaggerUserFundDetailsComponent(userFundDetailsModule, activityComponent);
    }
  }

  @Override
  public void inject(UserFundDetailsActivity userFundDetailsActivity) {
    injectUserFundDetailsActivity(userFundDetailsActivity);
  }

  @CanIgnoreReturnValue
  private UserFundDetailsActivity injectUserFundDetailsActivity(
      UserFundDetailsActivity instance) {
    // Calling inject twice on the same activity replaces the presenter with a second, fully
    // separate chain.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getUserFundDetailsPresenter());
    return instance;
  }

  private UserFundDetailsPresenter getUserFundDetailsPresenter() {
    return injectUserFundDetailsPresenter(UserFundDetailsPresenter_Factory.newInstance());
  }

  @CanIgnoreReturnValue
  private UserFundDetailsPresenter injectUserFundDetailsPresenter(
      UserFundDetailsPresenter instance) {
    // Dependencies from the ActivityComponent are null-checked here, so a component whose
    // lifecycleProvider or context returns null fails at injection with this message.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    // The service is set after the base fields; it is built on demand here rather than held by the
    // component.
    UserFundDetailsPresenter_MembersInjector.injectMService(instance, getUserFundDetailsService());
    return instance;
  }

  private UserFundDetailsService getUserFundDetailsService() {
    // The implementation passed to provideService is fully injected first, so the module always
    // receives an object that already holds a repository.
    return UserFundDetailsModule_ProvideServiceFactory.provideService(userFundDetailsModule, getUserFundDetailsServiceImpl());
  }

  private UserFundDetailsServiceImpl getUserFundDetailsServiceImpl() {
    return injectUserFundDetailsServiceImpl(UserFundDetailsServiceImpl_Factory.newInstance());
  }

  @CanIgnoreReturnValue
  private UserFundDetailsServiceImpl injectUserFundDetailsServiceImpl(
      UserFundDetailsServiceImpl instance) {
    // Each call creates its own UserFundDetailsRepository with a plain constructor, so the
    // repository's lifetime is tied to the one service implementation that holds it.
    UserFundDetailsServiceImpl_MembersInjector.injectRepository(instance, new UserFundDetailsRepository());
    return instance;
  }
}

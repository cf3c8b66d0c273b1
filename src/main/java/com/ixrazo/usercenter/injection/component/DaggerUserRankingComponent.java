/*
 * Builds the collaborators of a UserRankingActivity on demand. inject sets the activity's
 * presenter to a new UserRankingPresenter whose lifecycle provider and context come from the
 * ActivityComponent, and whose service the module returns from a new UserRankingServiceImpl. That
 * implementation receives its own UserRankingRepository. The Builder requires the
 * ActivityComponent and creates a module if none was given; objects are never reused across inject
 * calls.
 */
package com.ixrazo.usercenter.injection.component;

import com.ixrazo.baselibrary.injection.component.ActivityComponent;
import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity_MembersInjector;
import com.ixrazo.usercenter.data.repository.UserRankingRepository;
import com.ixrazo.usercenter.injection.module.UserRankingModule;
import com.ixrazo.usercenter.injection.module.UserRankingModule_ProvideServiceFactory;
import com.ixrazo.usercenter.presenter.UserRankingPresenter;
import com.ixrazo.usercenter.presenter.UserRankingPresenter_Factory;
import com.ixrazo.usercenter.presenter.UserRankingPresenter_MembersInjector;
import com.ixrazo.usercenter.service.UserRankingService;
import com.ixrazo.usercenter.service.impl.UserRankingServiceImpl;
import com.ixrazo.usercenter.service.impl.UserRankingServiceImpl_Factory;
import com.ixrazo.usercenter.service.impl.UserRankingServiceImpl_MembersInjector;
import com.ixrazo.usercenter.ui.activity.UserRankingActivity;

import dagger.internal.Preconditions;

public final class DaggerUserRankingComponent implements UserRankingComponent {
  /**
   * Read on each injection, so lifecycleProvider and context reflect what it returns at that
   * moment.
   */
  private final ActivityComponent activityComponent;

  private final UserRankingModule userRankingModule;

  private UserRankingServiceImpl getUserRankingServiceImpl() {
    return injectUserRankingServiceImpl(UserRankingServiceImpl_Factory.newInstance());
  }

  private UserRankingService getUserRankingService() {
    // Every call yields a new implementation and therefore a new repository; the module only
    // decides how it is exposed as UserRankingService.
    return UserRankingModule_ProvideServiceFactory.provideService(userRankingModule, getUserRankingServiceImpl());
  }

  private UserRankingPresenter getUserRankingPresenter() {
    // The factory creates the bare presenter; its three fields are then filled by
    // injectUserRankingPresenter.
    return injectUserRankingPresenter(UserRankingPresenter_Factory.newInstance());
  }

  private UserRankingActivity injectUserRankingActivity(UserRankingActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getUserRankingPresenter());
    return instance;
  }

  private UserRankingPresenter injectUserRankingPresenter(UserRankingPresenter instance) {
    // The order is lifecycle provider, context, then service; a null from activityComponent throws
    // NullPointerException with this message before the service is made.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    UserRankingPresenter_MembersInjector.injectMService(instance, getUserRankingService());
    return instance;
  }

  private UserRankingServiceImpl injectUserRankingServiceImpl(UserRankingServiceImpl instance) {
    UserRankingServiceImpl_MembersInjector.injectRepository(instance, new UserRankingRepository());
    return instance;
  }

  @Override
  public void inject(UserRankingActivity userRankingActivity) {
    injectUserRankingActivity(userRankingActivity);
  }

  /**
   * Reached only through Builder.build, so both arguments are non-null when it runs.
   */
  private DaggerUserRankingComponent(UserRankingModule userRankingModuleParam,
      ActivityComponent activityComponentParam) {
    this.activityComponent = activityComponentParam;
    this.userRankingModule = userRankingModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ActivityComponent activityComponent;

    private UserRankingModule userRankingModule;

    public Builder activityComponent(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }

    public Builder userRankingModule(UserRankingModule userRankingModule) {
      // Optional; null is refused here, and omitting the call makes build create a default module.
      this.userRankingModule = Preconditions.checkNotNull(userRankingModule);
      return this;
    }

    public UserRankingComponent build() {
      if(userRankingModule == null) {
        this.userRankingModule = new UserRankingModule();
      }
      // Throws IllegalStateException when activityComponent was never set, since presenters cannot
      // be filled without it.
      Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
      return new DaggerUserRankingComponent(userRankingModule, activityComponent);
    }

    private Builder() {
    }
  }
}

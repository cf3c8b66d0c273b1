/*
 * Supplies the presenter field of a UserFansFragment through the fragment base class's injector.
 * Each inject call creates a UserCenterFollowPresenter and gives it the lifecycle provider and
 * context of the ActivityComponent. It then gives it the UserCenterFollowService that the module
 * produces from a new UserCenterFollowServiceImpl holding a new UserCenterFollowRepository. Only
 * the ActivityComponent must be given to the Builder; a module is created when none is set.
 */
package com.ixrazo.usercenter.injection.component;

import com.ixrazo.baselibrary.injection.component.ActivityComponent;
import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.baselibrary.ui.fragment.BaseMvpFragment_MembersInjector;
import com.ixrazo.usercenter.data.repository.UserCenterFollowRepository;
import com.ixrazo.usercenter.injection.module.UserCenterFollowModule;
import com.ixrazo.usercenter.injection.module.UserCenterFollowModule_ProvideServiceFactory;
import com.ixrazo.usercenter.presenter.UserCenterFollowPresenter;
import com.ixrazo.usercenter.presenter.UserCenterFollowPresenter_Factory;
import com.ixrazo.usercenter.presenter.UserCenterFollowPresenter_MembersInjector;
import com.ixrazo.usercenter.service.UserCenterFollowService;
import com.ixrazo.usercenter.service.impl.UserCenterFollowServiceImpl;
import com.ixrazo.usercenter.service.impl.UserCenterFollowServiceImpl_Factory;
import com.ixrazo.usercenter.service.impl.UserCenterFollowServiceImpl_MembersInjector;
import com.ixrazo.usercenter.ui.fragment.UserFansFragment;

import dagger.internal.Preconditions;

public final class DaggerUserCenterFollowComponent implements UserCenterFollowComponent {
  private final ActivityComponent activityComponent;

  /**
   * Either the module passed to the Builder or one it created; used only to obtain the service.
   */
  private final UserCenterFollowModule userCenterFollowModule;

  private UserCenterFollowServiceImpl getUserCenterFollowServiceImpl() {
    // A fresh implementation per call, completed with its repository before being returned.
    return injectUserCenterFollowServiceImpl(UserCenterFollowServiceImpl_Factory.newInstance());
  }

  private UserCenterFollowService getUserCenterFollowService() {
    // The implementation is built first and passed in; whatever provideService returns is what the
    // presenter stores as its service.
    return UserCenterFollowModule_ProvideServiceFactory.provideService(userCenterFollowModule, getUserCenterFollowServiceImpl());
  }

  private UserCenterFollowPresenter getUserCenterFollowPresenter() {
    return injectUserCenterFollowPresenter(UserCenterFollowPresenter_Factory.newInstance());
  }

  private UserCenterFollowPresenter injectUserCenterFollowPresenter(UserCenterFollowPresenter instance) {
    // checkNotNull turns a null lifecycle provider into a NullPointerException carrying this
    // message; the same holds for context on the next line.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    // Set after the base fields, so a failed check above means the service chain is never created.
    UserCenterFollowPresenter_MembersInjector.injectMService(instance, getUserCenterFollowService());
    return instance;
  }

  private UserCenterFollowServiceImpl injectUserCenterFollowServiceImpl(
      UserCenterFollowServiceImpl instance) {
    // The repository is constructed directly here, one per implementation, rather than taken from
    // the module.
    UserCenterFollowServiceImpl_MembersInjector.injectRepository(instance, new UserCenterFollowRepository());
    return instance;
  }

  private UserFansFragment injectUserFansFragment(UserFansFragment instance) {
    // The presenter goes through BaseMvpFragment's injector; a second inject on the same fragment
    // overwrites it with a new presenter.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getUserCenterFollowPresenter());
    return instance;
  }

  @Override
  public void inject(UserFansFragment userFansFragment) {
    injectUserFansFragment(userFansFragment);
  }

  private DaggerUserCenterFollowComponent(
      UserCenterFollowModule userCenterFollowModuleParam, ActivityComponent activityComponentParam) {
    this.activityComponent = activityComponentParam;
    this.userCenterFollowModule = userCenterFollowModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ActivityComponent activityComponent;

    private UserCenterFollowModule userCenterFollowModule;

    public Builder activityComponent(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }

    public Builder userCenterFollowModule(UserCenterFollowModule userCenterFollowModule) {
      // Rejects null at once with NullPointerException; leaving it unset is allowed and handled in
      // build.
      this.userCenterFollowModule = Preconditions.checkNotNull(userCenterFollowModule);
      return this;
    }

    public UserCenterFollowComponent build() {
      if(userCenterFollowModule == null) {
        this.userCenterFollowModule = new UserCenterFollowModule();
      }
      // Throws IllegalStateException if activityComponent was not supplied; the module default
      // above is already in place by then.
      Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
      return new DaggerUserCenterFollowComponent(userCenterFollowModule, activityComponent);
    }

    private Builder() {
    }
  }
}

/*
 * Provides a UserCashFragment with a presenter, building a fresh presenter, service implementation
 * and repository per injection. The Builder takes a required ActivityComponent and an optional
 * UserCashModule. inject() wires the objects from the bottom up: the repository goes into the
 * implementation, the module turns that into the service, and the service goes into the presenter.
 * Although the target is a fragment, the lifecycle provider and context given to the presenter
 * come from the ActivityComponent.
 */
package com.ixrazo.usercenter.injection.component;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.ixrazo.baselibrary.injection.component.ActivityComponent;
import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.baselibrary.ui.fragment.BaseMvpFragment_MembersInjector;
import com.ixrazo.usercenter.data.repository.UserCashRepository;
import com.ixrazo.usercenter.injection.module.UserCashModule;
import com.ixrazo.usercenter.injection.module.UserCashModule_ProvideServiceFactory;
import com.ixrazo.usercenter.presenter.UserCashPresenter;
import com.ixrazo.usercenter.presenter.UserCashPresenter_Factory;
import com.ixrazo.usercenter.presenter.UserCashPresenter_MembersInjector;
import com.ixrazo.usercenter.service.UserCashService;
import com.ixrazo.usercenter.service.impl.UserCashServiceImpl;
import com.ixrazo.usercenter.service.impl.UserCashServiceImpl_Factory;
import com.ixrazo.usercenter.service.impl.UserCashServiceImpl_MembersInjector;
import com.ixrazo.usercenter.ui.fragment.UserCashFragment;

import dagger.internal.Preconditions;

public final class DaggerUserCashComponent implements UserCashComponent {
  private final UserCashModule userCashModule;

  /**
   * Source of the presenter's lifecycle provider and context, queried again for each new
   * presenter.
   */
  private final ActivityComponent activityComponent;

  private DaggerUserCashComponent(
      UserCashModule userCashModuleParam,
      ActivityComponent activityComponentParam) {
    this.activityComponent = activityComponentParam;
    this.userCashModule = userCashModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private UserCashPresenter getUserCashPresenter() {
    // Every call gives a new, fully injected presenter; nothing is kept between calls.
    return injectUserCashPresenter(UserCashPresenter_Factory.newInstance());
  }

  private UserCashService getUserCashService() {
    // provideService gets the module and the new implementation and returns the UserCashService
    // for the presenter.
    return UserCashModule_ProvideServiceFactory.provideService(userCashModule, getUserCashServiceImpl());
  }

  private UserCashServiceImpl getUserCashServiceImpl() {
    return injectUserCashServiceImpl(UserCashServiceImpl_Factory.newInstance());
  }

  @CanIgnoreReturnValue
  private UserCashFragment injectUserCashFragment(UserCashFragment instance) {
    // Uses the base MVP fragment's injector, not the activity one, to set mPresenter.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getUserCashPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private UserCashPresenter injectUserCashPresenter(UserCashPresenter instance) {
    // A null lifecycle provider or context throws NullPointerException with this message, before
    // the service is built.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    UserCashPresenter_MembersInjector.injectMService(instance, getUserCashService());
    return instance;
  }

  @CanIgnoreReturnValue
  private UserCashServiceImpl injectUserCashServiceImpl(UserCashServiceImpl instance) {
    // One new UserCashRepository per service implementation.
    UserCashServiceImpl_MembersInjector.injectRepository(instance, new UserCashRepository());
    return instance;
  }

  @Override
  public void inject(UserCashFragment fragment) {
    // The fragment is updated in place, and repeat calls give it a new presenter.
    injectUserCashFragment(fragment);
  }

  public static final class Builder {
    private UserCashModule userCashModule;

    private ActivityComponent activityComponent;

    private Builder() {
    }

    public Builder userCashModule(UserCashModule userCashModule) {
      // Null is refused immediately with NullPointerException.
      this.userCashModule = Preconditions.checkNotNull(userCashModule);
      return this;
    }

    public Builder activityComponent(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }

    public UserCashComponent build() {
      // A missing module is replaced by a default one kept in the builder for later build() calls.
      if (userCashModule == null) {
        this.userCashModule = new UserCashModule();
      }
      // Throws if activityComponent was never supplied.
      Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
      return new DaggerUserCashComponent(userCashModule, activityComponent);
    }
  }
}

/*
 * Connects a UserAddressActivity to a UserAddressPresenter and the service and repository behind
 * it. The Builder needs an ActivityComponent and fills in a default UserAddressModule when none is
 * given. inject() builds a new repository, service implementation, module-provided service and
 * presenter, in that dependency order. It sets the presenter on the activity last. The
 * ActivityComponent's lifecycle provider and context go to the presenter's base fields.
 */
package com.ixrazo.usercenter.injection.component;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.ixrazo.baselibrary.injection.component.ActivityComponent;
import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity_MembersInjector;
import com.ixrazo.usercenter.data.repository.UserAddressRepository;
import com.ixrazo.usercenter.injection.module.UserAddressModule;
import com.ixrazo.usercenter.injection.module.UserAddressModule_ProvideServiceFactory;
import com.ixrazo.usercenter.presenter.UserAddressPresenter;
import com.ixrazo.usercenter.presenter.UserAddressPresenter_Factory;
import com.ixrazo.usercenter.presenter.UserAddressPresenter_MembersInjector;
import com.ixrazo.usercenter.service.UserAddressService;
import com.ixrazo.usercenter.service.impl.UserAddressServiceImpl;
import com.ixrazo.usercenter.service.impl.UserAddressServiceImpl_Factory;
import com.ixrazo.usercenter.service.impl.UserAddressServiceImpl_MembersInjector;
import com.ixrazo.usercenter.ui.activity.UserAddressActivity;

import dagger.internal.Preconditions;

public final class DaggerUserAddressComponent implements UserAddressComponent {
  /**
   * Used only as the argument to provideService when building the address service.
   */
  private final UserAddressModule userAddressModule;

  /**
   * Called for lifecycleProvider() and context() during every presenter injection.
   */
  private final ActivityComponent activityComponent;

  private DaggerUserAddressComponent(
      UserAddressModule userAddressModuleParam,
      ActivityComponent activityComponentParam) {
    this.activityComponent = activityComponentParam;
    this.userAddressModule = userAddressModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private UserAddressPresenter getUserAddressPresenter() {
    // No scoping: every call yields a separate presenter with its own service and repository.
    return injectUserAddressPresenter(UserAddressPresenter_Factory.newInstance());
  }

  private UserAddressService getUserAddressService() {
    // The module gets the new implementation and returns the UserAddressService used by the
    // presenter.
    return UserAddressModule_ProvideServiceFactory.provideService(userAddressModule, getUserAddressServiceImpl());
  }

  private UserAddressServiceImpl getUserAddressServiceImpl() {
    return injectUserAddressServiceImpl(UserAddressServiceImpl_Factory.newInstance());
  }

  @CanIgnoreReturnValue
  private UserAddressActivity injectUserAddressActivity(UserAddressActivity instance) {
    // Fills the mPresenter field defined by the base MVP activity with the ready presenter.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getUserAddressPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private UserAddressPresenter injectUserAddressPresenter(UserAddressPresenter instance) {
    // Both values must be non-null. A null from the ActivityComponent throws NullPointerException
    // with this message, and the service is then never created.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    UserAddressPresenter_MembersInjector.injectMService(instance, getUserAddressService());
    return instance;
  }

  @CanIgnoreReturnValue
  private UserAddressServiceImpl injectUserAddressServiceImpl(UserAddressServiceImpl instance) {
    // Each implementation receives its own repository instance.
    UserAddressServiceImpl_MembersInjector.injectRepository(instance, new UserAddressRepository());
    return instance;
  }

  @Override
  public void inject(UserAddressActivity activity) {
    // The given activity is modified in place.
    injectUserAddressActivity(activity);
  }

  public static final class Builder {
    private UserAddressModule userAddressModule;

    private ActivityComponent activityComponent;

    private Builder() {
    }

    public Builder userAddressModule(UserAddressModule userAddressModule) {
      // Rejects null at once with NullPointerException.
      this.userAddressModule = Preconditions.checkNotNull(userAddressModule);
      return this;
    }

    public Builder activityComponent(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }

    public UserAddressComponent build() {
      // Falls back to a module built with the no-argument constructor. It is stored in the
      // builder, so a second build() shares it.
      if (userAddressModule == null) {
        this.userAddressModule = new UserAddressModule();
      }
      // Throws when activityComponent was never set, since it has no default.
      Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
      return new DaggerUserAddressComponent(userAddressModule, activityComponent);
    }
  }
}

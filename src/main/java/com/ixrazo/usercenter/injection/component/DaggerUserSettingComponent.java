/*
 * Assembles the objects behind the user-setting activity. inject hands the activity a new
 * presenter. That presenter receives the lifecycle provider and context from the parent
 * ActivityComponent, plus a service that the module's provideService returns for a new service
 * implementation holding a new repository. Nothing is cached, so each inject call builds the whole
 * chain again. Callers go through builder(), must set the ActivityComponent, may set the module,
 * and call build() before inject.
 */
package com.ixrazo.usercenter.injection.component;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.ixrazo.baselibrary.injection.component.ActivityComponent;
import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity_MembersInjector;
import com.ixrazo.usercenter.data.repository.UserSettingRepository;
import com.ixrazo.usercenter.injection.module.UserSettingModule;
import com.ixrazo.usercenter.injection.module.UserSettingModule_ProvideServiceFactory;
import com.ixrazo.usercenter.presenter.UserSettingPresenter;
import com.ixrazo.usercenter.presenter.UserSettingPresenter_Factory;
import com.ixrazo.usercenter.presenter.UserSettingPresenter_MembersInjector;
import com.ixrazo.usercenter.service.UserSettingService;
import com.ixrazo.usercenter.service.impl.UserSettingServiceImpl;
import com.ixrazo.usercenter.service.impl.UserSettingServiceImpl_Factory;
import com.ixrazo.usercenter.service.impl.UserSettingServiceImpl_MembersInjector;
import com.ixrazo.usercenter.ui.activity.UserSettingActivity;

import dagger.internal.Preconditions;

public final class DaggerUserSettingComponent implements UserSettingComponent {
  /**
   * Decides, through its provideService method, which UserSettingService the presenter ends up
   * with; build() default-constructs one when the caller supplied none, so it is non-null here.
   */
  private final UserSettingModule userSettingModule;

  /**
   * Parent component that supplies the presenter's lifecycle provider and context; build() refuses
   * to create this component without it.
   */
  private final ActivityComponent activityComponent;

  /**
   * Each call makes a new presenter, so two inject calls never share one; its fields are filled
   * before it is returned.
   */
  private UserSettingPresenter getUserSettingPresenter() {
    return injectUserSettingPresenter(UserSettingPresenter_Factory.newInstance());
  }

  private UserSettingServiceImpl getUserSettingServiceImpl() {
    return injectUserSettingServiceImpl(UserSettingServiceImpl_Factory.newInstance());
  }

  /**
   * The module receives a freshly built implementation and may return it or something else; a null
   * result makes provideService throw NullPointerException.
   */
  private UserSettingService getUserSettingService() {
    return UserSettingModule_ProvideServiceFactory.provideService(userSettingModule, getUserSettingServiceImpl());
  }

  @CanIgnoreReturnValue
  private UserSettingActivity injectUserSettingActivity(UserSettingActivity instance) {
    // The activity's presenter is stored through the base activity's member injector, so the
    // activity class itself needs no knowledge of how the presenter is built.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getUserSettingPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private UserSettingPresenter injectUserSettingPresenter(UserSettingPresenter instance) {
    // Each parent value is null-checked as it is stored, so a parent returning null makes inject
    // throw NullPointerException with this message; the lifecycle provider is already set when a
    // null context is found.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    // The service is set after the base-class fields, and building it creates a new implementation
    // and repository every time.
    UserSettingPresenter_MembersInjector.injectMService(instance, getUserSettingService());
    return instance;
  }

  @CanIgnoreReturnValue
  private UserSettingServiceImpl injectUserSettingServiceImpl(UserSettingServiceImpl instance) {
    // The repository is created with plain new rather than through the module, so each service
    // implementation owns its own repository.
    UserSettingServiceImpl_MembersInjector.injectRepository(instance, new UserSettingRepository());
    return instance;
  }

  /**
   * Private: instances come only from Builder.build(), which has already supplied the default
   * module and checked the parent component.
   */
  private DaggerUserSettingComponent(UserSettingModule userSettingModuleParam,
      ActivityComponent activityComponentParam) {
    this.activityComponent = activityComponentParam;
    this.userSettingModule = userSettingModuleParam;

  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(UserSettingActivity userSettingActivity) {
    // The returned activity is ignored because all injection happens in place on the passed
    // object.
    injectUserSettingActivity(userSettingActivity);
  }

  /**
   * Collects the two dependencies; both setters reject null at once with NullPointerException, so
   * a null can never reach build().
   */
  public static final class Builder {
    private UserSettingModule userSettingModule;

    private ActivityComponent activityComponent;

    private Builder() {
    }

    public Builder userSettingModule(UserSettingModule userSettingModule) {
      this.userSettingModule = Preconditions.checkNotNull(userSettingModule);
      return this;
    }

    public Builder activityComponent(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }

    public UserSettingComponent build() {
      // The module is optional; a missing one is replaced by a default-constructed module.
      if (userSettingModule == null) {
        this.userSettingModule = new UserSettingModule();
      }
      // The parent component is mandatory; if it was never set this throws IllegalStateException
      // naming ActivityComponent.
      Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
      return new DaggerUserSettingComponent(userSettingModule, activityComponent);
    }
  }
}

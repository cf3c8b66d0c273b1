/*
 * Builds the object graph for UserVerifyPhoneActivity. The Builder collects a
 * UserVerifyPhoneModule and an ActivityComponent, and inject gives the activity a new presenter.
 * That presenter gets the lifecycle provider and context from the activity component, plus a
 * service that the module makes from a new UserVerifyPhoneServiceImpl holding a new
 * UserVerifyPhoneRepository. The component caches nothing, so every inject call builds its own
 * presenter, service implementation and repository.
 */
package com.ixrazo.usercenter.injection.component;

import com.ixrazo.baselibrary.injection.component.ActivityComponent;
import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity_MembersInjector;
import com.ixrazo.usercenter.data.repository.UserVerifyPhoneRepository;
import com.ixrazo.usercenter.injection.module.UserVerifyPhoneModule;
import com.ixrazo.usercenter.injection.module.UserVerifyPhoneModule_ProvideServiceFactory;
import com.ixrazo.usercenter.presenter.UserVerifyPhonePresenter;
import com.ixrazo.usercenter.presenter.UserVerifyPhonePresenter_Factory;
import com.ixrazo.usercenter.presenter.UserVerifyPhonePresenter_MembersInjector;
import com.ixrazo.usercenter.service.UserVerifyPhoneService;
import com.ixrazo.usercenter.service.impl.UserVerifyPhoneServiceImpl;
import com.ixrazo.usercenter.service.impl.UserVerifyPhoneServiceImpl_Factory;
import com.ixrazo.usercenter.service.impl.UserVerifyPhoneServiceImpl_MembersInjector;
import com.ixrazo.usercenter.ui.activity.UserVerifyPhoneActivity;

import dagger.internal.Preconditions;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerUserVerifyPhoneComponent implements UserVerifyPhoneComponent {
  // Held so that each service lookup can pass the module to its provideService method; the builder
  // supplies a default when none is given.
  private final UserVerifyPhoneModule userVerifyPhoneModule;

  // Source of the lifecycle provider and context injected into every presenter; the builder
  // requires it.
  private final ActivityComponent activityComponent;

  // Each call creates a new implementation and fills its repository before returning it.
  private UserVerifyPhoneServiceImpl getUserVerifyPhoneServiceImpl() {
    return injectUserVerifyPhoneServiceImpl(UserVerifyPhoneServiceImpl_Factory.newInstance());
  }

  private UserVerifyPhoneService getUserVerifyPhoneService() {
    // The module's provideService throws NullPointerException if the module returns null, so a
    // null service never reaches the presenter.
    return UserVerifyPhoneModule_ProvideServiceFactory.provideService(userVerifyPhoneModule, getUserVerifyPhoneServiceImpl());
  }

  private UserVerifyPhonePresenter getUserVerifyPhonePresenter() {
    return injectUserVerifyPhonePresenter(UserVerifyPhonePresenter_Factory.newInstance());
  }

  private UserVerifyPhoneServiceImpl injectUserVerifyPhoneServiceImpl(
      UserVerifyPhoneServiceImpl instance) {
    // A new repository is created for each implementation, so two injected activities never share
    // one.
    UserVerifyPhoneServiceImpl_MembersInjector.injectRepository(instance, new UserVerifyPhoneRepository());
    return instance;
  }

  private UserVerifyPhonePresenter injectUserVerifyPhonePresenter(
      UserVerifyPhonePresenter instance) {
    // If the activity component returns null here, checkNotNull throws NullPointerException with
    // this message instead of leaving the presenter half-built.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    // Runs after the base presenter fields are set; the service is built fresh for this presenter.
    UserVerifyPhonePresenter_MembersInjector.injectMService(instance, getUserVerifyPhoneService());
    return instance;
  }

  private UserVerifyPhoneActivity injectUserVerifyPhoneActivity(UserVerifyPhoneActivity instance) {
    // Only the presenter field is set, through the base activity's injector; the activity's other
    // fields are left untouched.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getUserVerifyPhonePresenter());
    return instance;
  }

  // Private, so instances come only from Builder.build, which has already checked both arguments.
  private DaggerUserVerifyPhoneComponent(UserVerifyPhoneModule userVerifyPhoneModuleParam,
      ActivityComponent activityComponentParam) {
    this.activityComponent = activityComponentParam;
    this.userVerifyPhoneModule = userVerifyPhoneModuleParam;

  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(UserVerifyPhoneActivity activity) {
    // Calling this again replaces the activity's presenter with a newly built one rather than
    // reusing the earlier graph.
    injectUserVerifyPhoneActivity(activity);
  }

  public static final class Builder {
    private UserVerifyPhoneModule userVerifyPhoneModule;

    private ActivityComponent activityComponent;

    private Builder() {
    }

    public Builder userVerifyPhoneModule(UserVerifyPhoneModule userVerifyPhoneModule) {
      // Passing null throws NullPointerException at once rather than failing later in build.
      this.userVerifyPhoneModule = Preconditions.checkNotNull(userVerifyPhoneModule);
      return this;
    }

    public Builder activityComponent(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }

    public UserVerifyPhoneComponent build() {
      // The module is optional: when none is set, a new default module is created.
      if (userVerifyPhoneModule == null) {
        this.userVerifyPhoneModule = new UserVerifyPhoneModule();
      }
      // The activity component is mandatory: if it was never set, checkBuilderRequirement throws
      // IllegalStateException.
      Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
      return new DaggerUserVerifyPhoneComponent(userVerifyPhoneModule, activityComponent);
    }
  }
}

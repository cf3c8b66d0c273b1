/*
 * Builds the presenter chain for the followers activity on demand. inject gives the activity a new
 * presenter, and that presenter gets a lifecycle provider and a context from the parent
 * ActivityComponent. It also gets a service, which the module produces by wrapping a new
 * implementation that holds a new repository. Nothing is cached, so every inject call creates a
 * fresh presenter, service implementation and repository. Instances come only from builder(),
 * which requires an ActivityComponent before build.
 */
package com.ixrazo.usercenter.injection.component;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.ixrazo.baselibrary.injection.component.ActivityComponent;
import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity_MembersInjector;
import com.ixrazo.usercenter.data.repository.UserCenterFollowersRepository;
import com.ixrazo.usercenter.injection.module.UserCenterFollowersModule;
import com.ixrazo.usercenter.injection.module.UserCenterFollowersModule_ProvideServiceFactory;
import com.ixrazo.usercenter.presenter.UserCenterFollowersPresenter;
import com.ixrazo.usercenter.presenter.UserCenterFollowersPresenter_Factory;
import com.ixrazo.usercenter.presenter.UserCenterFollowersPresenter_MembersInjector;
import com.ixrazo.usercenter.service.UserCenterFollowersService;
import com.ixrazo.usercenter.service.impl.UserCenterFollowersServiceImpl;
import com.ixrazo.usercenter.service.impl.UserCenterFollowersServiceImpl_Factory;
import com.ixrazo.usercenter.service.impl.UserCenterFollowersServiceImpl_MembersInjector;
import com.ixrazo.usercenter.ui.activity.UserCenterFollowersActivity;

import dagger.internal.Preconditions;

public final class DaggerUserCenterFollowersComponent implements UserCenterFollowersComponent {
  /**
   * Parent component. Its lifecycleProvider() and context() are read each time a presenter is
   * injected, not once at build time.
   */
  private final ActivityComponent activityComponent;

  private final UserCenterFollowersModule userCenterFollowersModule;

  /**
   * Private, so the only way in is Builder.build, which guarantees that both arguments are
   * non-null.
   */
  private DaggerUserCenterFollowersComponent(UserCenterFollowersModule userCenterFollowersModuleParam, ActivityComponent activityComponentParam) {
    this.activityComponent = activityComponentParam;
    this.userCenterFollowersModule = userCenterFollowersModuleParam;

  }

  public static Builder builder() {
    return new Builder();
  }

  private UserCenterFollowersPresenter getUserCenterFollowersPresenter() {
    return injectUserCenterFollowersPresenter(UserCenterFollowersPresenter_Factory.newInstance());
  }

  /**
   * The module's provideService decides which UserCenterFollowersService is returned, given a
   * freshly injected implementation as input.
   */
  private UserCenterFollowersService getUserCenterFollowersService() {
    return UserCenterFollowersModule_ProvideServiceFactory.provideService(userCenterFollowersModule, getUserCenterFollowersServiceImpl());
  }

  private UserCenterFollowersServiceImpl getUserCenterFollowersServiceImpl() {
    return injectUserCenterFollowersServiceImpl(UserCenterFollowersServiceImpl_Factory.newInstance());
  }

  @CanIgnoreReturnValue
  private UserCenterFollowersActivity injectUserCenterFollowersActivity(
      UserCenterFollowersActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getUserCenterFollowersPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private UserCenterFollowersPresenter injectUserCenterFollowersPresenter(
      UserCenterFollowersPresenter instance) {
    // If the parent returns a null lifecycle provider or context, a NullPointerException is thrown
    // here, before the service chain below is built.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    UserCenterFollowersPresenter_MembersInjector.injectMService(instance, getUserCenterFollowersService());
    return instance;
  }

  @CanIgnoreReturnValue
  private UserCenterFollowersServiceImpl injectUserCenterFollowersServiceImpl(
      UserCenterFollowersServiceImpl instance) {
    // Each service implementation gets its own new repository, so repositories are never shared
    // between injections.
    UserCenterFollowersServiceImpl_MembersInjector.injectRepository(instance, new UserCenterFollowersRepository());
    return instance;
  }

  /**
   * Sets the activity's presenter through the base-activity injector; no other field of the
   * activity is written here.
   */
  @Override
  public void inject(UserCenterFollowersActivity activity) {
    injectUserCenterFollowersActivity(activity);
  }

  public static final class Builder {
    private UserCenterFollowersModule userCenterFollowersModule;

    private ActivityComponent activityComponent;

    private Builder() {
    }

    public Builder userCenterFollowersModule(UserCenterFollowersModule userCenterFollowersModule) {
      // A null argument throws NullPointerException immediately, and a second call replaces the
      // earlier module.
      this.userCenterFollowersModule = Preconditions.checkNotNull(userCenterFollowersModule);
      return this;
    }

    public Builder activityComponent(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }

    /**
     * For example, builder().activityComponent(parent).build() succeeds with a default module.
     * builder().build() throws IllegalStateException at the requirement check because no
     * ActivityComponent was set.
     */
    public UserCenterFollowersComponent build() {
      // The module is optional; when it is omitted, one is made with its no-argument constructor.
      if (userCenterFollowersModule == null) {
        this.userCenterFollowersModule = new UserCenterFollowersModule();
      }
      Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
      return new DaggerUserCenterFollowersComponent(userCenterFollowersModule, activityComponent);
    }
  }
}

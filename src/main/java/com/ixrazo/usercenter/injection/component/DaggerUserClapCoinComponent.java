/*
 * Supplies the clap-coin fragment with a fully wired presenter when inject is called. The
 * fragment's presenter is created fresh, takes its lifecycle provider and context from the parent
 * ActivityComponent, and receives a service from the module. That service wraps a new
 * implementation that owns a new repository. Nothing is cached, so repeated injection rebuilds the
 * whole chain. The parent component must be set on the Builder before build.
 */
package com.ixrazo.usercenter.injection.component;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.ixrazo.baselibrary.injection.component.ActivityComponent;
import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.baselibrary.ui.fragment.BaseMvpFragment_MembersInjector;
import com.ixrazo.usercenter.data.repository.UserClapCoinRepository;
import com.ixrazo.usercenter.injection.module.UserClapCoinModule;
import com.ixrazo.usercenter.injection.module.UserClapCoinModule_ProvideServiceFactory;
import com.ixrazo.usercenter.presenter.UserClapCoinPresenter;
import com.ixrazo.usercenter.presenter.UserClapCoinPresenter_Factory;
import com.ixrazo.usercenter.presenter.UserClapCoinPresenter_MembersInjector;
import com.ixrazo.usercenter.service.UserClapCoinService;
import com.ixrazo.usercenter.service.impl.UserClapCoinServiceImpl;
import com.ixrazo.usercenter.service.impl.UserClapCoinServiceImpl_Factory;
import com.ixrazo.usercenter.service.impl.UserClapCoinServiceImpl_MembersInjector;
import com.ixrazo.usercenter.ui.fragment.UserClapCoinFragment;

import dagger.internal.Preconditions;

public final class DaggerUserClapCoinComponent implements UserClapCoinComponent {
  /**
   * The fragment's presenter still draws its lifecycle provider and context from this
   * activity-level component.
   */
  private final ActivityComponent activityComponent;

  private final UserClapCoinModule userClapCoinModule;

  /**
   * Reachable only from Builder.build, which ensures neither argument is null.
   */
  private DaggerUserClapCoinComponent(UserClapCoinModule userClapCoinModuleParam, ActivityComponent activityComponentParam) {
    this.activityComponent = activityComponentParam;
    this.userClapCoinModule = userClapCoinModuleParam;

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each call creates a distinct presenter through its factory and then injects its fields.
   */
  private UserClapCoinPresenter getUserClapCoinPresenter() {
    return injectUserClapCoinPresenter(UserClapCoinPresenter_Factory.newInstance());
  }

  /**
   * provideService receives the module and a new implementation and returns whatever service the
   * module chooses.
   */
  private UserClapCoinService getUserClapCoinService() {
    return UserClapCoinModule_ProvideServiceFactory.provideService(userClapCoinModule, getUserClapCoinServiceImpl());
  }

  private UserClapCoinServiceImpl getUserClapCoinServiceImpl() {
    return injectUserClapCoinServiceImpl(UserClapCoinServiceImpl_Factory.newInstance());
  }

  @CanIgnoreReturnValue
  private UserClapCoinFragment injectUserClapCoinFragment(UserClapCoinFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getUserClapCoinPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private UserClapCoinPresenter injectUserClapCoinPresenter(UserClapCoinPresenter instance) {
    // Throws NullPointerException if the parent returns a null lifecycle provider; the context and
    // service steps then do not run.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    UserClapCoinPresenter_MembersInjector.injectMService(instance, getUserClapCoinService());
    return instance;
  }

  @CanIgnoreReturnValue
  private UserClapCoinServiceImpl injectUserClapCoinServiceImpl(UserClapCoinServiceImpl instance) {
    // Every implementation gets a brand-new repository.
    UserClapCoinServiceImpl_MembersInjector.injectRepository(instance, new UserClapCoinRepository());
    return instance;
  }

  /**
   * Uses the base-fragment injector, so only the fragment's presenter field is set.
   */
  @Override
  public void inject(UserClapCoinFragment fragment) {
    injectUserClapCoinFragment(fragment);
  }

  public static final class Builder {
    private UserClapCoinModule userClapCoinModule;

    private ActivityComponent activityComponent;

    private Builder() {
    }

    public Builder userClapCoinModule(UserClapCoinModule userClapCoinModule) {
      this.userClapCoinModule = Preconditions.checkNotNull(userClapCoinModule);
      return this;
    }

    /**
     * A null argument fails at once with NullPointerException instead of surfacing later in build.
     */
    public Builder activityComponent(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }

    /**
     * Defaults the module when none was given, then requires the ActivityComponent. For example,
     * omitting activityComponent(...) makes build() throw IllegalStateException.
     */
    public UserClapCoinComponent build() {
      if (userClapCoinModule == null) {
        this.userClapCoinModule = new UserClapCoinModule();
      }
      Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
      return new DaggerUserClapCoinComponent(userClapCoinModule, activityComponent);
    }
  }
}

/*
 * Supplies a VerificationCodeLoginActivity with a freshly built VerificationCodeLoginPresenter,
 * set as the activity's presenter. The presenter gets its lifecycle provider and context from the
 * ActivityComponent and its VerificationCodeLoginService from VerificationCodeLoginModule's
 * provideService. The module builds that service from a VerificationCodeLoginServiceImpl that was
 * given a new VerificationCodeLoginRepository. The Builder fixes the module and ActivityComponent
 * for the component's lifetime. Every inject call repeats the whole chain, so no presenter,
 * service implementation or repository is reused between activities.
 */
package com.ixrazo.logincenter.injection.component;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.ixrazo.baselibrary.injection.component.ActivityComponent;
import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity_MembersInjector;
import com.ixrazo.logincenter.data.repository.VerificationCodeLoginRepository;
import com.ixrazo.logincenter.injection.module.VerificationCodeLoginModule;
import com.ixrazo.logincenter.injection.module.VerificationCodeLoginModule_ProvideServiceFactory;
import com.ixrazo.logincenter.presenter.VerificationCodeLoginPresenter;
import com.ixrazo.logincenter.presenter.VerificationCodeLoginPresenter_Factory;
import com.ixrazo.logincenter.presenter.VerificationCodeLoginPresenter_MembersInjector;
import com.ixrazo.logincenter.service.VerificationCodeLoginService;
import com.ixrazo.logincenter.service.impl.VerificationCodeLoginServiceImpl;
import com.ixrazo.logincenter.service.impl.VerificationCodeLoginServiceImpl_Factory;
import com.ixrazo.logincenter.service.impl.VerificationCodeLoginServiceImpl_MembersInjector;
import com.ixrazo.logincenter.ui.activity.VerificationCodeLoginActivity;

import dagger.internal.Preconditions;

public final class DaggerVerificationCodeLoginComponent implements VerificationCodeLoginComponent {
  /**
   * Queried for the lifecycle provider and context each time a presenter is injected; the Builder
   * refuses to build without it.
   */
  private final ActivityComponent activityComponent;

  /**
   * Holds either the module given to the Builder or a default one created in build.
   */
  private final VerificationCodeLoginModule verificationCodeLoginModule;

  private DaggerVerificationCodeLoginComponent(
      VerificationCodeLoginModule verificationCodeLoginModuleParam,
      ActivityComponent activityComponentParam) {
    this.activityComponent = activityComponentParam;
    this.verificationCodeLoginModule = verificationCodeLoginModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private VerificationCodeLoginPresenter getVerificationCodeLoginPresenter() {
    // The factory returns a presenter whose members are still unset;
    // injectVerificationCodeLoginPresenter sets them before it is returned.
    return injectVerificationCodeLoginPresenter(VerificationCodeLoginPresenter_Factory.newInstance());
  }

  private VerificationCodeLoginService getVerificationCodeLoginService() {
    // What the presenter receives is the module's result for the injected implementation, which
    // need not be that implementation.
    return VerificationCodeLoginModule_ProvideServiceFactory.provideService(verificationCodeLoginModule, getVerificationCodeLoginServiceImpl());
  }

  private VerificationCodeLoginServiceImpl getVerificationCodeLoginServiceImpl() {
    // The implementation gets its repository before it reaches the module.
    return injectVerificationCodeLoginServiceImpl(VerificationCodeLoginServiceImpl_Factory.newInstance());
  }

  @CanIgnoreReturnValue
  private VerificationCodeLoginActivity injectVerificationCodeLoginActivity(
      VerificationCodeLoginActivity instance) {
    // Assigning the presenter is the activity's only injection; all other objects hang off the
    // presenter.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getVerificationCodeLoginPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private VerificationCodeLoginPresenter injectVerificationCodeLoginPresenter(
      VerificationCodeLoginPresenter instance) {
    // Each component method result is checked for null, and a NullPointerException stops injection
    // before the service chain is built.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    // Calling getVerificationCodeLoginService here creates a new implementation and repository for
    // this presenter alone.
    VerificationCodeLoginPresenter_MembersInjector.injectMService(instance, getVerificationCodeLoginService());
    return instance;
  }

  @CanIgnoreReturnValue
  private VerificationCodeLoginServiceImpl injectVerificationCodeLoginServiceImpl(
      VerificationCodeLoginServiceImpl instance) {
    // A direct, argument-free construction; each implementation owns a separate repository.
    VerificationCodeLoginServiceImpl_MembersInjector.injectRepository(instance, new VerificationCodeLoginRepository());
    return instance;
  }

  @Override
  public void inject(VerificationCodeLoginActivity activity) {
    injectVerificationCodeLoginActivity(activity);
  }

  public static final class Builder {
    private VerificationCodeLoginModule verificationCodeLoginModule;

    private ActivityComponent activityComponent;

    private Builder() {
    }

    public Builder verificationCodeLoginModule(
        VerificationCodeLoginModule verificationCodeLoginModule) {
      // A null argument throws a NullPointerException right away rather than falling back to the
      // default module.
      this.verificationCodeLoginModule = Preconditions.checkNotNull(verificationCodeLoginModule);
      return this;
    }

    public Builder activityComponent(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }

    public VerificationCodeLoginComponent build() {
      // An unset module is allowed and replaced with a new VerificationCodeLoginModule.
      if (verificationCodeLoginModule == null) {
        this.verificationCodeLoginModule = new VerificationCodeLoginModule();
      }
      // Without a prior activityComponent call this throws an IllegalStateException, since
      // presenters need the lifecycle provider and context from it.
      Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
      return new DaggerVerificationCodeLoginComponent(verificationCodeLoginModule, activityComponent);
    }
  }
}

/*
 * Gives a VerificationCodeBindPhoneActivity its presenter by creating a
 * VerificationCodeBindPhonePresenter and assigning it to the activity. The presenter receives the
 * lifecycle provider and context from the ActivityComponent, followed by a service.
 * VerificationCodeBindPhoneModule's provideService returns that service, given a
 * VerificationCodeBindPhoneServiceImpl that has just received a new
 * VerificationCodeBindPhoneRepository. The component keeps only the module and ActivityComponent,
 * both set by the Builder. For example, calling inject on activities A and then B yields two
 * different presenters, each with its own service implementation and repository.
 */
package com.ixrazo.logincenter.injection.component;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.ixrazo.baselibrary.injection.component.ActivityComponent;
import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity_MembersInjector;
import com.ixrazo.logincenter.data.repository.VerificationCodeBindPhoneRepository;
import com.ixrazo.logincenter.injection.module.VerificationCodeBindPhoneModule;
import com.ixrazo.logincenter.injection.module.VerificationCodeBindPhoneModule_ProvideServiceFactory;
import com.ixrazo.logincenter.presenter.VerificationCodeBindPhonePresenter;
import com.ixrazo.logincenter.presenter.VerificationCodeBindPhonePresenter_Factory;
import com.ixrazo.logincenter.presenter.VerificationCodeBindPhonePresenter_MembersInjector;
import com.ixrazo.logincenter.service.VerificationCodeBindPhoneService;
import com.ixrazo.logincenter.service.impl.VerificationCodeBindPhoneServiceImpl;
import com.ixrazo.logincenter.service.impl.VerificationCodeBindPhoneServiceImpl_Factory;
import com.ixrazo.logincenter.service.impl.VerificationCodeBindPhoneServiceImpl_MembersInjector;
import com.ixrazo.logincenter.ui.activity.VerificationCodeBindPhoneActivity;

import dagger.internal.Preconditions;

public final class DaggerVerificationCodeBindPhoneComponent implements VerificationCodeBindPhoneComponent {
  /**
   * Read on each presenter build for the lifecycle provider and context; build guarantees it is
   * set.
   */
  private final ActivityComponent activityComponent;

  /**
   * Passed to the module's provideService on every injection; build guarantees it is not null.
   */
  private final VerificationCodeBindPhoneModule verificationCodeBindPhoneModule;

  /**
   * Only the nested Builder calls this, after it has resolved defaults and checked requirements.
   */
  private DaggerVerificationCodeBindPhoneComponent(
      VerificationCodeBindPhoneModule verificationCodeBindPhoneModuleParam,
      ActivityComponent activityComponentParam) {
    this.activityComponent = activityComponentParam;
    this.verificationCodeBindPhoneModule = verificationCodeBindPhoneModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private VerificationCodeBindPhonePresenter getVerificationCodeBindPhonePresenter(
      ) {
    // A fresh presenter is made on every call, then filled by the inject method below.
    return injectVerificationCodeBindPhonePresenter(VerificationCodeBindPhonePresenter_Factory.newInstance());
  }

  private VerificationCodeBindPhoneService getVerificationCodeBindPhoneService() {
    // Evaluated while the presenter is being injected, so a service exists only after the
    // lifecycle provider and context were obtained successfully.
    return VerificationCodeBindPhoneModule_ProvideServiceFactory.provideService(verificationCodeBindPhoneModule, getVerificationCodeBindPhoneServiceImpl());
  }

  private VerificationCodeBindPhoneServiceImpl getVerificationCodeBindPhoneServiceImpl(
      ) {
    // The implementation is created by its factory and receives its repository before the module
    // sees it.
    return injectVerificationCodeBindPhoneServiceImpl(VerificationCodeBindPhoneServiceImpl_Factory.newInstance());
  }

  @CanIgnoreReturnValue
  private VerificationCodeBindPhoneActivity injectVerificationCodeBindPhoneActivity(
      VerificationCodeBindPhoneActivity instance) {
    // The activity's presenter field is the one point where this graph is attached to the
    // activity; the presenter has all three of its members set before this assignment happens.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getVerificationCodeBindPhonePresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private VerificationCodeBindPhonePresenter injectVerificationCodeBindPhonePresenter(
      VerificationCodeBindPhonePresenter instance) {
    // The order is lifecycle provider, context, then service; a null from either component method
    // throws a NullPointerException here and skips building the service.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    VerificationCodeBindPhonePresenter_MembersInjector.injectMService(instance, getVerificationCodeBindPhoneService());
    return instance;
  }

  @CanIgnoreReturnValue
  private VerificationCodeBindPhoneServiceImpl injectVerificationCodeBindPhoneServiceImpl(
      VerificationCodeBindPhoneServiceImpl instance) {
    // The repository is constructed directly with no arguments and is not shared with any other
    // implementation.
    VerificationCodeBindPhoneServiceImpl_MembersInjector.injectRepository(instance, new VerificationCodeBindPhoneRepository());
    return instance;
  }

  @Override
  public void inject(VerificationCodeBindPhoneActivity activity) {
    injectVerificationCodeBindPhoneActivity(activity);
  }

  public static final class Builder {
    private VerificationCodeBindPhoneModule verificationCodeBindPhoneModule;

    private ActivityComponent activityComponent;

    private Builder() {
    }

    public Builder verificationCodeBindPhoneModule(
        VerificationCodeBindPhoneModule verificationCodeBindPhoneModule) {
      // Null is rejected at once with a NullPointerException; leaving this call out instead
      // triggers the default in build.
      this.verificationCodeBindPhoneModule = Preconditions.checkNotNull(verificationCodeBindPhoneModule);
      return this;
    }

    public Builder activityComponent(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }

    public VerificationCodeBindPhoneComponent build() {
      // With no module supplied, build creates a default VerificationCodeBindPhoneModule.
      if (verificationCodeBindPhoneModule == null) {
        this.verificationCodeBindPhoneModule = new VerificationCodeBindPhoneModule();
      }
      // Throws an IllegalStateException when activityComponent was never called, because
      // presenters cannot be built without its lifecycle provider and context.
      Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
      return new DaggerVerificationCodeBindPhoneComponent(verificationCodeBindPhoneModule, activityComponent);
    }
  }
}

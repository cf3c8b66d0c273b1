/*
 * Gives a RegistrationActivity its presenter. inject creates a RegistrationPresenter, sets its
 * lifecycle provider and context from the ActivityComponent, and hands it the RegistrationService
 * that the module returns for a new RegistrationServiceImpl. That implementation is given a
 * RegistrationRepository created for it. The Builder collects the ActivityComponent, which is
 * required, and an optional module; each inject call builds the whole chain again.
 */
package com.ixrazo.usercenter.injection.component;

import com.ixrazo.baselibrary.injection.component.ActivityComponent;
import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity_MembersInjector;
import com.ixrazo.usercenter.data.repository.RegistrationRepository;
import com.ixrazo.usercenter.injection.module.RegistrationModule;
import com.ixrazo.usercenter.injection.module.RegistrationModule_ProvideServiceFactory;
import com.ixrazo.usercenter.presenter.RegistrationPresenter;
import com.ixrazo.usercenter.presenter.RegistrationPresenter_Factory;
import com.ixrazo.usercenter.presenter.RegistrationPresenter_MembersInjector;
import com.ixrazo.usercenter.service.RegistrationService;
import com.ixrazo.usercenter.service.impl.RegistrationServiceImpl;
import com.ixrazo.usercenter.service.impl.RegistrationServiceImpl_Factory;
import com.ixrazo.usercenter.service.impl.RegistrationServiceImpl_MembersInjector;
import com.ixrazo.usercenter.ui.activity.RegistrationActivity;

import dagger.internal.Preconditions;

public final class DaggerRegistrationComponent implements RegistrationComponent {
  /**
   * Fixed at construction and never replaced, but read from each time a presenter is filled.
   */
  private final ActivityComponent activityComponent;

  private final RegistrationModule registrationModule;

  private RegistrationServiceImpl getRegistrationServiceImpl() {
    // newInstance only creates the object; the repository is set by injectRegistrationServiceImpl
    // before it is returned.
    return injectRegistrationServiceImpl(RegistrationServiceImpl_Factory.newInstance());
  }

  private RegistrationService getRegistrationService() {
    // Uses whichever RegistrationModule the Builder held, the default one if none was given, to
    // turn the implementation into the service.
    return RegistrationModule_ProvideServiceFactory.provideService(registrationModule, getRegistrationServiceImpl());
  }

  private RegistrationPresenter getRegistrationPresenter() {
    return injectRegistrationPresenter(RegistrationPresenter_Factory.newInstance());
  }

  private RegistrationActivity injectRegistrationActivity(RegistrationActivity instance) {
    // The presenter is built first and assigned only once it is fully injected; if presenter setup
    // throws, the activity's field is left untouched.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getRegistrationPresenter());
    return instance;
  }

  private RegistrationPresenter injectRegistrationPresenter(RegistrationPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    // Runs after the two base fields, so a null from activityComponent stops injection before any
    // service is built.
    RegistrationPresenter_MembersInjector.injectMService(instance, getRegistrationService());
    return instance;
  }

  private RegistrationServiceImpl injectRegistrationServiceImpl(RegistrationServiceImpl instance) {
    RegistrationServiceImpl_MembersInjector.injectRepository(instance, new RegistrationRepository());
    return instance;
  }

  @Override
  public void inject(RegistrationActivity registrationActivity) {
    injectRegistrationActivity(registrationActivity);
  }

  /**
   * Private so that instances come only from Builder.build, which has already supplied a module
   * and checked the ActivityComponent.
   */
  private DaggerRegistrationComponent(RegistrationModule registrationModuleParam, ActivityComponent activityComponentParam) {
    this.activityComponent = activityComponentParam;
    this.registrationModule = registrationModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ActivityComponent activityComponent;

    private RegistrationModule registrationModule;

    public Builder activityComponent(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }

    public Builder registrationModule(RegistrationModule registrationModule) {
      this.registrationModule = Preconditions.checkNotNull(registrationModule);
      return this;
    }

    public RegistrationComponent build() {
      // The module is optional: when none was set, a new RegistrationModule is made here.
      if(registrationModule == null) {
        this.registrationModule = new RegistrationModule();
      }
      // Throws IllegalStateException when activityComponent was never set; the setter already
      // refuses null.
      Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
      return new DaggerRegistrationComponent(registrationModule, activityComponent);
    }

    private Builder() {
    }
  }
}

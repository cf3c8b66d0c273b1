/*
 * Wires up a SystemMaintenanceActivity by building its object graph by hand. inject() creates a
 * SystemMaintenancePresenter, fills it with the lifecycle provider and context from the parent
 * ActivityComponent and with a service, and stores it in the activity. The service comes from the
 * module's provideService, which is given a SystemMaintenanceServiceImpl that has itself received
 * a new SystemMaintenanceRepository. Nothing is cached, so every inject() call builds a new
 * presenter, service implementation and repository. Instances are made only through Builder, which
 * requires an ActivityComponent and supplies a default module.
 */
package com.ixrazo.webcenter.maintenance.injection.component;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.ixrazo.baselibrary.injection.component.ActivityComponent;
import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity_MembersInjector;
import com.ixrazo.webcenter.maintenance.SystemMaintenanceActivity;
import com.ixrazo.webcenter.maintenance.data.repository.SystemMaintenanceRepository;
import com.ixrazo.webcenter.maintenance.injection.module.SystemMaintenanceModule;
import com.ixrazo.webcenter.maintenance.injection.module.SystemMaintenanceModule_ProvideServiceFactory;
import com.ixrazo.webcenter.maintenance.presenter.SystemMaintenancePresenter;
import com.ixrazo.webcenter.maintenance.presenter.SystemMaintenancePresenter_Factory;
import com.ixrazo.webcenter.maintenance.presenter.SystemMaintenancePresenter_MembersInjector;
import com.ixrazo.webcenter.maintenance.service.SystemMaintenanceService;
import com.ixrazo.webcenter.maintenance.service.impl.SystemMaintenanceServiceImpl;
import com.ixrazo.webcenter.maintenance.service.impl.SystemMaintenanceServiceImpl_Factory;
import com.ixrazo.webcenter.maintenance.service.impl.SystemMaintenanceServiceImpl_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerSystemMaintenanceComponent implements SystemMaintenanceComponent {
  /**
   * Parent component whose lifecycleProvider() and context() feed every presenter this component
   * builds.
   */
  private final ActivityComponent activityComponent;

  private final SystemMaintenanceModule systemMaintenanceModule;

  private DaggerSystemMaintenanceComponent(SystemMaintenanceModule systemMaintenanceModuleParam,
      ActivityComponent activityComponentParam) {
    this.activityComponent = activityComponentParam;
    this.systemMaintenanceModule = systemMaintenanceModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(SystemMaintenanceActivity activity) {
    injectSystemMaintenanceActivity(activity);
  }

  @CanIgnoreReturnValue
  private SystemMaintenanceActivity injectSystemMaintenanceActivity(
      SystemMaintenanceActivity instance) {
    // The presenter is completely built, service included, before it is handed to the activity.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getSystemMaintenancePresenter());return instance;
  }

  @CanIgnoreReturnValue
  private SystemMaintenancePresenter injectSystemMaintenancePresenter(
      SystemMaintenancePresenter instance) {
    // Fields are set in this order: lifecycle provider, context, then service. If either parent
    // method returns null, a NullPointerException with the given message is thrown before the
    // service is built.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));SystemMaintenancePresenter_MembersInjector.injectMService(instance, getSystemMaintenanceService());return instance;
  }

  @CanIgnoreReturnValue
  private SystemMaintenanceServiceImpl injectSystemMaintenanceServiceImpl(
      SystemMaintenanceServiceImpl instance) {
    // The repository is created with new directly rather than through its factory, and both routes
    // give a new object on each call.
    SystemMaintenanceServiceImpl_MembersInjector.injectRepository(instance, new SystemMaintenanceRepository());return instance;
  }

  private SystemMaintenancePresenter getSystemMaintenancePresenter() {
    return injectSystemMaintenancePresenter(SystemMaintenancePresenter_Factory.newInstance());
  }

  private SystemMaintenanceServiceImpl getSystemMaintenanceServiceImpl() {
    return injectSystemMaintenanceServiceImpl(SystemMaintenanceServiceImpl_Factory.newInstance());
  }

  private SystemMaintenanceService getSystemMaintenanceService() {
    // The module stored at build time decides which SystemMaintenanceService is returned for the
    // newly injected implementation. The helper rejects a null result.
    return SystemMaintenanceModule_ProvideServiceFactory.provideService(systemMaintenanceModule, getSystemMaintenanceServiceImpl());
  }

  public static final class Builder {
    private SystemMaintenanceModule systemMaintenanceModule;

    private ActivityComponent activityComponent;

    private Builder() {
    }

    public Builder systemMaintenanceModule(SystemMaintenanceModule systemMaintenanceModule) {
      // Null is rejected here with a NullPointerException, so an explicitly passed module can't be
      // unset.
      this.systemMaintenanceModule = Preconditions.checkNotNull(systemMaintenanceModule);
      return this;
    }

    public Builder activityComponent(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }

    public SystemMaintenanceComponent build() {
      // An unset module is replaced by a new SystemMaintenanceModule, so callers may skip
      // systemMaintenanceModule().
      if (systemMaintenanceModule == null) {
        this.systemMaintenanceModule = new SystemMaintenanceModule();
      }
      // The parent component has no default. If activityComponent() was never called, this throws
      // an IllegalStateException.
      Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
      return new DaggerSystemMaintenanceComponent(systemMaintenanceModule, activityComponent);
    }
  }
}

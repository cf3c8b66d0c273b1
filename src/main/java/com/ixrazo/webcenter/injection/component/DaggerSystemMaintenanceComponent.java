package com.ixrazo.webcenter.injection.component;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.ixrazo.baselibrary.injection.component.ActivityComponent;
import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity_MembersInjector;
import com.ixrazo.webcenter.data.repository.SystemMaintenanceRepository;
import com.ixrazo.webcenter.injection.module.SystemMaintenanceModule;
import com.ixrazo.webcenter.presenter.SystemMaintenancePresenter;
import com.ixrazo.webcenter.service.SystemMaintenanceService;
import com.ixrazo.webcenter.service.impl.SystemMaintenanceServiceImpl;
import com.ixrazo.webcenter.ui.activity.SystemMaintenanceActivity;
import dagger.internal.Preconditions;

/**
 * The graph of the routed maintenance screen, in the form Dagger gives its other components:
 * each inject builds a new presenter, service and repository.
 */
public final class DaggerSystemMaintenanceComponent implements SystemMaintenanceComponent {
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
    BaseMvpActivity_MembersInjector.injectMPresenter(activity, getSystemMaintenancePresenter());
  }

  @CanIgnoreReturnValue
  private SystemMaintenancePresenter injectSystemMaintenancePresenter(
      SystemMaintenancePresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    instance.mService = getSystemMaintenanceService();
    return instance;
  }

  private SystemMaintenancePresenter getSystemMaintenancePresenter() {
    return injectSystemMaintenancePresenter(new SystemMaintenancePresenter());
  }

  private SystemMaintenanceService getSystemMaintenanceService() {
    SystemMaintenanceServiceImpl service = new SystemMaintenanceServiceImpl();
    service.repository = new SystemMaintenanceRepository();
    return Preconditions.checkNotNull(systemMaintenanceModule.provideService(service), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static final class Builder {
    private SystemMaintenanceModule systemMaintenanceModule;

    private ActivityComponent activityComponent;

    private Builder() {
    }

    public Builder systemMaintenanceModule(SystemMaintenanceModule systemMaintenanceModule) {
      this.systemMaintenanceModule = Preconditions.checkNotNull(systemMaintenanceModule);
      return this;
    }

    public Builder activityComponent(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }

    public SystemMaintenanceComponent build() {
      if (systemMaintenanceModule == null) {
        this.systemMaintenanceModule = new SystemMaintenanceModule();
      }
      Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
      return new DaggerSystemMaintenanceComponent(systemMaintenanceModule, activityComponent);
    }
  }
}

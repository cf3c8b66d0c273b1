/*
 * Wires a BootLogonActivity to its presenter and service. Build it with builder(), passing the
 * required ActivityComponent and optionally a BootLogonModule. Each inject() call creates a new
 * BootLogonPresenter and gives it the lifecycle provider and context from the ActivityComponent.
 * It also gives the presenter a BootLogonService obtained through the module's provideService from
 * a new BootLogonServiceImpl backed by a new BootLogonRepository. Nothing is cached, so each
 * inject() call builds the whole chain again.
 */
package com.ixrazo.logincenter.injection.component;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.ixrazo.baselibrary.injection.component.ActivityComponent;
import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity_MembersInjector;
import com.ixrazo.logincenter.data.repository.BootLogonRepository;
import com.ixrazo.logincenter.injection.module.BootLogonModule;
import com.ixrazo.logincenter.injection.module.BootLogonModule_ProvideServiceFactory;
import com.ixrazo.logincenter.presenter.BootLogonPresenter;
import com.ixrazo.logincenter.presenter.BootLogonPresenter_Factory;
import com.ixrazo.logincenter.presenter.BootLogonPresenter_MembersInjector;
import com.ixrazo.logincenter.service.BootLogonService;
import com.ixrazo.logincenter.service.impl.BootLogonServiceImpl;
import com.ixrazo.logincenter.service.impl.BootLogonServiceImpl_Factory;
import com.ixrazo.logincenter.service.impl.BootLogonServiceImpl_MembersInjector;
import com.ixrazo.logincenter.ui.activity.BootLogonActivity;

import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerBootLogonComponent implements BootLogonComponent {
  // Source of the lifecycle provider and context given to each presenter; it is read again on
  // every injection.
  private final ActivityComponent activityComponent;

  private final BootLogonModule bootLogonModule;

  private DaggerBootLogonComponent(BootLogonModule bootLogonModuleParam,
      ActivityComponent activityComponentParam) {
    this.activityComponent = activityComponentParam;
    this.bootLogonModule = bootLogonModuleParam;

  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(BootLogonActivity bootLogonActivity) {
    injectBootLogonActivity(bootLogonActivity);
  }

  @CanIgnoreReturnValue
  private BootLogonPresenter injectBootLogonPresenter(BootLogonPresenter instance) {
    // Both values from the ActivityComponent must be non-null. A null from either throws here,
    // before the presenter's service is built.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    BootLogonPresenter_MembersInjector.injectMService(instance, getBootLogonService());
    return instance;
  }

  @CanIgnoreReturnValue
  private BootLogonServiceImpl injectBootLogonServiceImpl(BootLogonServiceImpl instance) {
    // The repository is constructed directly, one per service instance.
    BootLogonServiceImpl_MembersInjector.injectRepository(instance, new BootLogonRepository());
    return instance;
  }

  @CanIgnoreReturnValue
  private BootLogonActivity injectBootLogonActivity(BootLogonActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getBootLogonPresenter());
    return instance;
  }

  private BootLogonPresenter getBootLogonPresenter() {
    return injectBootLogonPresenter(BootLogonPresenter_Factory.newInstance());
  }

  // Builds the implementation first, then passes it with the module to provideService, whose
  // result becomes the presenter's service.
  private BootLogonService getBootLogonService() {
    return BootLogonModule_ProvideServiceFactory.provideService(bootLogonModule, getBootLogonServiceImpl());
  }

  private BootLogonServiceImpl getBootLogonServiceImpl() {
    return injectBootLogonServiceImpl(BootLogonServiceImpl_Factory.newInstance());
  }

  public static final class Builder {
    private BootLogonModule bootLogonModule;

    private ActivityComponent activityComponent;

    private Builder() {
    }

    public Builder bootLogonModule(BootLogonModule bootLogonModule) {
      // Passing null throws immediately rather than at build().
      this.bootLogonModule = Preconditions.checkNotNull(bootLogonModule);
      return this;
    }

    public Builder activityComponent(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }

    /**
     * A missing module is replaced by a default BootLogonModule, but a missing ActivityComponent
     * makes build() throw, so activityComponent(...) must be called first. For example,
     * builder().activityComponent(ac).build() works, while builder().build() throws.
     */
    public BootLogonComponent build() {
      if (bootLogonModule == null) {
        this.bootLogonModule = new BootLogonModule();
      }
      Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
      return new DaggerBootLogonComponent(bootLogonModule, activityComponent);
    }
  }
}

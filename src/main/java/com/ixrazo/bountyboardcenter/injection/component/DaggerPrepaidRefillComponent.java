/*
 * Gives a PrepaidRefillFragment its presenter by assembling a fresh dependency graph on each
 * inject call. Building the component needs an ActivityComponent; the PrepaidRefillModule is
 * optional and defaults to a new instance. Control runs from the fragment injector to the
 * presenter factory, then through member injection of the lifecycle provider, the context and the
 * service. The service comes from the module's provider method, which is handed a
 * PrepaidRefillServiceImpl already carrying a new repository. Only the module and the
 * ActivityComponent are kept between calls.
 */
package com.ixrazo.bountyboardcenter.injection.component;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.ixrazo.baselibrary.injection.component.ActivityComponent;
import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.baselibrary.ui.fragment.BaseMvpFragment_MembersInjector;
import com.ixrazo.bountyboardcenter.data.repository.PrepaidRefillRepository;
import com.ixrazo.bountyboardcenter.injection.module.PrepaidRefillModule;
import com.ixrazo.bountyboardcenter.injection.module.PrepaidRefillModule_ProvideServiceFactory;
import com.ixrazo.bountyboardcenter.presenter.PrepaidRefillPresenter;
import com.ixrazo.bountyboardcenter.presenter.PrepaidRefillPresenter_Factory;
import com.ixrazo.bountyboardcenter.presenter.PrepaidRefillPresenter_MembersInjector;
import com.ixrazo.bountyboardcenter.service.PrepaidRefillService;
import com.ixrazo.bountyboardcenter.service.impl.PrepaidRefillServiceImpl;
import com.ixrazo.bountyboardcenter.service.impl.PrepaidRefillServiceImpl_Factory;
import com.ixrazo.bountyboardcenter.service.impl.PrepaidRefillServiceImpl_MembersInjector;
import com.ixrazo.bountyboardcenter.ui.fragment.PrepaidRefillFragment;

import dagger.internal.Preconditions;

public final class DaggerPrepaidRefillComponent implements PrepaidRefillComponent {
  /**
   * Passed to the provider method every time a service is needed, so any state in the module is
   * seen by every presenter this component builds.
   */
  private final PrepaidRefillModule prepaidRefillModule;

  private final ActivityComponent activityComponent;

  private DaggerPrepaidRefillComponent(PrepaidRefillModule prepaidRefillModuleParam,
      ActivityComponent activityComponentParam) {
    this.prepaidRefillModule = prepaidRefillModuleParam;
    this.activityComponent = activityComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private PrepaidRefillModule prepaidRefillModule;

    private ActivityComponent activityComponent;

    private Builder() {
    }

    public Builder prepaidRefillModule(PrepaidRefillModule prepaidRefillModule) {
      // A null module fails here instead of being silently swapped for the default in build.
      this.prepaidRefillModule = Preconditions.checkNotNull(prepaidRefillModule);
      return this;
    }

    public Builder activityComponent(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }

    /**
     * Defaulting the module before the requirement check means only the ActivityComponent is
     * mandatory. For example, builder().activityComponent(ac).build() succeeds with a new
     * PrepaidRefillModule, while builder().build() throws.
     */
    public PrepaidRefillComponent build() {
      if (prepaidRefillModule == null) {
        this.prepaidRefillModule = new PrepaidRefillModule();
      }
      Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
      return new DaggerPrepaidRefillComponent(prepaidRefillModule, activityComponent);
    }
  }

  @Override
  public void inject(PrepaidRefillFragment prepaidRefillFragment) {
    injectPrepaidRefillFragment(prepaidRefillFragment);
  }

  @CanIgnoreReturnValue
  private PrepaidRefillFragment injectPrepaidRefillFragment(PrepaidRefillFragment instance) {
    // The presenter is built in full, with lifecycle provider, context and service, before it is
    // assigned, so the fragment never holds a half-injected presenter.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getPrepaidRefillPresenter());
    return instance;
  }

  private PrepaidRefillPresenter getPrepaidRefillPresenter() {
    return injectPrepaidRefillPresenter(PrepaidRefillPresenter_Factory.newInstance());
  }

  @CanIgnoreReturnValue
  private PrepaidRefillPresenter injectPrepaidRefillPresenter(PrepaidRefillPresenter instance) {
    // The lifecycle provider and context are read from the ActivityComponent at inject time, and a
    // null from either stops injection with this message.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    // The service goes into the presenter last, after the two base-class fields.
    PrepaidRefillPresenter_MembersInjector.injectMService(instance, getPrepaidRefillService());
    return instance;
  }

  private PrepaidRefillService getPrepaidRefillService() {
    // Whatever provideService returns is the presenter's service, so changing the module can
    // substitute a different implementation without touching this graph.
    return PrepaidRefillModule_ProvideServiceFactory.provideService(prepaidRefillModule, getPrepaidRefillServiceImpl());
  }

  private PrepaidRefillServiceImpl getPrepaidRefillServiceImpl() {
    return injectPrepaidRefillServiceImpl(PrepaidRefillServiceImpl_Factory.newInstance());
  }

  @CanIgnoreReturnValue
  private PrepaidRefillServiceImpl injectPrepaidRefillServiceImpl(
      PrepaidRefillServiceImpl instance) {
    // Each call constructs its own PrepaidRefillRepository directly, with no provider or scope
    // involved.
    PrepaidRefillServiceImpl_MembersInjector.injectRepository(instance, new PrepaidRefillRepository());
    return instance;
  }
}

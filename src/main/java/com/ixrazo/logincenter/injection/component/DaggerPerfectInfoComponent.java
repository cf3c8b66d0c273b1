/*
 * Prepares a PerfectInformationActivity by building its presenter and storing it as the activity's
 * presenter. The presenter gets a lifecycle provider and a context from the ActivityComponent,
 * then a PerfectInfoService. That service is produced by PerfectInfoModule's provideService from a
 * PerfectInfoServiceImpl that has just been given a new PerfectInfoRepository. The module and
 * ActivityComponent are fixed by the Builder and shared by all inject calls. The presenter,
 * service implementation and repository are created anew on every inject, so two activities
 * injected by one component get separate objects.
 */
package com.ixrazo.logincenter.injection.component;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.ixrazo.baselibrary.injection.component.ActivityComponent;
import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity_MembersInjector;
import com.ixrazo.logincenter.data.repository.PerfectInfoRepository;
import com.ixrazo.logincenter.injection.module.PerfectInfoModule;
import com.ixrazo.logincenter.injection.module.PerfectInfoModule_ProvideServiceFactory;
import com.ixrazo.logincenter.presenter.PerfectInfoPresenter;
import com.ixrazo.logincenter.presenter.PerfectInfoPresenter_Factory;
import com.ixrazo.logincenter.presenter.PerfectInfoPresenter_MembersInjector;
import com.ixrazo.logincenter.service.PerfectInfoService;
import com.ixrazo.logincenter.service.impl.PerfectInfoServiceImpl;
import com.ixrazo.logincenter.service.impl.PerfectInfoServiceImpl_Factory;
import com.ixrazo.logincenter.service.impl.PerfectInfoServiceImpl_MembersInjector;
import com.ixrazo.logincenter.ui.activity.PerfectInformationActivity;

import dagger.internal.Preconditions;

public final class DaggerPerfectInfoComponent implements PerfectInfoComponent {
  /**
   * Supplies the lifecycle provider and context placed into every presenter this component builds;
   * the Builder will not produce a component without it.
   */
  private final ActivityComponent activityComponent;

  private final PerfectInfoModule perfectInfoModule;

  /**
   * Reached only through Builder.build, which has already filled in a default module and checked
   * the ActivityComponent, so neither field is null here.
   */
  private DaggerPerfectInfoComponent(PerfectInfoModule perfectInfoModuleParam,
      ActivityComponent activityComponentParam) {
    this.activityComponent = activityComponentParam;
    this.perfectInfoModule = perfectInfoModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private PerfectInfoPresenter getPerfectInfoPresenter() {
    return injectPerfectInfoPresenter(PerfectInfoPresenter_Factory.newInstance());
  }

  private PerfectInfoService getPerfectInfoService() {
    // The presenter ends up holding whatever the module's provideService returns for the freshly
    // injected implementation.
    return PerfectInfoModule_ProvideServiceFactory.provideService(perfectInfoModule, getPerfectInfoServiceImpl());
  }

  private PerfectInfoServiceImpl getPerfectInfoServiceImpl() {
    return injectPerfectInfoServiceImpl(PerfectInfoServiceImpl_Factory.newInstance());
  }

  @CanIgnoreReturnValue
  private PerfectInfoPresenter injectPerfectInfoPresenter(PerfectInfoPresenter instance) {
    // If either component method returns null, injection stops here with a NullPointerException
    // carrying this message, before any service object is created.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    PerfectInfoPresenter_MembersInjector.injectMService(instance, getPerfectInfoService());
    return instance;
  }

  @CanIgnoreReturnValue
  private PerfectInfoServiceImpl injectPerfectInfoServiceImpl(
      PerfectInfoServiceImpl instance) {
    // Each service implementation gets its own new repository, so implementations never share a
    // repository object.
    PerfectInfoServiceImpl_MembersInjector.injectRepository(instance, new PerfectInfoRepository());
    return instance;
  }

  @CanIgnoreReturnValue
  private PerfectInformationActivity injectPerfectInformationActivity(
      PerfectInformationActivity instance) {
    // Building the presenter here pulls in the whole chain: the presenter, then the service
    // implementation with its repository, then the module's service.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getPerfectInfoPresenter());
    return instance;
  }

  @Override
  public void inject(PerfectInformationActivity activity) {
    injectPerfectInformationActivity(activity);
  }

  public static final class Builder {
    private PerfectInfoModule perfectInfoModule;

    private ActivityComponent activityComponent;

    private Builder() {
    }

    public Builder perfectInfoModule(PerfectInfoModule perfectInfoModule) {
      // A null module fails here at once, with a NullPointerException, rather than later in build.
      this.perfectInfoModule = Preconditions.checkNotNull(perfectInfoModule);
      return this;
    }

    public Builder activityComponent(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }

    public PerfectInfoComponent build() {
      // Leaving the module unset is allowed; a default PerfectInfoModule is created instead.
      if (perfectInfoModule == null) {
        this.perfectInfoModule = new PerfectInfoModule();
      }
      // Unlike the module, the ActivityComponent has no default: if activityComponent was never
      // called, this throws an IllegalStateException.
      Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
      return new DaggerPerfectInfoComponent(perfectInfoModule, activityComponent);
    }
  }
}

/*
 * Builds the object graph behind a BrainAirFragment each time inject runs. A new
 * BrainAirRepository is placed into a new BrainAirServiceImpl, and BrainAirModule maps that to the
 * BrainAirService. A new BrainAirPresenter receives that service along with the lifecycle provider
 * and context taken from the parent ActivityComponent. The presenter is then stored in the
 * fragment. No instance is kept between calls, so two injected fragments never share a presenter.
 * Before build() the Builder must be given the ActivityComponent, and a default module is created
 * when none is set.
 */
package com.ixrazo.challengecenter.injection.component;

import com.ixrazo.baselibrary.injection.component.ActivityComponent;
import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.baselibrary.ui.fragment.BaseMvpFragment_MembersInjector;
import com.ixrazo.challengecenter.data.repository.BrainAirRepository;
import com.ixrazo.challengecenter.injection.module.BrainAirModule;
import com.ixrazo.challengecenter.injection.module.BrainAirModule_ProvideServiceFactory;
import com.ixrazo.challengecenter.presenter.BrainAirPresenter;
import com.ixrazo.challengecenter.presenter.BrainAirPresenter_Factory;
import com.ixrazo.challengecenter.presenter.BrainAirPresenter_MembersInjector;
import com.ixrazo.challengecenter.service.BrainAirService;
import com.ixrazo.challengecenter.service.impl.BrainAirServiceImpl;
import com.ixrazo.challengecenter.service.impl.BrainAirServiceImpl_Factory;
import com.ixrazo.challengecenter.service.impl.BrainAirServiceImpl_MembersInjector;
import com.ixrazo.challengecenter.ui.fragment.BrainAirFragment;

import dagger.internal.Preconditions;

public final class DaggerBrainAirComponent implements BrainAirComponent {
  private final BrainAirModule brainAirModule;

  /**
   * This is the source of the lifecycle provider and context. It is consulted on every presenter
   * build, so later values from it are picked up.
   */
  private final ActivityComponent activityComponent;

  private DaggerBrainAirComponent(BrainAirModule brainAirModuleParam,
      ActivityComponent activityComponentParam) {
    this.activityComponent = activityComponentParam;
    this.brainAirModule = brainAirModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(BrainAirFragment fragment) {
    injectBrainAirFragment(fragment);
  }

  /**
   * Returning the instance allows chaining, but inject ignores it.
   */
  private BrainAirFragment injectBrainAirFragment(BrainAirFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getBrainAirPresenter());
    return instance;
  }

  private BrainAirPresenter getBrainAirPresenter() {
    return injectBrainAirPresenter(BrainAirPresenter_Factory.newInstance());
  }

  private BrainAirPresenter injectBrainAirPresenter(BrainAirPresenter instance) {
    // A null from either parent method fails here with a NullPointerException carrying this
    // message, before the presenter is handed to the fragment.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    BrainAirPresenter_MembersInjector.injectMService(instance, getBrainAirService());
    return instance;
  }

  private BrainAirService getBrainAirService() {
    // The held module, not this class, chooses what BrainAirService wraps or returns for the impl.
    return BrainAirModule_ProvideServiceFactory.provideService(this.brainAirModule, getBrainAirServiceImpl());
  }

  private BrainAirServiceImpl getBrainAirServiceImpl() {
    return injectBrainAirServiceImpl(BrainAirServiceImpl_Factory.newInstance());
  }

  private BrainAirServiceImpl injectBrainAirServiceImpl(BrainAirServiceImpl instance) {
    // Each service impl gets its own freshly constructed repository.
    BrainAirServiceImpl_MembersInjector.injectRepository(instance, new BrainAirRepository());
    return instance;
  }

  public static final class Builder {
    private BrainAirModule brainAirModule;

    private ActivityComponent activityComponent;

    private Builder() {
    }

    public Builder brainAirModule(BrainAirModule brainAirModule) {
      this.brainAirModule = Preconditions.checkNotNull(brainAirModule);
      return this;
    }

    public Builder activityComponent(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }

    public BrainAirComponent build() {
      // Leaving brainAirModule() uncalled is allowed, because a new default module fills the gap.
      if (brainAirModule == null) {
        this.brainAirModule = new BrainAirModule();
      }
      // A missing parent component makes build() throw IllegalStateException, so
      // activityComponent() is mandatory.
      Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
      return new DaggerBrainAirComponent(brainAirModule, activityComponent);
    }
  }
}

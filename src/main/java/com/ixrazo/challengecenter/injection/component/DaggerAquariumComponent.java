/*
 * Wires an AquariumFragment's presenter on each inject call by building the chain bottom-up. A new
 * AquariumRepository goes into a new AquariumServiceImpl, and the module turns that into the
 * AquariumService. The service, plus the lifecycle provider and context read from the parent
 * ActivityComponent, then go into a new AquariumPresenter that is set on the fragment. Nothing is
 * cached, so each inject produces its own presenter, service and repository. The Builder needs an
 * ActivityComponent before build(), while the module is optional.
 */
package com.ixrazo.challengecenter.injection.component;

import com.ixrazo.baselibrary.injection.component.ActivityComponent;
import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.baselibrary.ui.fragment.BaseMvpFragment_MembersInjector;
import com.ixrazo.challengecenter.data.repository.AquariumRepository;
import com.ixrazo.challengecenter.injection.module.AquariumModule;
import com.ixrazo.challengecenter.injection.module.AquariumModule_ProvideServiceFactory;
import com.ixrazo.challengecenter.presenter.AquariumPresenter;
import com.ixrazo.challengecenter.presenter.AquariumPresenter_Factory;
import com.ixrazo.challengecenter.presenter.AquariumPresenter_MembersInjector;
import com.ixrazo.challengecenter.service.AquariumService;
import com.ixrazo.challengecenter.service.impl.AquariumServiceImpl;
import com.ixrazo.challengecenter.service.impl.AquariumServiceImpl_Factory;
import com.ixrazo.challengecenter.service.impl.AquariumServiceImpl_MembersInjector;
import com.ixrazo.challengecenter.ui.fragment.AquariumFragment;

import dagger.internal.Preconditions;

public final class DaggerAquariumComponent implements AquariumComponent {
  private final AquariumModule aquariumModule;

  /**
   * This parent component supplies lifecycleProvider() and context(). It is read each time a
   * presenter is built, not at construction.
   */
  private final ActivityComponent activityComponent;

  private DaggerAquariumComponent(AquariumModule aquariumModuleParam,
      ActivityComponent activityComponentParam) {
    this.activityComponent = activityComponentParam;
    this.aquariumModule = aquariumModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(AquariumFragment fragment) {
    injectAquariumFragment(fragment);
  }

  /**
   * The fragment is returned only for chaining; inject discards the result.
   */
  private AquariumFragment injectAquariumFragment(AquariumFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getAquariumPresenter());
    return instance;
  }

  private AquariumPresenter getAquariumPresenter() {
    return injectAquariumPresenter(AquariumPresenter_Factory.newInstance());
  }

  private AquariumPresenter injectAquariumPresenter(AquariumPresenter instance) {
    // Both parent values are null-checked at injection time. A parent returning null throws a
    // NullPointerException with this message instead of leaving a null field in the presenter.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    AquariumPresenter_MembersInjector.injectMService(instance, getAquariumService());
    return instance;
  }

  private AquariumService getAquariumService() {
    // The module receives the concrete impl and decides which AquariumService the presenter gets.
    return AquariumModule_ProvideServiceFactory.provideService(this.aquariumModule, getAquariumServiceImpl());
  }

  private AquariumServiceImpl getAquariumServiceImpl() {
    return injectAquariumServiceImpl(AquariumServiceImpl_Factory.newInstance());
  }

  private AquariumServiceImpl injectAquariumServiceImpl(AquariumServiceImpl instance) {
    // A new repository is made with new for every service built.
    AquariumServiceImpl_MembersInjector.injectRepository(instance, new AquariumRepository());
    return instance;
  }

  public static final class Builder {
    private AquariumModule aquariumModule;

    private ActivityComponent activityComponent;

    private Builder() {
    }

    public Builder aquariumModule(AquariumModule aquariumModule) {
      this.aquariumModule = Preconditions.checkNotNull(aquariumModule);
      return this;
    }

    public Builder activityComponent(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }

    public AquariumComponent build() {
      // An absent module is replaced by a default one, so calling aquariumModule() is optional.
      if (aquariumModule == null) {
        this.aquariumModule = new AquariumModule();
      }
      // Throws IllegalStateException if activityComponent() was never called.
      Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
      return new DaggerAquariumComponent(aquariumModule, activityComponent);
    }
  }
}

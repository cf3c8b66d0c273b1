/*
 * Injects a TreasureBoxAwardFragment by assigning it a TreasureBoxAwardPresenter through the
 * BaseMvpFragment injector. The presenter is built empty, then given the parent
 * ActivityComponent's lifecycle provider and context. Last it receives a TreasureBoxAwardService
 * that TreasureBoxAwardModule.provideService produces from a TreasureBoxAwardServiceImpl carrying
 * a fresh TreasureBoxAwardRepository. No object is reused between calls, so every inject builds a
 * new presenter, service and repository. Instances come only from Builder, which needs an
 * ActivityComponent and defaults the module.
 */
package com.ixrazo.challengecenter.injection.component;

import com.ixrazo.baselibrary.injection.component.ActivityComponent;
import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.baselibrary.ui.fragment.BaseMvpFragment_MembersInjector;
import com.ixrazo.challengecenter.data.repository.TreasureBoxAwardRepository;
import com.ixrazo.challengecenter.injection.module.TreasureBoxAwardModule;
import com.ixrazo.challengecenter.injection.module.TreasureBoxAwardModule_ProvideServiceFactory;
import com.ixrazo.challengecenter.presenter.TreasureBoxAwardPresenter;
import com.ixrazo.challengecenter.presenter.TreasureBoxAwardPresenter_Factory;
import com.ixrazo.challengecenter.presenter.TreasureBoxAwardPresenter_MembersInjector;
import com.ixrazo.challengecenter.service.TreasureBoxAwardService;
import com.ixrazo.challengecenter.service.impl.TreasureBoxAwardServiceImpl;
import com.ixrazo.challengecenter.service.impl.TreasureBoxAwardServiceImpl_Factory;
import com.ixrazo.challengecenter.service.impl.TreasureBoxAwardServiceImpl_MembersInjector;
import com.ixrazo.challengecenter.ui.fragment.TreasureBoxAwardFragment;

import dagger.internal.Preconditions;

public final class DaggerTreasureBoxAwardComponent implements TreasureBoxAwardComponent {
  private final ActivityComponent activityComponent;

  /**
   * Either the caller's module or the default one built in Builder.build; used only when resolving
   * the service.
   */
  private final TreasureBoxAwardModule treasureBoxAwardModule;

  private DaggerTreasureBoxAwardComponent(TreasureBoxAwardModule treasureBoxAwardModuleParam, ActivityComponent activityComponentParam) {
    this.activityComponent = activityComponentParam;
    this.treasureBoxAwardModule = treasureBoxAwardModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each call assigns a newly built TreasureBoxAwardPresenter to the fragment, so fragments never
   * share presenters through this component.
   */
  @Override
  public void inject(TreasureBoxAwardFragment mTreasureBoxAwardFragment) {
    injectTreasureBoxAwardFragment(mTreasureBoxAwardFragment);
  }

  private TreasureBoxAwardPresenter getTreasureBoxAwardPresenter() {
    // newInstance produces an empty presenter; injectTreasureBoxAwardPresenter sets its
    // dependencies afterwards.
    return injectTreasureBoxAwardPresenter(TreasureBoxAwardPresenter_Factory.newInstance());
  }

  private TreasureBoxAwardFragment injectTreasureBoxAwardFragment(TreasureBoxAwardFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getTreasureBoxAwardPresenter());
    return instance;
  }

  private TreasureBoxAwardService getTreasureBoxAwardService() {
    // Two steps: build and inject the impl, then let the module map it to the
    // TreasureBoxAwardService type returned here.
    return TreasureBoxAwardModule_ProvideServiceFactory.provideService(treasureBoxAwardModule, getTreasureBoxAwardServiceImpl());
  }

  private TreasureBoxAwardServiceImpl getTreasureBoxAwardServiceImpl() {
    return injectTreasureBoxAwardServiceImpl(TreasureBoxAwardServiceImpl_Factory.newInstance());
  }

  private TreasureBoxAwardServiceImpl injectTreasureBoxAwardServiceImpl(TreasureBoxAwardServiceImpl instance) {
    TreasureBoxAwardServiceImpl_MembersInjector.injectRepository(instance, new TreasureBoxAwardRepository());
    return instance;
  }

  private TreasureBoxAwardPresenter injectTreasureBoxAwardPresenter(TreasureBoxAwardPresenter instance) {
    // The lifecycle provider and context come from the activity-level component; a null from
    // either throws NullPointerException rather than leaving the presenter partly filled.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    TreasureBoxAwardPresenter_MembersInjector.injectMService(instance, getTreasureBoxAwardService());
    return instance;
  }

  public static final class Builder {
    private TreasureBoxAwardModule treasureBoxAwardModule;

    private ActivityComponent activityComponent;

    private Builder() {
    }

    /**
     * Rejects null at once; leaving this unset instead lets build supply a new
     * TreasureBoxAwardModule.
     */
    public Builder treasureBoxAwardModule(TreasureBoxAwardModule treasureBoxAwardModule) {
      this.treasureBoxAwardModule = Preconditions.checkNotNull(treasureBoxAwardModule);
      return this;
    }

    public Builder activityComponent(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }

    public TreasureBoxAwardComponent build() {
      if (treasureBoxAwardModule == null) {
        this.treasureBoxAwardModule = new TreasureBoxAwardModule();
      }
      // activityComponent has no default, so a builder that skipped activityComponent(...) fails
      // here with IllegalStateException.
      Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
      return new DaggerTreasureBoxAwardComponent(treasureBoxAwardModule, activityComponent);
    }
  }
}

/*
 * Injects a WithdrawalConfirmationActivity with a presenter whose whole dependency chain is
 * created afresh on each inject call. The Builder requires an ActivityComponent and falls back to
 * a new WithdrawalConfirmationModule when no module is given. On injection the presenter takes its
 * lifecycle provider and context from the ActivityComponent, and a service that the module's
 * provider method builds from an injected WithdrawalConfirmationServiceImpl. That implementation
 * receives a WithdrawalConfirmationRepository created just for it. The component keeps only the
 * module and the ActivityComponent as state across calls.
 */
package com.ixrazo.bountyboardcenter.injection.component;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.ixrazo.baselibrary.injection.component.ActivityComponent;
import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity_MembersInjector;
import com.ixrazo.bountyboardcenter.data.repository.WithdrawalConfirmationRepository;
import com.ixrazo.bountyboardcenter.injection.module.WithdrawalConfirmationModule;
import com.ixrazo.bountyboardcenter.injection.module.WithdrawalConfirmationModule_ProvideServiceFactory;
import com.ixrazo.bountyboardcenter.presenter.WithdrawalConfirmationPresenter;
import com.ixrazo.bountyboardcenter.presenter.WithdrawalConfirmationPresenter_Factory;
import com.ixrazo.bountyboardcenter.presenter.WithdrawalConfirmationPresenter_MembersInjector;
import com.ixrazo.bountyboardcenter.service.WithdrawalConfirmationService;
import com.ixrazo.bountyboardcenter.service.impl.WithdrawalConfirmationServiceImpl;
import com.ixrazo.bountyboardcenter.service.impl.WithdrawalConfirmationServiceImpl_Factory;
import com.ixrazo.bountyboardcenter.service.impl.WithdrawalConfirmationServiceImpl_MembersInjector;
import com.ixrazo.bountyboardcenter.ui.activity.WithdrawalConfirmationActivity;

import dagger.internal.Preconditions;

public final class DaggerWithdrawalConfirmationComponent implements WithdrawalConfirmationComponent {
  /**
   * Declared before the module but assigned second in the constructor; field order here has no
   * effect on behaviour, since both are final and set once.
   */
  private final ActivityComponent activityComponent;

  /**
   * Handed to provideService on every injection, so the module is shared by all service instances
   * this component produces.
   */
  private final WithdrawalConfirmationModule withdrawalConfirmationModule;

  /**
   * Parameter order is module then ActivityComponent, matching the call in build; swapping them
   * would not compile, since the types differ.
   */
  private DaggerWithdrawalConfirmationComponent(
      WithdrawalConfirmationModule withdrawalConfirmationModuleParam,
      ActivityComponent activityComponentParam) {
    this.withdrawalConfirmationModule = withdrawalConfirmationModuleParam;
    this.activityComponent = activityComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private WithdrawalConfirmationModule withdrawalConfirmationModule;

    private ActivityComponent activityComponent;

    private Builder() {
    }

    public Builder withdrawalConfirmationModule(
        WithdrawalConfirmationModule withdrawalConfirmationModule) {
      // A null module is refused immediately rather than being replaced by the default in build.
      this.withdrawalConfirmationModule = Preconditions.checkNotNull(withdrawalConfirmationModule);
      return this;
    }

    public Builder activityComponent(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }

    /**
     * A missing module becomes a new default instance. A missing ActivityComponent makes
     * checkBuilderRequirement throw, so builder().build() fails while
     * builder().activityComponent(ac).build() succeeds.
     */
    public WithdrawalConfirmationComponent build() {
      if (withdrawalConfirmationModule == null) {
        this.withdrawalConfirmationModule = new WithdrawalConfirmationModule();
      }
      Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
      return new DaggerWithdrawalConfirmationComponent(withdrawalConfirmationModule, activityComponent);
    }
  }

  @Override
  public void inject(
      WithdrawalConfirmationActivity withdrawalConfirmationActivity) {
    injectWithdrawalConfirmationActivity(withdrawalConfirmationActivity);
  }

  @CanIgnoreReturnValue
  private WithdrawalConfirmationActivity injectWithdrawalConfirmationActivity(
      WithdrawalConfirmationActivity instance) {
    // The presenter reaches the activity through the base MVP activity's injector, which sets the
    // presenter field the activity inherits.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getWithdrawalConfirmationPresenter());
    return instance;
  }

  private WithdrawalConfirmationPresenter getWithdrawalConfirmationPresenter() {
    return injectWithdrawalConfirmationPresenter(WithdrawalConfirmationPresenter_Factory.newInstance());
  }

  @CanIgnoreReturnValue
  private WithdrawalConfirmationPresenter injectWithdrawalConfirmationPresenter(
      WithdrawalConfirmationPresenter instance) {
    // Both values come from the ActivityComponent at the moment of injection, and checkNotNull
    // aborts with this message if either is null.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    // The service is injected last, built new through the module for this presenter alone.
    WithdrawalConfirmationPresenter_MembersInjector.injectMService(instance, getWithdrawalConfirmationService());
    return instance;
  }

  private WithdrawalConfirmationService getWithdrawalConfirmationService() {
    // The returned object, not necessarily the implementation itself, is what the presenter stores
    // as its WithdrawalConfirmationService.
    return WithdrawalConfirmationModule_ProvideServiceFactory.provideService(withdrawalConfirmationModule, getWithdrawalConfirmationServiceImpl());
  }

  private WithdrawalConfirmationServiceImpl getWithdrawalConfirmationServiceImpl() {
    return injectWithdrawalConfirmationServiceImpl(WithdrawalConfirmationServiceImpl_Factory.newInstance());
  }

  @CanIgnoreReturnValue
  private WithdrawalConfirmationServiceImpl injectWithdrawalConfirmationServiceImpl(
      WithdrawalConfirmationServiceImpl instance) {
    // Repository creation is direct and per call, so no two service implementations share a
    // WithdrawalConfirmationRepository.
    WithdrawalConfirmationServiceImpl_MembersInjector.injectRepository(instance, new WithdrawalConfirmationRepository());
    return instance;
  }
}

/*
 * Builds the object graph for CashWithdrawalProgressActivity by creating a new
 * WithdrawalProgressPresenter and assigning it to the activity's mPresenter field. The presenter
 * receives the lifecycle provider and context from the supplied ActivityComponent. It also
 * receives a WithdrawalProgressService, which the module's provideService method produces from a
 * WithdrawalProgressServiceImpl holding a new WithdrawalProgressRepository. Instances come from
 * Builder, where the ActivityComponent is required and the module falls back to a default
 * instance. Nothing is cached, so each inject call builds a fresh presenter, service,
 * implementation and repository chain.
 */
package com.ixrazo.bountyboardcenter.injection.component;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.ixrazo.baselibrary.injection.component.ActivityComponent;
import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity_MembersInjector;
import com.ixrazo.bountyboardcenter.data.repository.WithdrawalProgressRepository;
import com.ixrazo.bountyboardcenter.injection.module.WithdrawalProgressModule;
import com.ixrazo.bountyboardcenter.injection.module.WithdrawalProgressModule_ProvideServiceFactory;
import com.ixrazo.bountyboardcenter.presenter.WithdrawalProgressPresenter;
import com.ixrazo.bountyboardcenter.presenter.WithdrawalProgressPresenter_Factory;
import com.ixrazo.bountyboardcenter.presenter.WithdrawalProgressPresenter_MembersInjector;
import com.ixrazo.bountyboardcenter.service.WithdrawalProgressService;
import com.ixrazo.bountyboardcenter.service.impl.WithdrawalProgressServiceImpl;
import com.ixrazo.bountyboardcenter.service.impl.WithdrawalProgressServiceImpl_Factory;
import com.ixrazo.bountyboardcenter.service.impl.WithdrawalProgressServiceImpl_MembersInjector;
import com.ixrazo.bountyboardcenter.ui.activity.CashWithdrawalProgressActivity;

import dagger.internal.Preconditions;

public final class DaggerWithdrawalProgressComponent implements WithdrawalProgressComponent {
  /**
   * Supplies the lifecycle provider and context for every presenter; each value is null-checked
   * again at the moment it is read.
   */
  private final ActivityComponent activityComponent;

  /**
   * Decides which WithdrawalProgressService object is returned for a given implementation
   * instance.
   */
  private final WithdrawalProgressModule withdrawalProgressModule;

  /**
   * Private, so instances come only from Builder.build, which has already ensured
   * activityComponent is non-null.
   */
  private DaggerWithdrawalProgressComponent(
      WithdrawalProgressModule withdrawalProgressModule,
      ActivityComponent activityComponent) {
    this.activityComponent = activityComponent;
    this.withdrawalProgressModule = withdrawalProgressModule;
  }

  public static Builder builder() {
    return new Builder();
  }

  private WithdrawalProgressPresenter getWithdrawalProgressPresenter() {
    // Constructs the presenter with no arguments, then fills its fields, so a presenter is never
    // handed out half-injected.
    return injectWithdrawalProgressPresenter(WithdrawalProgressPresenter_Factory.newInstance());
  }

  private WithdrawalProgressService getWithdrawalProgressService() {
    // Routes through the module rather than using the implementation directly, so a module
    // override can substitute or wrap the service; a null result throws NullPointerException.
    return WithdrawalProgressModule_ProvideServiceFactory.provideService(withdrawalProgressModule, getWithdrawalProgressServiceImpl());
  }

  private WithdrawalProgressServiceImpl getWithdrawalProgressServiceImpl() {
    // Each call yields a separate implementation with its own repository; no instance is shared
    // between presenters.
    return injectWithdrawalProgressServiceImpl(WithdrawalProgressServiceImpl_Factory.newInstance());
  }

  @CanIgnoreReturnValue
  private CashWithdrawalProgressActivity injectCashWithdrawalProgressActivity(CashWithdrawalProgressActivity instance) {
    // The field lives on the shared base activity type, so the base class injector sets it rather
    // than an activity-specific one.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getWithdrawalProgressPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private WithdrawalProgressPresenter injectWithdrawalProgressPresenter(
      WithdrawalProgressPresenter instance) {
    // If the ActivityComponent returns null for the lifecycle provider or context, checkNotNull
    // throws NullPointerException with this message, and injection stops before the service is
    // built.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    WithdrawalProgressPresenter_MembersInjector.injectMService(instance, getWithdrawalProgressService());
    return instance;
  }

  @CanIgnoreReturnValue
  private WithdrawalProgressServiceImpl injectWithdrawalProgressServiceImpl(
      WithdrawalProgressServiceImpl instance) {
    // The repository is created with a plain constructor call, so it gets no injected dependencies
    // of its own here.
    WithdrawalProgressServiceImpl_MembersInjector.injectRepository(instance, new WithdrawalProgressRepository());
    return instance;
  }

  @Override
  public void inject(CashWithdrawalProgressActivity activity) {
    // Sole public entry point; the returned instance is discarded because the activity is changed
    // in place.
    injectCashWithdrawalProgressActivity(activity);
  }

  public static final class Builder {
    private WithdrawalProgressModule withdrawalProgressModule;

    private ActivityComponent activityComponent;

    private Builder() {
    }

    public Builder withdrawalProgressModule(
        WithdrawalProgressModule withdrawalProgressModule) {
      // A null module is rejected here with NullPointerException instead of silently falling back
      // to the default in build.
      this.withdrawalProgressModule = Preconditions.checkNotNull(withdrawalProgressModule);
      return this;
    }

    public Builder activityComponent(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }

    public WithdrawalProgressComponent build() {
      // Omitting the module setter is allowed, since a no-argument module instance is created
      // instead.
      if (withdrawalProgressModule == null) {
        this.withdrawalProgressModule = new WithdrawalProgressModule();
      }
      // Throws IllegalStateException if activityComponent was never set, because the presenter
      // cannot be built without its context.
      Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
      return new DaggerWithdrawalProgressComponent(withdrawalProgressModule, activityComponent);
    }
  }
}

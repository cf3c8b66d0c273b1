/*
 * Wires a CashOutHistoryActivity: inject() hands the activity a presenter, the presenter receives
 * a lifecycle provider and context from the parent ActivityComponent plus a service, and that
 * service comes from the module's provideService applied to a CashOutHistoryServiceImpl holding
 * its own new CashOutHistoryRepository. The Builder gathers the required ActivityComponent and an
 * optional module, defaulting the module when none is given. Nothing is cached here, so each
 * inject call constructs a new presenter, service implementation and repository.
 */
package com.ixrazo.bountyboardcenter.injection.component;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.ixrazo.baselibrary.injection.component.ActivityComponent;
import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity_MembersInjector;
import com.ixrazo.bountyboardcenter.data.repository.CashOutHistoryRepository;
import com.ixrazo.bountyboardcenter.injection.module.CashOutHistoryModule;
import com.ixrazo.bountyboardcenter.injection.module.CashOutHistoryModule_ProvideServiceFactory;
import com.ixrazo.bountyboardcenter.presenter.CashOutHistoryPresenter;
import com.ixrazo.bountyboardcenter.presenter.CashOutHistoryPresenter_Factory;
import com.ixrazo.bountyboardcenter.presenter.CashOutHistoryPresenter_MembersInjector;
import com.ixrazo.bountyboardcenter.service.CashOutHistoryService;
import com.ixrazo.bountyboardcenter.service.impl.CashOutHistoryServiceImpl;
import com.ixrazo.bountyboardcenter.service.impl.CashOutHistoryServiceImpl_Factory;
import com.ixrazo.bountyboardcenter.service.impl.CashOutHistoryServiceImpl_MembersInjector;
import com.ixrazo.bountyboardcenter.ui.activity.CashOutHistoryActivity;

import dagger.internal.Preconditions;

public final class DaggerCashOutHistoryComponent implements CashOutHistoryComponent {
  /**
   * Parent component asked for a lifecycle provider and a context each time a presenter is filled;
   * build() ensures it was set.
   */
  private final ActivityComponent activityComponent;

  /**
   * Module whose provideService turns the service implementation into the CashOutHistoryService
   * given to the presenter; build() supplies a default instance when the caller sets none.
   */
  private final CashOutHistoryModule cashOutHistoryModule;

  private DaggerCashOutHistoryComponent(CashOutHistoryModule cashOutHistoryModuleParam,
      ActivityComponent activityComponentParam) {
    this.activityComponent = activityComponentParam;
    this.cashOutHistoryModule = cashOutHistoryModuleParam;

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The presenter is built without constructor arguments, so all of its dependencies arrive only
   * through the field injection performed in injectCashOutHistoryPresenter.
   */
  private CashOutHistoryPresenter getCashOutHistoryPresenter() {
    return injectCashOutHistoryPresenter( CashOutHistoryPresenter_Factory.newInstance());
  }

  /**
   * A new implementation is built on every call and passed to the module, which decides which
   * service object the presenter actually receives.
   */
  private CashOutHistoryService getCashOutHistoryService() {
    return CashOutHistoryModule_ProvideServiceFactory.provideService( cashOutHistoryModule, getCashOutHistoryServiceImpl());
  }

  private CashOutHistoryServiceImpl getCashOutHistoryServiceImpl() {
    return injectCashOutHistoryServiceImpl( CashOutHistoryServiceImpl_Factory.newInstance());
  }

  @CanIgnoreReturnValue
  private CashOutHistoryActivity injectCashOutHistoryActivity( CashOutHistoryActivity instance) {
    // Setting the presenter field declared in the base MVP activity starts the whole presenter,
    // service and repository chain for this activity.
    BaseMvpActivity_MembersInjector.injectMPresenter( instance, getCashOutHistoryPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private CashOutHistoryPresenter injectCashOutHistoryPresenter( CashOutHistoryPresenter instance) {
    // checkNotNull throws NullPointerException with this message when the parent returns null, so
    // a misconfigured parent fails during injection rather than later inside the presenter.
    BasePresenter_MembersInjector.injectLifecycleProvider( instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext( instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    // The service is resolved last, creating a new implementation and repository dedicated to this
    // presenter.
    CashOutHistoryPresenter_MembersInjector.injectMService(instance, getCashOutHistoryService());
    return instance;
  }

  /**
   * Inputs are collected before construction; each setter rejects null immediately through
   * checkNotNull, and fields left unset are dealt with in build().
   */
  public static final class Builder {
    private ActivityComponent activityComponent;

    private CashOutHistoryModule cashOutHistoryModule;

    private Builder() {
    }

    public Builder activityComponent(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }

    public CashOutHistoryComponent build() {
      // A missing module is replaced by a default one, so callers need to pass a module only when
      // they want a specific instance.
      if (cashOutHistoryModule == null) {
        this.cashOutHistoryModule = new CashOutHistoryModule();
      }
      // Throws IllegalStateException when activityComponent() was never called, because presenter
      // injection reads lifecycle provider and context from it.
      Preconditions.checkBuilderRequirement( activityComponent, ActivityComponent.class);
      return new DaggerCashOutHistoryComponent( cashOutHistoryModule, activityComponent);
    }

    public Builder cashOutHistoryModule(CashOutHistoryModule cashOutHistoryModule) {
      this.cashOutHistoryModule = Preconditions.checkNotNull(cashOutHistoryModule);
      return this;
    }
  }

  @Override
  public void inject(CashOutHistoryActivity activity) {
    // Public entry point for the activity; the injected instance returned by the private helper is
    // discarded, which @CanIgnoreReturnValue allows.
    injectCashOutHistoryActivity( activity);
  }

  @CanIgnoreReturnValue
  private CashOutHistoryServiceImpl injectCashOutHistoryServiceImpl(
      CashOutHistoryServiceImpl instance) {
    // The repository is created directly with new rather than through
    // CashOutHistoryRepository_Factory, so each service implementation gets its own instance.
    CashOutHistoryServiceImpl_MembersInjector.injectRepository(instance, new CashOutHistoryRepository());
    return instance;
  }
}

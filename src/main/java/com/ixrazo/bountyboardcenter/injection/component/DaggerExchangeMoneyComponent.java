/*
 * Connects an ExchangeMoneyActivity to its presenter and data chain. inject() sets the activity's
 * presenter, which gets a lifecycle provider and context from the parent ActivityComponent and a
 * service that the module's provideService derives from an ExchangeMoneyServiceImpl; that
 * implementation is given a new ExchangeMoneyRepository. The Builder insists on the
 * ActivityComponent and creates a default ExchangeMoneyModule if none is given. Because nothing is
 * kept between calls, each inject builds its own presenter, service implementation and repository.
 */
package com.ixrazo.bountyboardcenter.injection.component;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.ixrazo.baselibrary.injection.component.ActivityComponent;
import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity_MembersInjector;
import com.ixrazo.bountyboardcenter.data.repository.ExchangeMoneyRepository;
import com.ixrazo.bountyboardcenter.injection.module.ExchangeMoneyModule;
import com.ixrazo.bountyboardcenter.injection.module.ExchangeMoneyModule_ProvideServiceFactory;
import com.ixrazo.bountyboardcenter.presenter.ExchangeMoneyPresenter;
import com.ixrazo.bountyboardcenter.presenter.ExchangeMoneyPresenter_Factory;
import com.ixrazo.bountyboardcenter.presenter.ExchangeMoneyPresenter_MembersInjector;
import com.ixrazo.bountyboardcenter.service.ExchangeMoneyService;
import com.ixrazo.bountyboardcenter.service.impl.ExchangeMoneyServiceImpl;
import com.ixrazo.bountyboardcenter.service.impl.ExchangeMoneyServiceImpl_Factory;
import com.ixrazo.bountyboardcenter.service.impl.ExchangeMoneyServiceImpl_MembersInjector;
import com.ixrazo.bountyboardcenter.ui.activity.ExchangeMoneyActivity;

import dagger.internal.Preconditions;

public final class DaggerExchangeMoneyComponent implements ExchangeMoneyComponent {
  /**
   * Parent component read for lifecycle provider and context every time a presenter is injected;
   * guaranteed non-null by build().
   */
  private final ActivityComponent activityComponent;

  /**
   * Module used to turn each new service implementation into the ExchangeMoneyService handed to
   * the presenter; defaulted in build() when not supplied.
   */
  private final ExchangeMoneyModule exchangeMoneyModule;

  private DaggerExchangeMoneyComponent(ExchangeMoneyModule exchangeMoneyModuleParam,
      ActivityComponent activityComponentParam) {
    this.activityComponent = activityComponentParam;
    this.exchangeMoneyModule = exchangeMoneyModuleParam;

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The no-argument presenter relies entirely on field injection in injectExchangeMoneyPresenter
   * to receive its dependencies.
   */
  private ExchangeMoneyPresenter getExchangeMoneyPresenter() {
    return injectExchangeMoneyPresenter( ExchangeMoneyPresenter_Factory.newInstance());
  }

  /**
   * A new implementation is created per call and passed to the module, which chooses the service
   * object returned.
   */
  private ExchangeMoneyService getExchangeMoneyService() {
    return ExchangeMoneyModule_ProvideServiceFactory.provideService( exchangeMoneyModule, getExchangeMoneyServiceImpl());
  }

  private ExchangeMoneyServiceImpl getExchangeMoneyServiceImpl() {
    return injectExchangeMoneyServiceImpl( ExchangeMoneyServiceImpl_Factory.newInstance());
  }

  @CanIgnoreReturnValue
  private ExchangeMoneyActivity injectExchangeMoneyActivity( ExchangeMoneyActivity instance) {
    // Filling the base activity's presenter field is what pulls in the presenter, service and
    // repository for this activity.
    BaseMvpActivity_MembersInjector.injectMPresenter( instance, getExchangeMoneyPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private ExchangeMoneyPresenter injectExchangeMoneyPresenter( ExchangeMoneyPresenter instance) {
    // checkNotNull throws NullPointerException with this message if the parent returns null,
    // making a broken parent visible at injection time.
    BasePresenter_MembersInjector.injectLifecycleProvider( instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext( instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    // Resolving the service here creates a new implementation and repository for this presenter
    // alone.
    ExchangeMoneyPresenter_MembersInjector.injectMService(instance, getExchangeMoneyService());
    return instance;
  }

  /**
   * Accumulates inputs for build(); both setters throw NullPointerException on null, so only an
   * uncalled setter leaves a field empty.
   */
  public static final class Builder {
    private ActivityComponent activityComponent;

    private ExchangeMoneyModule exchangeMoneyModule;

    private Builder() {
    }

    public Builder activityComponent(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }

    public ExchangeMoneyComponent build() {
      // An absent module is replaced with a default instance, so supplying one is optional.
      if (exchangeMoneyModule == null) {
        this.exchangeMoneyModule = new ExchangeMoneyModule();
      }
      // Throws IllegalStateException when activityComponent() was skipped, because the presenter
      // needs its lifecycle provider and context.
      Preconditions.checkBuilderRequirement( activityComponent, ActivityComponent.class);
      return new DaggerExchangeMoneyComponent( exchangeMoneyModule, activityComponent);
    }

    public Builder exchangeMoneyModule(ExchangeMoneyModule exchangeMoneyModule) {
      this.exchangeMoneyModule = Preconditions.checkNotNull(exchangeMoneyModule);
      return this;
    }
  }

  @Override
  public void inject(ExchangeMoneyActivity activity) {
    // Entry point for the activity; the instance returned by the private injector is discarded, as
    // @CanIgnoreReturnValue permits.
    injectExchangeMoneyActivity( activity);
  }

  @CanIgnoreReturnValue
  private ExchangeMoneyServiceImpl injectExchangeMoneyServiceImpl(
      ExchangeMoneyServiceImpl instance) {
    // The repository is constructed directly rather than via ExchangeMoneyRepository_Factory,
    // giving each service implementation its own instance.
    ExchangeMoneyServiceImpl_MembersInjector.injectRepository(instance, new ExchangeMoneyRepository());
    return instance;
  }
}

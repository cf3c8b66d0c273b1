/*
 * Wires a CardDetailsActivity: inject sets the activity's presenter, building the chain of
 * presenter, service, service implementation and repository on demand. The builder collects a
 * CardDetailsModule, defaulted when absent, and a required ActivityComponent that supplies the
 * presenter's lifecycle provider and context. Nothing is cached, so each inject call creates a new
 * presenter, service implementation and repository. The only state shared between calls is the
 * module and the activity component.
 */
package com.ixrazo.welfarecenter.injection.component;

import com.ixrazo.baselibrary.injection.component.ActivityComponent;
import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity_MembersInjector;
import com.ixrazo.welfarecenter.data.repository.CardDetailsRepository;
import com.ixrazo.welfarecenter.injection.module.CardDetailsModule;
import com.ixrazo.welfarecenter.injection.module.CardDetailsModule_ProvideServiceFactory;
import com.ixrazo.welfarecenter.presenter.CardDetailsPresenter;
import com.ixrazo.welfarecenter.presenter.CardDetailsPresenter_Factory;
import com.ixrazo.welfarecenter.presenter.CardDetailsPresenter_MembersInjector;
import com.ixrazo.welfarecenter.service.CardDetailsService;
import com.ixrazo.welfarecenter.service.impl.CardDetailsServiceImpl;
import com.ixrazo.welfarecenter.service.impl.CardDetailsServiceImpl_Factory;
import com.ixrazo.welfarecenter.service.impl.CardDetailsServiceImpl_MembersInjector;
import com.ixrazo.welfarecenter.ui.activity.CardDetailsActivity;

import dagger.internal.Preconditions;

public final class DaggerCardDetailComponent implements CardDetailComponent {
  /**
   * Passed to the module's provideService, which turns the service implementation into the
   * CardDetailsService the presenter receives.
   */
  private final CardDetailsModule cardDetailsModule;

  /**
   * Outer component that provides the lifecycle provider and context for every presenter built
   * here.
   */
  private final ActivityComponent activityComponent;

  private DaggerCardDetailComponent(
      CardDetailsModule cardDetailsModuleParam, ActivityComponent activityComponentParam) {
    this.activityComponent = activityComponentParam;
    this.cardDetailsModule = cardDetailsModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private CardDetailsPresenter getCardDetailsPresenter() {
    // The presenter is created empty and then field-injected, so its members are set only once
    // injectCardDetailsPresenter returns.
    return injectCardDetailsPresenter(CardDetailsPresenter_Factory.newInstance());
  }

  @SuppressWarnings("unchecked")
  private CardDetailsService getCardDetailsService() {
    // The module decides which service object the presenter sees; on each call it receives a
    // freshly built, already injected implementation.
    return CardDetailsModule_ProvideServiceFactory.provideService(
        cardDetailsModule, getCardDetailsServiceImpl());
  }

  @SuppressWarnings("unchecked")
  private CardDetailsServiceImpl getCardDetailsServiceImpl() {
    return injectCardDetailsServiceImpl(CardDetailsServiceImpl_Factory.newInstance());
  }

  @SuppressWarnings("unchecked")
  private CardDetailsActivity injectCardDetailsActivity(CardDetailsActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getCardDetailsPresenter());
    return instance;
  }

  @SuppressWarnings("unchecked")
  private CardDetailsPresenter injectCardDetailsPresenter(CardDetailsPresenter instance) {
    // Both values come from the ActivityComponent; a null from either is rejected with the given
    // message instead of being stored in the presenter.
    BasePresenter_MembersInjector.injectLifecycleProvider(
        instance,
        Preconditions.checkNotNull(
            activityComponent.lifecycleProvider(),
            "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(
        instance,
        Preconditions.checkNotNull(
            activityComponent.context(),
            "Cannot return null from a non-@Nullable component method"));
    // The service is built after the base presenter fields are set, and a new one is made for
    // every presenter.
    CardDetailsPresenter_MembersInjector.injectMService(instance, getCardDetailsService());
    return instance;
  }

  @SuppressWarnings("unchecked")
  private CardDetailsServiceImpl injectCardDetailsServiceImpl(CardDetailsServiceImpl instance) {
    // The repository is created directly with its no-argument constructor, one per service
    // implementation.
    CardDetailsServiceImpl_MembersInjector.injectRepository(
        instance, new CardDetailsRepository());
    return instance;
  }

  @Override
  public void inject(CardDetailsActivity activity) {
    injectCardDetailsActivity(activity);
  }

  public static final class Builder {
    private CardDetailsModule cardDetailsModule;

    private ActivityComponent activityComponent;

    private Builder() {
    }

    public Builder cardDetailsModule(CardDetailsModule cardDetailsModule) {
      this.cardDetailsModule = Preconditions.checkNotNull(cardDetailsModule);
      return this;
    }

    public Builder activityComponent(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }

    /**
     * The module is optional and falls back to a default instance, while a missing
     * ActivityComponent makes build fail; both setters already refuse null.
     */
    public CardDetailComponent build() {
      if (cardDetailsModule == null) {
        this.cardDetailsModule = new CardDetailsModule();
      }
      Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
      return new DaggerCardDetailComponent(cardDetailsModule, activityComponent);
    }
  }
}

/*
 * Wires a CardListActivity by giving it a presenter, which is built together with its service,
 * service implementation and repository each time inject runs. The builder takes an optional
 * CardListModule, defaulted with its no-argument constructor, and a mandatory ActivityComponent.
 * The ActivityComponent provides the presenter's lifecycle provider and context. No object below
 * the module is kept between calls, so injecting two activities yields two unrelated presenter
 * chains.
 */
package com.ixrazo.welfarecenter.injection.component;

import com.ixrazo.baselibrary.injection.component.ActivityComponent;
import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity_MembersInjector;
import com.ixrazo.welfarecenter.data.repository.CardListRepository;
import com.ixrazo.welfarecenter.injection.module.CardListModule;
import com.ixrazo.welfarecenter.injection.module.CardListModule_ProvideServiceFactory;
import com.ixrazo.welfarecenter.presenter.CardListPresenter;
import com.ixrazo.welfarecenter.presenter.CardListPresenter_Factory;
import com.ixrazo.welfarecenter.presenter.CardListPresenter_MembersInjector;
import com.ixrazo.welfarecenter.service.CardListService;
import com.ixrazo.welfarecenter.service.impl.CardListServiceImpl;
import com.ixrazo.welfarecenter.service.impl.CardListServiceImpl_Factory;
import com.ixrazo.welfarecenter.service.impl.CardListServiceImpl_MembersInjector;
import com.ixrazo.welfarecenter.ui.activity.CardListActivity;

import dagger.internal.Preconditions;

public final class DaggerCardListComponent implements CardListComponent {
  /**
   * Used only by getCardListService, which hands it the implementation to adapt into the
   * CardListService type.
   */
  private final CardListModule cardListModule;

  /**
   * Held for the lifetime of this component and queried on every presenter injection.
   */
  private final ActivityComponent activityComponent;

  private DaggerCardListComponent(
      CardListModule cardListModuleParam, ActivityComponent activityComponentParam) {
    this.activityComponent = activityComponentParam;
    this.cardListModule = cardListModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private CardListPresenter getCardListPresenter() {
    // newInstance returns a bare presenter; injectCardListPresenter then fills its base and
    // service fields before it reaches the activity.
    return injectCardListPresenter(CardListPresenter_Factory.newInstance());
  }

  @SuppressWarnings("unchecked")
  private CardListService getCardListService() {
    // The module's provideService receives a fully injected CardListServiceImpl and returns what
    // the presenter stores as its service.
    return CardListModule_ProvideServiceFactory.provideService(
        cardListModule, getCardListServiceImpl());
  }

  @SuppressWarnings("unchecked")
  private CardListServiceImpl getCardListServiceImpl() {
    return injectCardListServiceImpl(CardListServiceImpl_Factory.newInstance());
  }

  @SuppressWarnings("unchecked")
  private CardListActivity injectCardListActivity(CardListActivity instance) {
    // The presenter passed here is new for each call, so an activity injected twice receives two
    // different presenters.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getCardListPresenter());
    return instance;
  }

  @SuppressWarnings("unchecked")
  private CardListPresenter injectCardListPresenter(CardListPresenter instance) {
    // The lifecycle provider and context are read from the ActivityComponent, and a null result
    // stops injection with the message shown rather than leaving the field empty.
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
    // The service field is set last, after both base presenter fields, and always gets a freshly
    // built service.
    CardListPresenter_MembersInjector.injectMService(instance, getCardListService());
    return instance;
  }

  @SuppressWarnings("unchecked")
  private CardListServiceImpl injectCardListServiceImpl(CardListServiceImpl instance) {
    // Each service implementation gets its own CardListRepository built directly, not through the
    // repository factory.
    CardListServiceImpl_MembersInjector.injectRepository(instance, new CardListRepository());
    return instance;
  }

  @Override
  public void inject(CardListActivity activity) {
    injectCardListActivity(activity);
  }

  public static final class Builder {
    private CardListModule cardListModule;

    private ActivityComponent activityComponent;

    private Builder() {
    }

    public Builder cardListModule(CardListModule cardListModule) {
      this.cardListModule = Preconditions.checkNotNull(cardListModule);
      return this;
    }

    public Builder activityComponent(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }

    /**
     * A missing module is replaced with a default, but activityComponent must have been set,
     * otherwise build fails before any component is created.
     */
    public CardListComponent build() {
      if (cardListModule == null) {
        this.cardListModule = new CardListModule();
      }
      Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
      return new DaggerCardListComponent(cardListModule, activityComponent);
    }
  }
}

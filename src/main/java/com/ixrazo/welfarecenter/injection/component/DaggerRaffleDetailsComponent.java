package com.ixrazo.welfarecenter.injection.component;

import com.ixrazo.baselibrary.injection.component.ActivityComponent;
import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity_MembersInjector;
import com.ixrazo.welfarecenter.data.repository.RaffleDetailsRepository;
import com.ixrazo.welfarecenter.injection.module.RaffleDetailsModule;
import com.ixrazo.welfarecenter.injection.module.RaffleDetailsModule_ProvideServiceFactory;
import com.ixrazo.welfarecenter.presenter.RaffleDetailsPresenter;
import com.ixrazo.welfarecenter.presenter.RaffleDetailsPresenter_Factory;
import com.ixrazo.welfarecenter.presenter.RaffleDetailsPresenter_MembersInjector;
import com.ixrazo.welfarecenter.service.impl.RaffleDetailsServiceImpl;
import com.ixrazo.welfarecenter.service.impl.RaffleDetailsServiceImpl_Factory;
import com.ixrazo.welfarecenter.service.impl.RaffleDetailsServiceImpl_MembersInjector;
import com.ixrazo.welfarecenter.ui.activity.RaffleDetailsActivity;

import dagger.internal.Preconditions;

/**
 * The graph of RaffleDetailsActivity in the form Dagger gives the checked-in components: each inject builds
 * a new presenter, service and repository.
 */
public final class DaggerRaffleDetailsComponent implements RaffleDetailsComponent {
  private final ActivityComponent activityComponent;

  private final RaffleDetailsModule raffleDetailsModule;

  private DaggerRaffleDetailsComponent(RaffleDetailsModule raffleDetailsModuleParam,
      ActivityComponent activityComponentParam) {
    this.activityComponent = activityComponentParam;
    this.raffleDetailsModule = raffleDetailsModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private RaffleDetailsPresenter getRaffleDetailsPresenter() {
    RaffleDetailsPresenter instance = RaffleDetailsPresenter_Factory.newInstance();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    RaffleDetailsServiceImpl service = RaffleDetailsServiceImpl_Factory.newInstance();
    RaffleDetailsServiceImpl_MembersInjector.injectRepository(service, new RaffleDetailsRepository());
    RaffleDetailsPresenter_MembersInjector.injectMService(instance, RaffleDetailsModule_ProvideServiceFactory.provideService(raffleDetailsModule, service));
    return instance;
  }

  @Override
  public void inject(RaffleDetailsActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getRaffleDetailsPresenter());
  }

  public static final class Builder {
    private ActivityComponent activityComponent;

    private RaffleDetailsModule raffleDetailsModule;

    private Builder() {
    }

    public Builder activityComponent(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }

    public Builder raffleDetailsModule(RaffleDetailsModule raffleDetailsModule) {
      this.raffleDetailsModule = Preconditions.checkNotNull(raffleDetailsModule);
      return this;
    }

    public RaffleDetailsComponent build() {
      if (raffleDetailsModule == null) {
        this.raffleDetailsModule = new RaffleDetailsModule();
      }
      Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
      return new DaggerRaffleDetailsComponent(raffleDetailsModule, activityComponent);
    }
  }
}

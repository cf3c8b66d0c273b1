package com.ixrazo.welfarecenter.injection.component;

import com.ixrazo.baselibrary.injection.component.ActivityComponent;
import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity_MembersInjector;
import com.ixrazo.welfarecenter.data.repository.RaffleListRepository;
import com.ixrazo.welfarecenter.injection.module.RaffleListModule;
import com.ixrazo.welfarecenter.injection.module.RaffleListModule_ProvideServiceFactory;
import com.ixrazo.welfarecenter.presenter.RaffleListPresenter;
import com.ixrazo.welfarecenter.presenter.RaffleListPresenter_Factory;
import com.ixrazo.welfarecenter.presenter.RaffleListPresenter_MembersInjector;
import com.ixrazo.welfarecenter.service.impl.RaffleListServiceImpl;
import com.ixrazo.welfarecenter.service.impl.RaffleListServiceImpl_Factory;
import com.ixrazo.welfarecenter.service.impl.RaffleListServiceImpl_MembersInjector;
import com.ixrazo.welfarecenter.ui.activity.RaffleListActivity;

import dagger.internal.Preconditions;

/**
 * The graph of RaffleListActivity in the form Dagger gives the checked-in components: each inject builds
 * a new presenter, service and repository.
 */
public final class DaggerRaffleListComponent implements RaffleListComponent {
  private final ActivityComponent activityComponent;

  private final RaffleListModule raffleListModule;

  private DaggerRaffleListComponent(RaffleListModule raffleListModuleParam,
      ActivityComponent activityComponentParam) {
    this.activityComponent = activityComponentParam;
    this.raffleListModule = raffleListModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private RaffleListPresenter getRaffleListPresenter() {
    RaffleListPresenter instance = RaffleListPresenter_Factory.newInstance();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    RaffleListServiceImpl service = RaffleListServiceImpl_Factory.newInstance();
    RaffleListServiceImpl_MembersInjector.injectRepository(service, new RaffleListRepository());
    RaffleListPresenter_MembersInjector.injectMService(instance, RaffleListModule_ProvideServiceFactory.provideService(raffleListModule, service));
    return instance;
  }

  @Override
  public void inject(RaffleListActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getRaffleListPresenter());
  }

  public static final class Builder {
    private ActivityComponent activityComponent;

    private RaffleListModule raffleListModule;

    private Builder() {
    }

    public Builder activityComponent(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }

    public Builder raffleListModule(RaffleListModule raffleListModule) {
      this.raffleListModule = Preconditions.checkNotNull(raffleListModule);
      return this;
    }

    public RaffleListComponent build() {
      if (raffleListModule == null) {
        this.raffleListModule = new RaffleListModule();
      }
      Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
      return new DaggerRaffleListComponent(raffleListModule, activityComponent);
    }
  }
}

package com.ixrazo.bountyboardcenter.injection.component;

import com.ixrazo.baselibrary.injection.component.ActivityComponent;
import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity_MembersInjector;
import com.ixrazo.bountyboardcenter.data.repository.GoldExchangeTreatyRepository;
import com.ixrazo.bountyboardcenter.injection.module.GoldExchangeTreatyModule;
import com.ixrazo.bountyboardcenter.injection.module.GoldExchangeTreatyModule_ProvideServiceFactory;
import com.ixrazo.bountyboardcenter.presenter.GoldExchangeTreatyPresenter;
import com.ixrazo.bountyboardcenter.presenter.GoldExchangeTreatyPresenter_Factory;
import com.ixrazo.bountyboardcenter.presenter.GoldExchangeTreatyPresenter_MembersInjector;
import com.ixrazo.bountyboardcenter.service.impl.GoldExchangeTreatyServiceImpl;
import com.ixrazo.bountyboardcenter.service.impl.GoldExchangeTreatyServiceImpl_Factory;
import com.ixrazo.bountyboardcenter.service.impl.GoldExchangeTreatyServiceImpl_MembersInjector;
import com.ixrazo.bountyboardcenter.ui.activity.GoldExchangeTreatyActivity;

import dagger.internal.Preconditions;

/**
 * The graph of GoldExchangeTreatyActivity in the form Dagger gives the checked-in components: each inject builds
 * a new presenter, service and repository.
 */
public final class DaggerGoldExchangeTreatyComponent implements GoldExchangeTreatyComponent {
  private final ActivityComponent activityComponent;

  private final GoldExchangeTreatyModule goldExchangeTreatyModule;

  private DaggerGoldExchangeTreatyComponent(GoldExchangeTreatyModule goldExchangeTreatyModuleParam,
      ActivityComponent activityComponentParam) {
    this.activityComponent = activityComponentParam;
    this.goldExchangeTreatyModule = goldExchangeTreatyModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private GoldExchangeTreatyPresenter getGoldExchangeTreatyPresenter() {
    GoldExchangeTreatyPresenter instance = GoldExchangeTreatyPresenter_Factory.newInstance();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    GoldExchangeTreatyServiceImpl service = GoldExchangeTreatyServiceImpl_Factory.newInstance();
    GoldExchangeTreatyServiceImpl_MembersInjector.injectRepository(service, new GoldExchangeTreatyRepository());
    GoldExchangeTreatyPresenter_MembersInjector.injectMService(instance, GoldExchangeTreatyModule_ProvideServiceFactory.provideService(goldExchangeTreatyModule, service));
    return instance;
  }

  @Override
  public void inject(GoldExchangeTreatyActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getGoldExchangeTreatyPresenter());
  }

  public static final class Builder {
    private ActivityComponent activityComponent;

    private GoldExchangeTreatyModule goldExchangeTreatyModule;

    private Builder() {
    }

    public Builder activityComponent(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }

    public Builder goldExchangeTreatyModule(GoldExchangeTreatyModule goldExchangeTreatyModule) {
      this.goldExchangeTreatyModule = Preconditions.checkNotNull(goldExchangeTreatyModule);
      return this;
    }

    public GoldExchangeTreatyComponent build() {
      if (goldExchangeTreatyModule == null) {
        this.goldExchangeTreatyModule = new GoldExchangeTreatyModule();
      }
      Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
      return new DaggerGoldExchangeTreatyComponent(goldExchangeTreatyModule, activityComponent);
    }
  }
}

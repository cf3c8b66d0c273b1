package com.ixrazo.welfarecenter.injection.component;

import com.ixrazo.baselibrary.injection.component.ActivityComponent;
import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity_MembersInjector;
import com.ixrazo.welfarecenter.data.repository.RedeemHistoryRepository;
import com.ixrazo.welfarecenter.injection.module.RedeemHistoryModule;
import com.ixrazo.welfarecenter.injection.module.RedeemHistoryModule_ProvideServiceFactory;
import com.ixrazo.welfarecenter.presenter.RedeemHistoryPresenter;
import com.ixrazo.welfarecenter.presenter.RedeemHistoryPresenter_Factory;
import com.ixrazo.welfarecenter.presenter.RedeemHistoryPresenter_MembersInjector;
import com.ixrazo.welfarecenter.service.impl.RedeemHistoryServiceImpl;
import com.ixrazo.welfarecenter.service.impl.RedeemHistoryServiceImpl_Factory;
import com.ixrazo.welfarecenter.service.impl.RedeemHistoryServiceImpl_MembersInjector;
import com.ixrazo.welfarecenter.ui.activity.RedeemHistoryActivity;

import dagger.internal.Preconditions;

/**
 * The graph of RedeemHistoryActivity in the form Dagger gives the checked-in components: each inject builds
 * a new presenter, service and repository.
 */
public final class DaggerRedeemHistoryComponent implements RedeemHistoryComponent {
  private final ActivityComponent activityComponent;

  private final RedeemHistoryModule redeemHistoryModule;

  private DaggerRedeemHistoryComponent(RedeemHistoryModule redeemHistoryModuleParam,
      ActivityComponent activityComponentParam) {
    this.activityComponent = activityComponentParam;
    this.redeemHistoryModule = redeemHistoryModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private RedeemHistoryPresenter getRedeemHistoryPresenter() {
    RedeemHistoryPresenter instance = RedeemHistoryPresenter_Factory.newInstance();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    RedeemHistoryServiceImpl service = RedeemHistoryServiceImpl_Factory.newInstance();
    RedeemHistoryServiceImpl_MembersInjector.injectRepository(service, new RedeemHistoryRepository());
    RedeemHistoryPresenter_MembersInjector.injectMService(instance, RedeemHistoryModule_ProvideServiceFactory.provideService(redeemHistoryModule, service));
    return instance;
  }

  @Override
  public void inject(RedeemHistoryActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getRedeemHistoryPresenter());
  }

  public static final class Builder {
    private ActivityComponent activityComponent;

    private RedeemHistoryModule redeemHistoryModule;

    private Builder() {
    }

    public Builder activityComponent(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }

    public Builder redeemHistoryModule(RedeemHistoryModule redeemHistoryModule) {
      this.redeemHistoryModule = Preconditions.checkNotNull(redeemHistoryModule);
      return this;
    }

    public RedeemHistoryComponent build() {
      if (redeemHistoryModule == null) {
        this.redeemHistoryModule = new RedeemHistoryModule();
      }
      Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
      return new DaggerRedeemHistoryComponent(redeemHistoryModule, activityComponent);
    }
  }
}

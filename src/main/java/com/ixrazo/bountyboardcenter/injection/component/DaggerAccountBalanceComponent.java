package com.ixrazo.bountyboardcenter.injection.component;

import com.ixrazo.baselibrary.injection.component.ActivityComponent;
import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity_MembersInjector;
import com.ixrazo.bountyboardcenter.data.repository.AccountBalanceRepository;
import com.ixrazo.bountyboardcenter.injection.module.AccountBalanceModule;
import com.ixrazo.bountyboardcenter.injection.module.AccountBalanceModule_ProvideServiceFactory;
import com.ixrazo.bountyboardcenter.presenter.AccountBalancePresenter;
import com.ixrazo.bountyboardcenter.presenter.AccountBalancePresenter_Factory;
import com.ixrazo.bountyboardcenter.presenter.AccountBalancePresenter_MembersInjector;
import com.ixrazo.bountyboardcenter.service.impl.AccountBalanceServiceImpl;
import com.ixrazo.bountyboardcenter.service.impl.AccountBalanceServiceImpl_Factory;
import com.ixrazo.bountyboardcenter.service.impl.AccountBalanceServiceImpl_MembersInjector;
import com.ixrazo.bountyboardcenter.ui.activity.AccountBalanceActivity;

import dagger.internal.Preconditions;

/**
 * The graph of AccountBalanceActivity in the form Dagger gives the checked-in components: each inject builds
 * a new presenter, service and repository.
 */
public final class DaggerAccountBalanceComponent implements AccountBalanceComponent {
  private final ActivityComponent activityComponent;

  private final AccountBalanceModule accountBalanceModule;

  private DaggerAccountBalanceComponent(AccountBalanceModule accountBalanceModuleParam,
      ActivityComponent activityComponentParam) {
    this.activityComponent = activityComponentParam;
    this.accountBalanceModule = accountBalanceModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private AccountBalancePresenter getAccountBalancePresenter() {
    AccountBalancePresenter instance = AccountBalancePresenter_Factory.newInstance();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    AccountBalanceServiceImpl service = AccountBalanceServiceImpl_Factory.newInstance();
    AccountBalanceServiceImpl_MembersInjector.injectRepository(service, new AccountBalanceRepository());
    AccountBalancePresenter_MembersInjector.injectMService(instance, AccountBalanceModule_ProvideServiceFactory.provideService(accountBalanceModule, service));
    return instance;
  }

  @Override
  public void inject(AccountBalanceActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getAccountBalancePresenter());
  }

  public static final class Builder {
    private ActivityComponent activityComponent;

    private AccountBalanceModule accountBalanceModule;

    private Builder() {
    }

    public Builder activityComponent(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }

    public Builder accountBalanceModule(AccountBalanceModule accountBalanceModule) {
      this.accountBalanceModule = Preconditions.checkNotNull(accountBalanceModule);
      return this;
    }

    public AccountBalanceComponent build() {
      if (accountBalanceModule == null) {
        this.accountBalanceModule = new AccountBalanceModule();
      }
      Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
      return new DaggerAccountBalanceComponent(accountBalanceModule, activityComponent);
    }
  }
}

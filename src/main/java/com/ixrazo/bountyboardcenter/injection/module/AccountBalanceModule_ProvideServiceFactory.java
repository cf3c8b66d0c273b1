/*
 * Supplies an AccountBalanceService by handing a freshly obtained AccountBalanceServiceImpl to
 * AccountBalanceModule, which returns it as the interface type. get fetches the implementation
 * from the provider on each call and passes it, with the module, to the static provideService,
 * which component code can also call directly without a factory instance.
 */
package com.ixrazo.bountyboardcenter.injection.module;

import com.ixrazo.bountyboardcenter.service.AccountBalanceService;
import com.ixrazo.bountyboardcenter.service.impl.AccountBalanceServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountBalanceModule_ProvideServiceFactory implements Factory<AccountBalanceService> {
  private final AccountBalanceModule module;

  private final Provider<AccountBalanceServiceImpl> serviceProvider;

  public AccountBalanceModule_ProvideServiceFactory(AccountBalanceModule module,
      Provider<AccountBalanceServiceImpl> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public AccountBalanceService get() {
    return provideService(module, serviceProvider.get());
  }

  public static AccountBalanceModule_ProvideServiceFactory create(AccountBalanceModule module,
      Provider<AccountBalanceServiceImpl> serviceProvider) {
    return new AccountBalanceModule_ProvideServiceFactory(module, serviceProvider);
  }

  public static AccountBalanceService provideService(AccountBalanceModule instance,
      AccountBalanceServiceImpl service) {
    // If the module method returns null this throws NullPointerException with the given message,
    // so callers never receive a null service.
    return Preconditions.checkNotNull(instance.provideService(service), "Cannot return null from a non-@Nullable @Provides method");
  }
}

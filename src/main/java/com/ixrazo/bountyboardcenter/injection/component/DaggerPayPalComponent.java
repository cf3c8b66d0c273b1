/*
 * Supplies a PayPalFragment with its presenter, building the whole object chain again on every
 * inject call. The component is built once from a required ActivityComponent and an optional
 * PayPalModule, and keeps both for its lifetime as its only shared state. An inject call flows
 * from fragment to presenter to service to service implementation to repository. The presenter
 * also takes a lifecycle provider and a context from the ActivityComponent. Nothing is cached, so
 * two inject calls yield two independent presenters, services and repositories.
 */
package com.ixrazo.bountyboardcenter.injection.component;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.ixrazo.baselibrary.injection.component.ActivityComponent;
import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.baselibrary.ui.fragment.BaseMvpFragment_MembersInjector;
import com.ixrazo.bountyboardcenter.data.repository.PayPalRepository;
import com.ixrazo.bountyboardcenter.injection.module.PayPalModule;
import com.ixrazo.bountyboardcenter.injection.module.PayPalModule_ProvideServiceFactory;
import com.ixrazo.bountyboardcenter.presenter.PayPalPresenter;
import com.ixrazo.bountyboardcenter.presenter.PayPalPresenter_Factory;
import com.ixrazo.bountyboardcenter.presenter.PayPalPresenter_MembersInjector;
import com.ixrazo.bountyboardcenter.service.PayPalService;
import com.ixrazo.bountyboardcenter.service.impl.PayPalServiceImpl;
import com.ixrazo.bountyboardcenter.service.impl.PayPalServiceImpl_Factory;
import com.ixrazo.bountyboardcenter.service.impl.PayPalServiceImpl_MembersInjector;
import com.ixrazo.bountyboardcenter.ui.fragment.PayPalFragment;

import dagger.internal.Preconditions;

public final class DaggerPayPalComponent implements PayPalComponent {
  private final PayPalModule payPalModule;

  /**
   * Queried on every presenter injection rather than once at build time, so it must still return
   * non-null values when inject runs.
   */
  private final ActivityComponent activityComponent;

  private DaggerPayPalComponent(PayPalModule payPalModule,
      ActivityComponent activityComponentParam) {
    this.payPalModule = payPalModule;
    this.activityComponent = activityComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private PayPalModule payPalModule;

    private ActivityComponent activityComponent;

    private Builder() {
    }

    public Builder payPalModule(PayPalModule payPalModule) {
      // Rejects null at once, so passing null does not fall back to the default module that build
      // would otherwise create.
      this.payPalModule = Preconditions.checkNotNull(payPalModule);
      return this;
    }

    public Builder activityComponent(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }

    /**
     * With no module set, a default-constructed PayPalModule is used. If activityComponent was
     * never set, checkBuilderRequirement throws, so no component exists without one.
     */
    public PayPalComponent build() {
      if (payPalModule == null) {
        this.payPalModule = new PayPalModule();
      }
      Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
      return new DaggerPayPalComponent(payPalModule, activityComponent);
    }
  }

  @Override
  public void inject(PayPalFragment payPalFragment) {
    injectPayPalFragment(payPalFragment);
  }

  @CanIgnoreReturnValue
  private PayPalFragment injectPayPalFragment(PayPalFragment instance) {
    // The presenter lands in the field declared by the base MVP fragment, so the fragment sees it
    // only through that inherited field.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getPayPalPresenter());
    return instance;
  }

  private PayPalPresenter getPayPalPresenter() {
    return injectPayPalPresenter(PayPalPresenter_Factory.newInstance());
  }

  @CanIgnoreReturnValue
  private PayPalPresenter injectPayPalPresenter(PayPalPresenter instance) {
    // checkNotNull turns a null lifecycle provider or context from the ActivityComponent into an
    // immediate failure with the given message, rather than a later null dereference.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    PayPalPresenter_MembersInjector.injectMService(instance, getPayPalService());
    return instance;
  }

  private PayPalService getPayPalService() {
    // The module's provideService receives the fully injected implementation and returns what is
    // exposed as PayPalService.
    return PayPalModule_ProvideServiceFactory.provideService(payPalModule, getPayPalServiceImpl());
  }

  private PayPalServiceImpl getPayPalServiceImpl() {
    return injectPayPalServiceImpl(PayPalServiceImpl_Factory.newInstance());
  }

  @CanIgnoreReturnValue
  private PayPalServiceImpl injectPayPalServiceImpl(PayPalServiceImpl instance) {
    // A new PayPalRepository per call, so repositories are never shared between presenters.
    PayPalServiceImpl_MembersInjector.injectRepository(instance, new PayPalRepository());
    return instance;
  }
}

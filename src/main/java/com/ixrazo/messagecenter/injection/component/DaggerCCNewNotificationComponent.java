/*
 * Wires a CCNewNotificationActivity to its presenter using Dagger's component pattern. The Builder
 * collects a CCNewNotificationModule and a required ActivityComponent. inject then hands the
 * activity a presenter assembled bottom-up: a new CCNewNotificationRepository goes into a new
 * CCNewNotificationServiceImpl, and that implementation passes through the module's provideService
 * to become the CCNewNotificationService. The presenter receives that service plus the lifecycle
 * provider and context read from the ActivityComponent. Nothing is cached, so each inject call
 * builds a separate presenter, service and repository chain.
 */
package com.ixrazo.messagecenter.injection.component;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.ixrazo.baselibrary.injection.component.ActivityComponent;
import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity_MembersInjector;
import com.ixrazo.messagecenter.data.repository.CCNewNotificationRepository;
import com.ixrazo.messagecenter.injection.module.CCNewNotificationModule;
import com.ixrazo.messagecenter.injection.module.CCNewNotificationModule_ProvideServiceFactory;
import com.ixrazo.messagecenter.presenter.CCNewNotificationPersenter;
import com.ixrazo.messagecenter.presenter.CCNewNotificationPersenter_Factory;
import com.ixrazo.messagecenter.presenter.CCNewNotificationPersenter_MembersInjector;
import com.ixrazo.messagecenter.service.CCNewNotificationService;
import com.ixrazo.messagecenter.service.impl.CCNewNotificationServiceImpl;
import com.ixrazo.messagecenter.service.impl.CCNewNotificationServiceImpl_Factory;
import com.ixrazo.messagecenter.service.impl.CCNewNotificationServiceImpl_MembersInjector;
import com.ixrazo.messagecenter.ui.activity.CCNewNotificationActivity;

import dagger.internal.Preconditions;

public final class DaggerCCNewNotificationComponent implements CCNewNotificationComponent {
  /**
   * Parent component set once by the Builder and checked there, so it is non-null after build; it
   * is queried again on every presenter injection.
   */
  private final ActivityComponent activityComponent;

  private final CCNewNotificationModule cCNewNotificationModule;

  private DaggerCCNewNotificationComponent(
      CCNewNotificationModule cCNewNotificationModule, ActivityComponent activityComponent) {
    this.activityComponent = activityComponent;
    this.cCNewNotificationModule = cCNewNotificationModule;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each call yields a new implementation whose repository is already set, ready to hand to the
   * module.
   */
  private CCNewNotificationServiceImpl getCCNewNotificationServiceImpl() {
    return injectCCNewNotificationServiceImpl(CCNewNotificationServiceImpl_Factory.newInstance());
  }

  private CCNewNotificationService getCCNewNotificationService() {
    return CCNewNotificationModule_ProvideServiceFactory.provideService(cCNewNotificationModule, getCCNewNotificationServiceImpl());
  }

  private CCNewNotificationPersenter getCCNewNotificationPersenter() {
    return injectCCNewNotificationPersenter(CCNewNotificationPersenter_Factory.newInstance());
  }

  @CanIgnoreReturnValue
  private CCNewNotificationServiceImpl injectCCNewNotificationServiceImpl(
      CCNewNotificationServiceImpl instance) {
    // The repository is created inline rather than shared, so service implementations from
    // different inject calls never hold the same repository.
    CCNewNotificationServiceImpl_MembersInjector.injectRepository(instance, new CCNewNotificationRepository());
    return instance;
  }

  @CanIgnoreReturnValue
  private CCNewNotificationPersenter injectCCNewNotificationPersenter(
      CCNewNotificationPersenter instance) {
    // If the ActivityComponent returns null here or for context, injection stops with a
    // NullPointerException carrying this message; when only context is null, the lifecycle
    // provider has already been set on the presenter.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"
    ));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"
    ));
    // The whole service chain is built at this step, so each presenter gets its own service rather
    // than one held by the component.
    CCNewNotificationPersenter_MembersInjector.injectMService(instance, getCCNewNotificationService());
    return instance;
  }

  @CanIgnoreReturnValue
  private CCNewNotificationActivity injectCCNewNotificationActivity(
      CCNewNotificationActivity instance) {
    // Fills the presenter field inherited from BaseMvpActivity; code in the activity that reads
    // that field before inject has run sees it unset.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getCCNewNotificationPersenter());
    return instance;
  }

  @Override
  public void inject(CCNewNotificationActivity activity) {
    injectCCNewNotificationActivity(activity);
  }

  public static final class Builder {
    private CCNewNotificationModule cCNewNotificationModule;

    private ActivityComponent activityComponent;

    private Builder() {
    }

    public Builder cCNewNotificationModule(CCNewNotificationModule cCNewNotificationModule) {
      this.cCNewNotificationModule = Preconditions.checkNotNull(cCNewNotificationModule);
      return this;
    }

    public Builder activityComponent(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }

    /**
     * A missing module is replaced by a default instance, while a missing ActivityComponent makes
     * checkBuilderRequirement throw IllegalStateException; the setters already reject a null
     * argument with a NullPointerException.
     */
    public CCNewNotificationComponent build() {
      if (cCNewNotificationModule == null) {
        this.cCNewNotificationModule = new CCNewNotificationModule();
      }
      Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
      return new DaggerCCNewNotificationComponent(cCNewNotificationModule, activityComponent);
    }
  }
}

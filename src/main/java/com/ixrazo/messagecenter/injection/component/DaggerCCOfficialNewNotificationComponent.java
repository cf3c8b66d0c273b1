/*
 * Supplies a CCOfficialNotificationActivity with its presenter, using Dagger's builder-and-inject
 * pattern. The Builder needs an ActivityComponent and optionally a
 * CCOfficialNewNotificationModule, falling back to a default module. On inject, the component
 * builds a new CCOfficialNewNotificationRepository and places it in a new
 * CCOfficialNewNotificationServiceImpl. It routes that implementation through the module's
 * provideService, then hands the resulting service to a new presenter along with the lifecycle
 * provider and context taken from the ActivityComponent. No instance is kept between calls, so
 * injecting twice gives two independent object graphs.
 */
package com.ixrazo.messagecenter.injection.component;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.ixrazo.baselibrary.injection.component.ActivityComponent;
import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity_MembersInjector;
import com.ixrazo.messagecenter.data.repository.CCOfficialNewNotificationRepository;
import com.ixrazo.messagecenter.injection.module.CCOfficialNewNotificationModule;
import com.ixrazo.messagecenter.injection.module.CCOfficialNewNotificationModule_ProvideServiceFactory;
import com.ixrazo.messagecenter.presenter.CCOfficialNewNotificationPersenter;
import com.ixrazo.messagecenter.presenter.CCOfficialNewNotificationPersenter_Factory;
import com.ixrazo.messagecenter.presenter.CCOfficialNewNotificationPersenter_MembersInjector;
import com.ixrazo.messagecenter.service.CCOfficialNewNotificationService;
import com.ixrazo.messagecenter.service.impl.CCOfficialNewNotificationServiceImpl;
import com.ixrazo.messagecenter.service.impl.CCOfficialNewNotificationServiceImpl_Factory;
import com.ixrazo.messagecenter.service.impl.CCOfficialNewNotificationServiceImpl_MembersInjector;
import com.ixrazo.messagecenter.ui.activity.CCOfficialNotificationActivity;

import dagger.internal.Preconditions;

public final class DaggerCCOfficialNewNotificationComponent implements CCOfficialNewNotificationComponent {
  /**
   * Source of the presenter's lifecycle provider and context; the Builder guarantees it is
   * non-null by the time the constructor runs.
   */
  private final ActivityComponent activityComponent;

  /**
   * Either the module passed to the Builder or the default one build creates; provideService
   * receives it on every service lookup.
   */
  private final CCOfficialNewNotificationModule cCOfficialNewNotificationModule;

  private DaggerCCOfficialNewNotificationComponent(
      CCOfficialNewNotificationModule cCOfficialNewNotificationModule,
      ActivityComponent activityComponent) {
    this.activityComponent = activityComponent;
    this.cCOfficialNewNotificationModule = cCOfficialNewNotificationModule;
  }

  /**
   * Each call returns a new, empty Builder, so settings never carry over from one component to the
   * next.
   */
  public static Builder builder() {
    return new Builder();
  }

  private CCOfficialNewNotificationServiceImpl getCCOfficialNewNotificationServiceImpl() {
    return injectCCOfficialNewNotificationServiceImpl(CCOfficialNewNotificationServiceImpl_Factory.newInstance());
  }

  private CCOfficialNewNotificationService getCCOfficialNewNotificationService() {
    // The implementation, with its repository already set, is built before the module method runs,
    // and the module decides which CCOfficialNewNotificationService object comes back.
    return CCOfficialNewNotificationModule_ProvideServiceFactory.provideService(cCOfficialNewNotificationModule, getCCOfficialNewNotificationServiceImpl());
  }

  private CCOfficialNewNotificationPersenter getCCOfficialNewNotificationPersenter() {
    return injectCCOfficialNewNotificationPersenter(CCOfficialNewNotificationPersenter_Factory.newInstance());
  }

  @CanIgnoreReturnValue
  private CCOfficialNewNotificationServiceImpl injectCCOfficialNewNotificationServiceImpl(
      CCOfficialNewNotificationServiceImpl instance) {
    // A fresh repository per implementation means no repository state is shared across injections.
    CCOfficialNewNotificationServiceImpl_MembersInjector.injectRepository(instance, new CCOfficialNewNotificationRepository());
    return instance;
  }

  @CanIgnoreReturnValue
  private CCOfficialNewNotificationPersenter injectCCOfficialNewNotificationPersenter(
      CCOfficialNewNotificationPersenter instance) {
    // A null from lifecycleProvider, or from context two lines below, raises a
    // NullPointerException with this message and stops injection. By then the earlier fields may
    // already be set.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"
    ));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"
    ));
    // Requesting the service here triggers the full chain of implementation, repository and module
    // call for this presenter alone.
    CCOfficialNewNotificationPersenter_MembersInjector.injectMService(instance, getCCOfficialNewNotificationService());
    return instance;
  }

  @CanIgnoreReturnValue
  private CCOfficialNotificationActivity injectCCOfficialNotificationActivity(
      CCOfficialNotificationActivity instance) {
    // Sets the presenter field declared on BaseMvpActivity, which holds no presenter until inject
    // runs.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getCCOfficialNewNotificationPersenter());
    return instance;
  }

  @Override
  public void inject(CCOfficialNotificationActivity activity) {
    injectCCOfficialNotificationActivity(activity);
  }

  public static final class Builder {
    private CCOfficialNewNotificationModule cCOfficialNewNotificationModule;

    private ActivityComponent activityComponent;

    private Builder() {
    }

    public Builder cCOfficialNewNotificationModule(
        CCOfficialNewNotificationModule cCOfficialNewNotificationModule) {
      this.cCOfficialNewNotificationModule = Preconditions.checkNotNull(cCOfficialNewNotificationModule);
      return this;
    }

    public Builder activityComponent(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }

    /**
     * Calling a setter twice keeps only the last value. A module left unset becomes a default
     * instance, but an unset ActivityComponent makes checkBuilderRequirement throw
     * IllegalStateException.
     */
    public CCOfficialNewNotificationComponent build() {
      if (cCOfficialNewNotificationModule == null) {
        this.cCOfficialNewNotificationModule = new CCOfficialNewNotificationModule();
      }
      Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
      return new DaggerCCOfficialNewNotificationComponent(cCOfficialNewNotificationModule, activityComponent);
    }
  }
}

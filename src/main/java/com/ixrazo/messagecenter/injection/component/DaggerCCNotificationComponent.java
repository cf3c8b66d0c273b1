package com.ixrazo.messagecenter.injection.component;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.ixrazo.baselibrary.injection.component.ActivityComponent;
import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity_MembersInjector;
import com.ixrazo.messagecenter.data.repository.CCNotificationRepository;
import com.ixrazo.messagecenter.injection.module.CCNotificationModule;
import com.ixrazo.messagecenter.presenter.CCNotificationPersenter;
import com.ixrazo.messagecenter.service.CCNotificationService;
import com.ixrazo.messagecenter.service.impl.CCNotificationServiceImpl;
import com.ixrazo.messagecenter.ui.activity.CCNotificationActivity;
import dagger.internal.Preconditions;

/**
 * The graph of the first notification list (CCNotificationActivity), in the form Dagger gives its other components:
 * each inject builds a new presenter, service and repository.
 */
public final class DaggerCCNotificationComponent implements CCNotificationComponent {
  private final ActivityComponent activityComponent;

  private final CCNotificationModule cCNotificationModule;

  private DaggerCCNotificationComponent(CCNotificationModule cCNotificationModuleParam,
      ActivityComponent activityComponentParam) {
    this.activityComponent = activityComponentParam;
    this.cCNotificationModule = cCNotificationModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(CCNotificationActivity activity) {
    BaseMvpActivity_MembersInjector.injectMPresenter(activity, getCCNotificationPersenter());
  }

  @CanIgnoreReturnValue
  private CCNotificationPersenter injectCCNotificationPersenter(
      CCNotificationPersenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    instance.mService = getCCNotificationService();
    return instance;
  }

  private CCNotificationPersenter getCCNotificationPersenter() {
    return injectCCNotificationPersenter(new CCNotificationPersenter());
  }

  private CCNotificationService getCCNotificationService() {
    CCNotificationServiceImpl service = new CCNotificationServiceImpl();
    service.repository = new CCNotificationRepository();
    return Preconditions.checkNotNull(cCNotificationModule.provideService(service), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static final class Builder {
    private CCNotificationModule cCNotificationModule;

    private ActivityComponent activityComponent;

    private Builder() {
    }

    public Builder cCNotificationModule(CCNotificationModule cCNotificationModule) {
      this.cCNotificationModule = Preconditions.checkNotNull(cCNotificationModule);
      return this;
    }

    public Builder activityComponent(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }

    public CCNotificationComponent build() {
      if (cCNotificationModule == null) {
        this.cCNotificationModule = new CCNotificationModule();
      }
      Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
      return new DaggerCCNotificationComponent(cCNotificationModule, activityComponent);
    }
  }
}

/*
 * Builds the dependencies of an UpLoadVideoInfoActivity on demand. The Builder collects an
 * ActivityComponent, which is required, and an UpLoadVideoInfoModule, which is optional. The
 * resulting component holds only those two and creates everything else per inject() call. That
 * call makes a presenter, gives it the ActivityComponent's lifecycle provider and context, and
 * gives it a service. The module produces that service from a new implementation, which is backed
 * by a new UpLoadVideoInfoRepository. The finished presenter is then set on the activity.
 */
package com.ixrazo.usercenter.injection.component;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.ixrazo.baselibrary.injection.component.ActivityComponent;
import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity_MembersInjector;
import com.ixrazo.usercenter.data.repository.UpLoadVideoInfoRepository;
import com.ixrazo.usercenter.injection.module.UpLoadVideoInfoModule;
import com.ixrazo.usercenter.injection.module.UpLoadVideoInfoModule_ProvideServiceFactory;
import com.ixrazo.usercenter.presenter.UpLoadVideoInfoPresenter;
import com.ixrazo.usercenter.presenter.UpLoadVideoInfoPresenter_Factory;
import com.ixrazo.usercenter.presenter.UpLoadVideoInfoPresenter_MembersInjector;
import com.ixrazo.usercenter.service.UpLoadVideoInfoService;
import com.ixrazo.usercenter.service.impl.UpLoadVideoInfoServiceImpl;
import com.ixrazo.usercenter.service.impl.UpLoadVideoInfoServiceImpl_Factory;
import com.ixrazo.usercenter.service.impl.UpLoadVideoInfoServiceImpl_MembersInjector;
import com.ixrazo.usercenter.ui.activity.UpLoadVideoInfoActivity;

import dagger.internal.Preconditions;

public final class DaggerUpLoadVideoInfoComponent implements UpLoadVideoInfoComponent {
  /**
   * Passed to provideService on every service lookup; the same module instance is reused for the
   * component's lifetime.
   */
  private final UpLoadVideoInfoModule upLoadVideoInfoModule;

  /**
   * The outside source of the presenter's lifecycle provider and context; it is consulted anew for
   * each presenter.
   */
  private final ActivityComponent activityComponent;

  private DaggerUpLoadVideoInfoComponent(
      UpLoadVideoInfoModule upLoadVideoInfoModuleParam,
      ActivityComponent activityComponentParam) {
    this.activityComponent = activityComponentParam;
    this.upLoadVideoInfoModule = upLoadVideoInfoModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private UpLoadVideoInfoPresenter getUpLoadVideoInfoPresenter() {
    // Each call makes a new presenter through its factory and injects it, so presenters are never
    // shared between activities.
    return injectUpLoadVideoInfoPresenter(UpLoadVideoInfoPresenter_Factory.newInstance());
  }

  private UpLoadVideoInfoService getUpLoadVideoInfoService() {
    // The implementation is built first, then handed with the module to provideService, whose
    // return value becomes the presenter's service.
    return UpLoadVideoInfoModule_ProvideServiceFactory.provideService(upLoadVideoInfoModule, getUpLoadVideoInfoServiceImpl());
  }

  private UpLoadVideoInfoServiceImpl getUpLoadVideoInfoServiceImpl() {
    // Factory instance plus field injection: the object is created before its repository is set.
    return injectUpLoadVideoInfoServiceImpl(UpLoadVideoInfoServiceImpl_Factory.newInstance());
  }

  @CanIgnoreReturnValue
  private UpLoadVideoInfoActivity injectUpLoadVideoInfoActivity(
      UpLoadVideoInfoActivity instance) {
    // The presenter is already complete here, so the base activity's mPresenter never holds a
    // half-built object.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getUpLoadVideoInfoPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private UpLoadVideoInfoPresenter injectUpLoadVideoInfoPresenter(
      UpLoadVideoInfoPresenter instance) {
    // The null checks turn a null from lifecycleProvider() or context() into a
    // NullPointerException carrying this message, stopping injection before the service is built.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    UpLoadVideoInfoPresenter_MembersInjector.injectMService(instance, getUpLoadVideoInfoService());
    return instance;
  }

  @CanIgnoreReturnValue
  private UpLoadVideoInfoServiceImpl injectUpLoadVideoInfoServiceImpl(
      UpLoadVideoInfoServiceImpl instance) {
    // The repository is created directly with new, one per service implementation.
    UpLoadVideoInfoServiceImpl_MembersInjector.injectRepository(instance, new UpLoadVideoInfoRepository());
    return instance;
  }

  @Override
  public void inject(UpLoadVideoInfoActivity activity) {
    // Runs the whole chain for this activity; calling it twice replaces the activity's presenter
    // with a new one.
    injectUpLoadVideoInfoActivity(activity);
  }

  public static final class Builder {
    private UpLoadVideoInfoModule upLoadVideoInfoModule;

    private ActivityComponent activityComponent;

    private Builder() {
    }

    public Builder upLoadVideoInfoModule(UpLoadVideoInfoModule upLoadVideoInfoModule) {
      // Null is rejected immediately with NullPointerException.
      this.upLoadVideoInfoModule = Preconditions.checkNotNull(upLoadVideoInfoModule);
      return this;
    }

    public Builder activityComponent(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }

    public UpLoadVideoInfoComponent build() {
      // An unset module is replaced by one made with the no-argument constructor and stored back,
      // so later build() calls reuse it.
      if (upLoadVideoInfoModule == null) {
        this.upLoadVideoInfoModule = new UpLoadVideoInfoModule();
      }
      // Fails when activityComponent was never supplied; the module check above never does.
      Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
      return new DaggerUpLoadVideoInfoComponent(upLoadVideoInfoModule, activityComponent);
    }
  }
}

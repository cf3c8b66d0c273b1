/*
 * Creates the presenter graph that a ChallengeRecordActivity needs, rebuilding it from scratch on
 * every inject call. The Builder requires an ActivityComponent and takes an optional
 * ChallengeRecordModule, with build creating a default module if it is absent. For each injection
 * a presenter is made and given the lifecycle provider and context from the ActivityComponent. A
 * service then comes from the module's provide method, applied to an implementation that holds a
 * new ChallengeRecordRepository. The component itself keeps only the ActivityComponent and module.
 */
package com.ixrazo.browsecenter.injection.component;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.ixrazo.baselibrary.injection.component.ActivityComponent;
import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity_MembersInjector;
import com.ixrazo.browsecenter.data.repository.ChallengeRecordRepository;
import com.ixrazo.browsecenter.injection.module.ChallengeRecordModule;
import com.ixrazo.browsecenter.injection.module.ChallengeRecordModule_ProvideServiceFactory;
import com.ixrazo.browsecenter.presenter.ChallengeRecordPresenter;
import com.ixrazo.browsecenter.presenter.ChallengeRecordPresenter_Factory;
import com.ixrazo.browsecenter.presenter.ChallengeRecordPresenter_MembersInjector;
import com.ixrazo.browsecenter.service.ChallengeRecordService;
import com.ixrazo.browsecenter.service.impl.ChallengeRecordServiceImpl;
import com.ixrazo.browsecenter.service.impl.ChallengeRecordServiceImpl_Factory;
import com.ixrazo.browsecenter.service.impl.ChallengeRecordServiceImpl_MembersInjector;
import com.ixrazo.browsecenter.ui.activity.ChallengeRecordActivity;

import dagger.internal.Preconditions;

public final class DaggerChallengeRecordComponent implements ChallengeRecordComponent {
  /**
   * Provider of lifecycle and context for every presenter; guaranteed non-null by build.
   */
  private final ActivityComponent activityComponent;

  /**
   * Module that maps each new service implementation to the service the presenter receives.
   */
  private final ChallengeRecordModule challengeRecordModule;

  private DaggerChallengeRecordComponent(ChallengeRecordModule challengeRecordModuleParam,
      ActivityComponent activityComponentParam) {
    this.activityComponent = activityComponentParam;
    this.challengeRecordModule = challengeRecordModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(ChallengeRecordActivity activity) {
    injectChallengeRecordActivity(activity);
  }

  @CanIgnoreReturnValue
  private ChallengeRecordActivity injectChallengeRecordActivity(ChallengeRecordActivity instance) {
    // The presenter is already fully injected when it is handed to the activity.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getChallengeRecordPresenter());
    return instance;
  }

  private ChallengeRecordPresenter getChallengeRecordPresenter() {
    return injectChallengeRecordPresenter(ChallengeRecordPresenter_Factory.newInstance());
  }

  @CanIgnoreReturnValue
  private ChallengeRecordPresenter injectChallengeRecordPresenter(
      ChallengeRecordPresenter instance) {
    // Null from either ActivityComponent method ends injection with a NullPointerException and the
    // message shown, before the service is built.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    ChallengeRecordPresenter_MembersInjector.injectMService(instance, getChallengeRecordService());
    return instance;
  }

  private ChallengeRecordService getChallengeRecordService() {
    // The module receives the implementation and its result becomes the presenter's service,
    // whatever type it returns.
    return ChallengeRecordModule_ProvideServiceFactory.provideService(challengeRecordModule, getChallengeRecordServiceImpl());
  }

  private ChallengeRecordServiceImpl getChallengeRecordServiceImpl() {
    return injectChallengeRecordServiceImpl(ChallengeRecordServiceImpl_Factory.newInstance());
  }

  @CanIgnoreReturnValue
  private ChallengeRecordServiceImpl injectChallengeRecordServiceImpl(
      ChallengeRecordServiceImpl instance) {
    // A separate repository is made for each implementation rather than shared.
    ChallengeRecordServiceImpl_MembersInjector.injectRepository(instance, new ChallengeRecordRepository());
    return instance;
  }

  /**
   * Null arguments are rejected at once. An unset module later gets a default, while an unset
   * ActivityComponent makes build fail.
   */
  public static final class Builder {
    private ChallengeRecordModule challengeRecordModule;

    private ActivityComponent activityComponent;

    private Builder() {
    }

    public Builder challengeRecordModule(ChallengeRecordModule challengeRecordModuleParam) {
      this.challengeRecordModule = Preconditions.checkNotNull(challengeRecordModuleParam);
      return this;
    }

    public Builder activityComponent(ActivityComponent activityComponentParam) {
      this.activityComponent = Preconditions.checkNotNull(activityComponentParam);
      return this;
    }

    public ChallengeRecordComponent build() {
      // Without an explicit module, a no-argument one is used.
      if (challengeRecordModule == null) {
        this.challengeRecordModule = new ChallengeRecordModule();
      }
      // Throws IllegalStateException if activityComponent was never supplied, so no component can
      // exist without it.
      Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
      return new DaggerChallengeRecordComponent(challengeRecordModule, activityComponent);
    }
  }
}

/*
 * Wires a ChallengeHistoryRankingActivity to its presenter by building the whole object chain on
 * each injection. The Builder collects a ChallengeHistoryRankingModule and a required
 * ActivityComponent, and build fills in a default module when none was given. inject creates a
 * presenter, sets the lifecycle provider and context taken from the ActivityComponent, and then
 * gives it a service. The module's provide method produces that service from an implementation
 * that holds a new repository. Nothing is cached, so each inject call yields its own presenter,
 * service and repository.
 */
package com.ixrazo.browsecenter.injection.component;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.ixrazo.baselibrary.injection.component.ActivityComponent;
import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity_MembersInjector;
import com.ixrazo.browsecenter.data.repository.ChallengeHistoryRankingRepository;
import com.ixrazo.browsecenter.injection.module.ChallengeHistoryRankingModule;
import com.ixrazo.browsecenter.injection.module.ChallengeHistoryRankingModule_ProvideServiceFactory;
import com.ixrazo.browsecenter.presenter.ChallengeHistoryRankingPresenter;
import com.ixrazo.browsecenter.presenter.ChallengeHistoryRankingPresenter_Factory;
import com.ixrazo.browsecenter.presenter.ChallengeHistoryRankingPresenter_MembersInjector;
import com.ixrazo.browsecenter.service.ChallengeHistoryRankingService;
import com.ixrazo.browsecenter.service.impl.ChallengeHistoryRankingServiceImpl;
import com.ixrazo.browsecenter.service.impl.ChallengeHistoryRankingServiceImpl_Factory;
import com.ixrazo.browsecenter.service.impl.ChallengeHistoryRankingServiceImpl_MembersInjector;
import com.ixrazo.browsecenter.ui.activity.ChallengeHistoryRankingActivity;

import dagger.internal.Preconditions;

public final class DaggerChallengeHistoryRankingComponent implements ChallengeHistoryRankingComponent {
  /**
   * Source of the lifecycle provider and context handed to each presenter this component builds;
   * build refuses to run without it.
   */
  private final ActivityComponent activityComponent;

  /**
   * Module passed to the provide method that turns the service implementation into the presenter's
   * service; never null once build has run.
   */
  private final ChallengeHistoryRankingModule challengeHistoryRankingModule;

  private DaggerChallengeHistoryRankingComponent(ChallengeHistoryRankingModule challengeHistoryRankingModuleParam,
      ActivityComponent activityComponentParam) {
    this.activityComponent = activityComponentParam;
    this.challengeHistoryRankingModule = challengeHistoryRankingModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(ChallengeHistoryRankingActivity activity) {
    injectChallengeHistoryRankingActivity(activity);
  }

  @CanIgnoreReturnValue
  private ChallengeHistoryRankingActivity injectChallengeHistoryRankingActivity(
      ChallengeHistoryRankingActivity instance) {
    // The presenter is fully injected before it is handed to the activity, because
    // getChallengeHistoryRankingPresenter finishes all its injection first.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getChallengeHistoryRankingPresenter());
    return instance;
  }

  private ChallengeHistoryRankingPresenter getChallengeHistoryRankingPresenter() {
    return injectChallengeHistoryRankingPresenter(ChallengeHistoryRankingPresenter_Factory.newInstance());
  }

  @CanIgnoreReturnValue
  private ChallengeHistoryRankingPresenter injectChallengeHistoryRankingPresenter(
      ChallengeHistoryRankingPresenter instance) {
    // Base presenter fields are set before the service, and a null from the ActivityComponent
    // stops injection here with a NullPointerException that carries the message shown.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    ChallengeHistoryRankingPresenter_MembersInjector.injectMService(instance, getChallengeHistoryRankingService());
    return instance;
  }

  private ChallengeHistoryRankingService getChallengeHistoryRankingService(
      ) {
    // Returns whatever the module's provide method gives back for a freshly built implementation;
    // the module is the one fixed when build ran.
    return ChallengeHistoryRankingModule_ProvideServiceFactory.provideService(challengeHistoryRankingModule, getChallengeHistoryRankingServiceImpl());
  }

  private ChallengeHistoryRankingServiceImpl getChallengeHistoryRankingServiceImpl(
      ) {
    return injectChallengeHistoryRankingServiceImpl(ChallengeHistoryRankingServiceImpl_Factory.newInstance());
  }

  @CanIgnoreReturnValue
  private ChallengeHistoryRankingServiceImpl injectChallengeHistoryRankingServiceImpl(
      ChallengeHistoryRankingServiceImpl instance) {
    // A repository is created directly for each implementation, so no two services share a
    // repository.
    ChallengeHistoryRankingServiceImpl_MembersInjector.injectRepository(instance, new ChallengeHistoryRankingRepository());
    return instance;
  }

  /**
   * Each setter rejects null at once. Leaving the module setter uncalled selects the default
   * module, but the ActivityComponent has no default.
   */
  public static final class Builder {
    private ChallengeHistoryRankingModule challengeHistoryRankingModule;

    private ActivityComponent activityComponent;

    private Builder() {
    }

    public Builder challengeHistoryRankingModule(
        ChallengeHistoryRankingModule challengeHistoryRankingModuleParam) {
      this.challengeHistoryRankingModule = Preconditions.checkNotNull(challengeHistoryRankingModuleParam);
      return this;
    }

    public Builder activityComponent(ActivityComponent activityComponentParam) {
      this.activityComponent = Preconditions.checkNotNull(activityComponentParam);
      return this;
    }

    public ChallengeHistoryRankingComponent build() {
      // Omitting the module is allowed: a module built with its no-argument constructor is used
      // instead.
      if (challengeHistoryRankingModule == null) {
        this.challengeHistoryRankingModule = new ChallengeHistoryRankingModule();
      }
      // A missing ActivityComponent fails here with an IllegalStateException, before any component
      // is created.
      Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
      return new DaggerChallengeHistoryRankingComponent(challengeHistoryRankingModule, activityComponent);
    }
  }
}

/*
 * Builds the presenter graph for a ChallengeMyRankingActivity each time inject is called. Builder
 * collects an optional ChallengeMyRankingModule and a required ActivityComponent, and the
 * component keeps both as its only state. During injection the presenter first receives a
 * lifecycle provider and context from the ActivityComponent. It then receives a service that the
 * module's provide method produces from a new service implementation. That implementation in turn
 * holds a repository created for it alone. No object is reused between injections.
 */
package com.ixrazo.browsecenter.injection.component;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.ixrazo.baselibrary.injection.component.ActivityComponent;
import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity_MembersInjector;
import com.ixrazo.browsecenter.data.repository.ChallengeMyRankingRepository;
import com.ixrazo.browsecenter.injection.module.ChallengeMyRankingModule;
import com.ixrazo.browsecenter.injection.module.ChallengeMyRankingModule_ProvideServiceFactory;
import com.ixrazo.browsecenter.presenter.ChallengeMyRankingPresenter;
import com.ixrazo.browsecenter.presenter.ChallengeMyRankingPresenter_Factory;
import com.ixrazo.browsecenter.presenter.ChallengeMyRankingPresenter_MembersInjector;
import com.ixrazo.browsecenter.service.ChallengeMyRankingService;
import com.ixrazo.browsecenter.service.impl.ChallengeMyRankingServiceImpl;
import com.ixrazo.browsecenter.service.impl.ChallengeMyRankingServiceImpl_Factory;
import com.ixrazo.browsecenter.service.impl.ChallengeMyRankingServiceImpl_MembersInjector;
import com.ixrazo.browsecenter.ui.activity.ChallengeMyRankingActivity;

import dagger.internal.Preconditions;

public final class DaggerChallengeMyRankingComponent implements ChallengeMyRankingComponent {
  /**
   * Supplies the lifecycle provider and context for each presenter; build demands it before the
   * component can exist.
   */
  private final ActivityComponent activityComponent;

  /**
   * Module whose provide method receives every new service implementation; set to a default
   * instance when the builder had none.
   */
  private final ChallengeMyRankingModule challengeMyRankingModule;

  private DaggerChallengeMyRankingComponent(ChallengeMyRankingModule challengeMyRankingModuleParam,
      ActivityComponent activityComponentParam) {
    this.activityComponent = activityComponentParam;
    this.challengeMyRankingModule = challengeMyRankingModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(ChallengeMyRankingActivity activity) {
    injectChallengeMyRankingActivity(activity);
  }

  @CanIgnoreReturnValue
  private ChallengeMyRankingActivity injectChallengeMyRankingActivity(
      ChallengeMyRankingActivity instance) {
    // The presenter passed in has its base fields and service already set by
    // getChallengeMyRankingPresenter.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getChallengeMyRankingPresenter());
    return instance;
  }

  private ChallengeMyRankingPresenter getChallengeMyRankingPresenter() {
    return injectChallengeMyRankingPresenter(ChallengeMyRankingPresenter_Factory.newInstance());
  }

  @CanIgnoreReturnValue
  private ChallengeMyRankingPresenter injectChallengeMyRankingPresenter(
      ChallengeMyRankingPresenter instance) {
    // A null lifecycle provider or context from the ActivityComponent raises a
    // NullPointerException with the message shown, and the presenter is then left without a
    // service.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    ChallengeMyRankingPresenter_MembersInjector.injectMService(instance, getChallengeMyRankingService());
    return instance;
  }

  private ChallengeMyRankingService getChallengeMyRankingService() {
    // Builds the implementation first, then lets the module decide what service object the
    // presenter actually gets.
    return ChallengeMyRankingModule_ProvideServiceFactory.provideService(challengeMyRankingModule, getChallengeMyRankingServiceImpl());
  }

  private ChallengeMyRankingServiceImpl getChallengeMyRankingServiceImpl() {
    return injectChallengeMyRankingServiceImpl(ChallengeMyRankingServiceImpl_Factory.newInstance());
  }

  @CanIgnoreReturnValue
  private ChallengeMyRankingServiceImpl injectChallengeMyRankingServiceImpl(
      ChallengeMyRankingServiceImpl instance) {
    // Each implementation gets its own new repository.
    ChallengeMyRankingServiceImpl_MembersInjector.injectRepository(instance, new ChallengeMyRankingRepository());
    return instance;
  }

  /**
   * Setters throw on null and return the builder for chaining. Calling one twice keeps only the
   * last value.
   */
  public static final class Builder {
    private ChallengeMyRankingModule challengeMyRankingModule;

    private ActivityComponent activityComponent;

    private Builder() {
    }

    public Builder challengeMyRankingModule(ChallengeMyRankingModule challengeMyRankingModuleParam) {
      this.challengeMyRankingModule = Preconditions.checkNotNull(challengeMyRankingModuleParam);
      return this;
    }

    public Builder activityComponent(ActivityComponent activityComponentParam) {
      this.activityComponent = Preconditions.checkNotNull(activityComponentParam);
      return this;
    }

    public ChallengeMyRankingComponent build() {
      // A missing module is not an error; a no-argument module is created here.
      if (challengeMyRankingModule == null) {
        this.challengeMyRankingModule = new ChallengeMyRankingModule();
      }
      // Stops with an IllegalStateException when activityComponent was never set.
      Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
      return new DaggerChallengeMyRankingComponent(challengeMyRankingModule, activityComponent);
    }
  }
}

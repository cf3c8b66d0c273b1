package com.ixrazo.usercenter.injection.component;

import com.ixrazo.baselibrary.injection.component.ActivityComponent;
import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity_MembersInjector;
import com.ixrazo.usercenter.data.repository.FeedbackHelpRepository;
import com.ixrazo.usercenter.injection.module.FeedbackHelpModule;
import com.ixrazo.usercenter.injection.module.FeedbackHelpModule_ProvideServiceFactory;
import com.ixrazo.usercenter.presenter.FeedbackHelpPresenter;
import com.ixrazo.usercenter.presenter.FeedbackHelpPresenter_Factory;
import com.ixrazo.usercenter.presenter.FeedbackHelpPresenter_MembersInjector;
import com.ixrazo.usercenter.service.FeedbackHelpService;
import com.ixrazo.usercenter.service.impl.FeedbackHelpServiceImpl;
import com.ixrazo.usercenter.service.impl.FeedbackHelpServiceImpl_Factory;
import com.ixrazo.usercenter.service.impl.FeedbackHelpServiceImpl_MembersInjector;
import com.ixrazo.usercenter.ui.activity.FeedbackHelpActivity;

import dagger.internal.Preconditions;

/**
 * Wires a FeedbackHelpActivity for Dagger. inject() sets the activity's presenter to a new
 * FeedbackHelpPresenter. That presenter receives the lifecycle provider and context from the
 * parent ActivityComponent, plus a FeedbackHelpService that FeedbackHelpModule returns from a
 * freshly built FeedbackHelpServiceImpl. That implementation holds its own new
 * FeedbackHelpRepository. No scoping or caching is used, so repeated inject calls, even on the
 * same activity, each build a complete new chain. The Builder requires an ActivityComponent and
 * falls back to a default module.
 */
public final class DaggerFeedbackHelpComponent implements FeedbackHelpComponent {
  /**
   * The parent component is read lazily: lifecycleProvider() and context() are called on every
   * presenter build.
   */
  private final ActivityComponent activityComponent;

  /**
   * This module is fixed at build time and reused for every service this component creates.
   */
  private final FeedbackHelpModule feedbackHelpModule;

  private DaggerFeedbackHelpComponent(FeedbackHelpModule feedbackHelpModuleParam,
      ActivityComponent activityComponentParam) {
    this.activityComponent = activityComponentParam;
    this.feedbackHelpModule = feedbackHelpModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private FeedbackHelpPresenter getFeedbackHelpPresenter() {
    // Order matters: the bare presenter is created first, then injectFeedbackHelpPresenter sets
    // its base fields and service before it is returned.
    return injectFeedbackHelpPresenter(FeedbackHelpPresenter_Factory.newInstance());
  }

  private FeedbackHelpServiceImpl getFeedbackHelpServiceImpl() {
    return injectFeedbackHelpServiceImpl(FeedbackHelpServiceImpl_Factory.newInstance());
  }

  private FeedbackHelpService getFeedbackHelpService() {
    // The implementation is built before the module call, so provideService always receives a
    // fully injected object.
    return FeedbackHelpModule_ProvideServiceFactory.provideService(feedbackHelpModule, getFeedbackHelpServiceImpl());
  }

  @Override
  public void inject(FeedbackHelpActivity feedbackHelpActivity) {
    injectFeedbackHelpActivity(feedbackHelpActivity);
  }

  private FeedbackHelpPresenter injectFeedbackHelpPresenter(FeedbackHelpPresenter instance) {
    // Both parent values are null-checked. If the parent returns null, a NullPointerException with
    // this message is thrown and the presenter is never handed to the activity.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    FeedbackHelpPresenter_MembersInjector.injectMService(instance, getFeedbackHelpService());
    return instance;
  }

  private FeedbackHelpServiceImpl injectFeedbackHelpServiceImpl(FeedbackHelpServiceImpl instance) {
    // A new repository per service instance; no repository is shared between presenters.
    FeedbackHelpServiceImpl_MembersInjector.injectRepository(instance, new FeedbackHelpRepository());
    return instance;
  }

  private FeedbackHelpActivity injectFeedbackHelpActivity(FeedbackHelpActivity instance) {
    // The presenter is stored through BaseMvpActivity's injector, so it fills the inherited
    // presenter field.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getFeedbackHelpPresenter());
    return instance;
  }

  public static final class Builder {
    private FeedbackHelpModule feedbackHelpModule;

    private ActivityComponent activityComponent;

    private Builder() {
    }

    public FeedbackHelpComponent build() {
      // Omitting feedbackHelpModule(...) is allowed, because a default module is created here.
      if (feedbackHelpModule == null) {
        this.feedbackHelpModule = new FeedbackHelpModule();
      }
      // Without an ActivityComponent, build() throws here, naming the missing ActivityComponent
      // type.
      Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
      return new DaggerFeedbackHelpComponent(feedbackHelpModule, activityComponent);
    }

    public Builder feedbackHelpModule(FeedbackHelpModule feedbackHelpModule) {
      // A null argument is rejected immediately rather than being mistaken later for "not set".
      this.feedbackHelpModule = Preconditions.checkNotNull(feedbackHelpModule);
      return this;
    }

    public Builder activityComponent(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }
  }
}

/*
 * Wires a FeedbackActivity for Dagger. inject() gives the activity a new FeedbackPresenter, filled
 * with the lifecycle provider and context from the parent ActivityComponent. The presenter also
 * gets a FeedbackService, made by passing a freshly built FeedbackServiceImpl (holding a new
 * FeedbackRepository) through FeedbackModule. Nothing is cached, so each inject call builds a
 * whole new presenter, service and repository chain. The Builder must receive an ActivityComponent
 * before build(); the module is optional.
 */
package com.ixrazo.usercenter.injection.component;

import com.ixrazo.baselibrary.injection.component.ActivityComponent;
import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity_MembersInjector;
import com.ixrazo.usercenter.data.repository.FeedbackRepository;
import com.ixrazo.usercenter.injection.module.FeedbackModule;
import com.ixrazo.usercenter.injection.module.FeedbackModule_ProvideServiceFactory;
import com.ixrazo.usercenter.presenter.FeedbackPresenter;
import com.ixrazo.usercenter.presenter.FeedbackPresenter_Factory;
import com.ixrazo.usercenter.presenter.FeedbackPresenter_MembersInjector;
import com.ixrazo.usercenter.service.FeedbackService;
import com.ixrazo.usercenter.service.impl.FeedbackServiceImpl;
import com.ixrazo.usercenter.service.impl.FeedbackServiceImpl_Factory;
import com.ixrazo.usercenter.service.impl.FeedbackServiceImpl_MembersInjector;
import com.ixrazo.usercenter.ui.activity.FeedbackActivity;

import dagger.internal.Preconditions;

public final class DaggerFeedbackComponent implements FeedbackComponent {
  /**
   * The parent component is asked for its lifecycle provider and context each time a presenter is
   * built, not once at construction.
   */
  private final ActivityComponent activityComponent;

  private final FeedbackModule feedbackModule;

  private DaggerFeedbackComponent(FeedbackModule feedbackModuleParam,
      ActivityComponent activityComponentParam) {
    this.activityComponent = activityComponentParam;
    this.feedbackModule = feedbackModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private FeedbackPresenter getFeedbackPresenter() {
    // The presenter is constructed with no arguments and then filled by field injection, so its
    // dependencies exist only after injectFeedbackPresenter returns.
    return injectFeedbackPresenter(FeedbackPresenter_Factory.newInstance());
  }

  private FeedbackServiceImpl getFeedbackServiceImpl() {
    return injectFeedbackServiceImpl(FeedbackServiceImpl_Factory.newInstance());
  }

  private FeedbackService getFeedbackService() {
    // The module gets a ready implementation and returns the interface type; whatever it returns
    // is what the presenter receives.
    return FeedbackModule_ProvideServiceFactory.provideService(feedbackModule, getFeedbackServiceImpl());
  }

  @Override
  public void inject(FeedbackActivity feedbackActivity) {
    injectFeedbackActivity(feedbackActivity);
  }

  private FeedbackPresenter injectFeedbackPresenter(FeedbackPresenter instance) {
    // Each parent value is checked for null. A null lifecycle provider or context throws here with
    // this message instead of failing later inside the presenter.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    FeedbackPresenter_MembersInjector.injectMService(instance, getFeedbackService());
    return instance;
  }

  private FeedbackServiceImpl injectFeedbackServiceImpl(FeedbackServiceImpl instance) {
    // The repository is made with new rather than through its factory, so each service gets its
    // own repository.
    FeedbackServiceImpl_MembersInjector.injectRepository(instance, new FeedbackRepository());
    return instance;
  }

  private FeedbackActivity injectFeedbackActivity(FeedbackActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getFeedbackPresenter());
    return instance;
  }

  public static final class Builder {
    private FeedbackModule feedbackModule;

    private ActivityComponent activityComponent;

    private Builder() {
    }

    public FeedbackComponent build() {
      // A missing module is replaced with a default one, so callers may skip feedbackModule(...).
      if (feedbackModule == null) {
        this.feedbackModule = new FeedbackModule();
      }
      // The parent component has no default, so build() throws if activityComponent(...) was never
      // called.
      Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
      return new DaggerFeedbackComponent(feedbackModule, activityComponent);
    }

    public Builder feedbackModule(FeedbackModule feedbackModule) {
      this.feedbackModule = Preconditions.checkNotNull(feedbackModule);
      return this;
    }

    public Builder activityComponent(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }
  }
}

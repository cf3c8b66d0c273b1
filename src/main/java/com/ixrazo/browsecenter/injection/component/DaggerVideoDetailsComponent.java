/*
 * Uses Dagger to inject a VideoDetailsActivity with a VideoDetailsPresenter. Each inject call
 * creates a presenter, a VideoDetailsServiceImpl and a VideoDetailsRepository, with nothing kept
 * between calls. The presenter's lifecycle provider and context come from the parent
 * ActivityComponent. Its service is whatever VideoDetailsModule's provideService returns for the
 * new impl. The Builder insists on the parent component and defaults the module.
 */
package com.ixrazo.browsecenter.injection.component;

import com.ixrazo.baselibrary.injection.component.ActivityComponent;
import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity_MembersInjector;
import com.ixrazo.browsecenter.data.repository.VideoDetailsRepository;
import com.ixrazo.browsecenter.injection.module.VideoDetailsModule;
import com.ixrazo.browsecenter.injection.module.VideoDetailsModule_ProvideServiceFactory;
import com.ixrazo.browsecenter.presenter.VideoDetailsPresenter;
import com.ixrazo.browsecenter.presenter.VideoDetailsPresenter_Factory;
import com.ixrazo.browsecenter.presenter.VideoDetailsPresenter_MembersInjector;
import com.ixrazo.browsecenter.service.VideoDetailsService;
import com.ixrazo.browsecenter.service.impl.VideoDetailsServiceImpl;
import com.ixrazo.browsecenter.service.impl.VideoDetailsServiceImpl_Factory;
import com.ixrazo.browsecenter.service.impl.VideoDetailsServiceImpl_MembersInjector;
import com.ixrazo.browsecenter.ui.activity.VideoDetailsActivity;

import dagger.internal.Preconditions;

public final class DaggerVideoDetailsComponent implements VideoDetailsComponent {
  private final ActivityComponent activityComponent;

  /**
   * Held for the component's lifetime and passed to every provideService call, so each service
   * built here goes through this one module instance.
   */
  private final VideoDetailsModule videoDetailsModule;

  private DaggerVideoDetailsComponent(VideoDetailsModule videoDetailsModuleParam,
      ActivityComponent activityComponentParam) {
    this.activityComponent = activityComponentParam;
    this.videoDetailsModule = videoDetailsModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a bare presenter through its factory, then fills its fields before handing it out.
   */
  private VideoDetailsPresenter getVideoDetailsPresenter() {
    return injectVideoDetailsPresenter(VideoDetailsPresenter_Factory.newInstance());
  }

  private VideoDetailsService getVideoDetailsService() {
    return VideoDetailsModule_ProvideServiceFactory.provideService(videoDetailsModule, getVideoDetailsServiceImpl());
  }

  private VideoDetailsServiceImpl getVideoDetailsServiceImpl() {
    // The impl is fully injected with its repository before the module sees it.
    return injectVideoDetailsServiceImpl(VideoDetailsServiceImpl_Factory.newInstance());
  }

  private VideoDetailsActivity injectVideoDetailsActivity(VideoDetailsActivity instance) {
    // Assigns the presenter field declared in BaseMvpActivity; a repeated inject on the same
    // activity swaps in a new presenter.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getVideoDetailsPresenter());
    return instance;
  }

  private VideoDetailsPresenter injectVideoDetailsPresenter(VideoDetailsPresenter instance) {
    // The parent is queried at this moment, so a null lifecycle provider or context throws a
    // NullPointerException with this message and stops the injection.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    VideoDetailsPresenter_MembersInjector.injectMService(instance, getVideoDetailsService());
    return instance;
  }

  private VideoDetailsServiceImpl injectVideoDetailsServiceImpl(VideoDetailsServiceImpl instance) {
    // Creates the repository directly with no module involved, giving each impl its own instance.
    VideoDetailsServiceImpl_MembersInjector.injectRepository(instance, new VideoDetailsRepository());
    return instance;
  }

  @Override
  public void inject(VideoDetailsActivity videoDetailsActivity) {
    injectVideoDetailsActivity(videoDetailsActivity);
  }

  public static final class Builder {
    private VideoDetailsModule videoDetailsModule;

    private ActivityComponent activityComponent;

    private Builder() {
    }

    public Builder videoDetailsModule(VideoDetailsModule videoDetailsModule) {
      this.videoDetailsModule = Preconditions.checkNotNull(videoDetailsModule);
      return this;
    }

    public Builder activityComponent(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }

    public VideoDetailsComponent build() {
      // Falls back to a default-constructed module when none was set.
      if (videoDetailsModule == null) {
        this.videoDetailsModule = new VideoDetailsModule();
      }
      // Throws IllegalStateException if activityComponent was never supplied.
      Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
      return new DaggerVideoDetailsComponent(videoDetailsModule, activityComponent);
    }
  }
}

/*
 * Assembles the object graph behind a ContentRevenueDetailsActivity. Calling inject() gives the
 * activity a ContentRevenueDetailsPresenter; that presenter is filled with a lifecycle provider
 * and context taken from the parent ActivityComponent and with a service obtained by passing a new
 * ContentRevenueDetailsServiceImpl through the module's provideService. The implementation in turn
 * receives a ContentRevenueDetailsRepository created on the spot. The Builder requires the
 * ActivityComponent and creates a default module when none is supplied. No instance is cached, so
 * every inject call produces a separate presenter, service implementation and repository.
 */
package com.ixrazo.bountyboardcenter.injection.component;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.ixrazo.baselibrary.injection.component.ActivityComponent;
import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity_MembersInjector;
import com.ixrazo.bountyboardcenter.data.repository.ContentRevenueDetailsRepository;
import com.ixrazo.bountyboardcenter.injection.module.ContentRevenueDetailsModule;
import com.ixrazo.bountyboardcenter.injection.module.ContentRevenueDetailsModule_ProvideServiceFactory;
import com.ixrazo.bountyboardcenter.presenter.ContentRevenueDetailsPresenter;
import com.ixrazo.bountyboardcenter.presenter.ContentRevenueDetailsPresenter_Factory;
import com.ixrazo.bountyboardcenter.presenter.ContentRevenueDetailsPresenter_MembersInjector;
import com.ixrazo.bountyboardcenter.service.ContentRevenueDetailsService;
import com.ixrazo.bountyboardcenter.service.impl.ContentRevenueDetailsServiceImpl;
import com.ixrazo.bountyboardcenter.service.impl.ContentRevenueDetailsServiceImpl_Factory;
import com.ixrazo.bountyboardcenter.service.impl.ContentRevenueDetailsServiceImpl_MembersInjector;
import com.ixrazo.bountyboardcenter.ui.activity.ContentRevenueDetailsActivity;

import dagger.internal.Preconditions;

public final class DaggerContentRevenueDetailsComponent implements ContentRevenueDetailsComponent {
  /**
   * Source of the lifecycle provider and context for every presenter this component fills; build()
   * refuses to proceed without it.
   */
  private final ActivityComponent activityComponent;

  /**
   * Module consulted each time a service is needed; its provideService decides which
   * ContentRevenueDetailsService the presenter sees, given the implementation built here.
   */
  private final ContentRevenueDetailsModule contentRevenueDetailsModule;

  private DaggerContentRevenueDetailsComponent(
      ContentRevenueDetailsModule contentRevenueDetailsModuleParam,
      ActivityComponent activityComponentParam) {
    this.activityComponent = activityComponentParam;
    this.contentRevenueDetailsModule = contentRevenueDetailsModuleParam;

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The presenter comes from a no-argument constructor, so it only becomes complete after
   * injectContentRevenueDetailsPresenter sets its fields.
   */
  private ContentRevenueDetailsPresenter getContentRevenueDetailsPresenter() {
    return injectContentRevenueDetailsPresenter(
        ContentRevenueDetailsPresenter_Factory.newInstance());
  }

  /**
   * Each call builds a new service implementation and lets the module map it to the exposed
   * service type.
   */
  private ContentRevenueDetailsService getContentRevenueDetailsService() {
    return ContentRevenueDetailsModule_ProvideServiceFactory.provideService(
        contentRevenueDetailsModule, getContentRevenueDetailsServiceImpl());
  }

  private ContentRevenueDetailsServiceImpl getContentRevenueDetailsServiceImpl() {
    return injectContentRevenueDetailsServiceImpl(
        ContentRevenueDetailsServiceImpl_Factory.newInstance());
  }

  /**
   * Only the presenter field inherited from the base MVP activity is set; everything else the
   * activity needs reaches it through that presenter.
   */
  @CanIgnoreReturnValue
  private ContentRevenueDetailsActivity injectContentRevenueDetailsActivity(
      ContentRevenueDetailsActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getContentRevenueDetailsPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private ContentRevenueDetailsPresenter injectContentRevenueDetailsPresenter(
      ContentRevenueDetailsPresenter instance) {
    // If the parent component hands back null, checkNotNull throws NullPointerException carrying
    // this message, stopping injection before the presenter holds an unusable value.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    // Building the service here also builds its implementation and repository, one chain per
    // presenter.
    ContentRevenueDetailsPresenter_MembersInjector.injectMService(instance, getContentRevenueDetailsService());
    return instance;
  }

  /**
   * Holds inputs until build(); setters throw NullPointerException on null arguments, so an unset
   * field is the only way a value can be missing.
   */
  public static final class Builder {
    private ActivityComponent activityComponent;

    private ContentRevenueDetailsModule contentRevenueDetailsModule;

    private Builder() {
    }

    public Builder activityComponent(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }

    public ContentRevenueDetailsComponent build() {
      // Falls back to a freshly constructed module, making the module setter optional for callers.
      if (contentRevenueDetailsModule == null) {
        this.contentRevenueDetailsModule = new ContentRevenueDetailsModule();
      }
      // Throws IllegalStateException when the ActivityComponent was never supplied, since
      // presenter injection cannot work without it.
      Preconditions.checkBuilderRequirement( activityComponent, ActivityComponent.class);
      return new DaggerContentRevenueDetailsComponent( contentRevenueDetailsModule, activityComponent);
    }

    public Builder contentRevenueDetailsModule(ContentRevenueDetailsModule contentRevenueDetailsModule) {
      this.contentRevenueDetailsModule = Preconditions.checkNotNull(contentRevenueDetailsModule);
      return this;
    }
  }

  @Override
  public void inject(ContentRevenueDetailsActivity activity) {
    // Triggers the whole chain for the given activity; the returned instance from the private
    // injector is not needed and is dropped.
    injectContentRevenueDetailsActivity( activity);
  }

  @CanIgnoreReturnValue
  private ContentRevenueDetailsServiceImpl injectContentRevenueDetailsServiceImpl(
      ContentRevenueDetailsServiceImpl instance) {
    // A new repository is constructed directly for each service implementation instead of going
    // through ContentRevenueDetailsRepository_Factory, so repositories are never shared between
    // implementations.
    ContentRevenueDetailsServiceImpl_MembersInjector.injectRepository(instance, new ContentRevenueDetailsRepository());
    return instance;
  }
}

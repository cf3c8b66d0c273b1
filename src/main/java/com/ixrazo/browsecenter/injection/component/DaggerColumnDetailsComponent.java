/*
 * Wires a ColumnDetailsActivity to its presenter by building the whole chain on each inject call.
 * A repository goes into a service implementation, the module turns that into a
 * ColumnDetailsService, and the service plus the parent ActivityComponent's lifecycle provider and
 * context go into a presenter, which goes into the activity. The component keeps only the module
 * and the parent component, so every presenter, service and repository is new for each injection.
 * The Builder needs an ActivityComponent before build, and the module may be left out.
 */
package com.ixrazo.browsecenter.injection.component;

import com.ixrazo.baselibrary.injection.component.ActivityComponent;
import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity_MembersInjector;
import com.ixrazo.browsecenter.data.repository.ColumnDetailsRepository;
import com.ixrazo.browsecenter.injection.module.ColumnDetailsModule;
import com.ixrazo.browsecenter.injection.module.ColumnDetailsModule_ProvideServiceFactory;
import com.ixrazo.browsecenter.presenter.ColumnDetailsPresenter;
import com.ixrazo.browsecenter.presenter.ColumnDetailsPresenter_Factory;
import com.ixrazo.browsecenter.presenter.ColumnDetailsPresenter_MembersInjector;
import com.ixrazo.browsecenter.service.ColumnDetailsService;
import com.ixrazo.browsecenter.service.impl.ColumnDetailsServiceImpl;
import com.ixrazo.browsecenter.service.impl.ColumnDetailsServiceImpl_Factory;
import com.ixrazo.browsecenter.service.impl.ColumnDetailsServiceImpl_MembersInjector;
import com.ixrazo.browsecenter.ui.activity.ColumnDetailsActivity;

import dagger.internal.Preconditions;

public final class DaggerColumnDetailsComponent implements ColumnDetailsComponent {
  /**
   * Parent component that supplies the lifecycle provider and context; build refuses to create
   * this component without it.
   */
  private final ActivityComponent activityComponent;

  private final ColumnDetailsModule columnDetailsModule;

  private DaggerColumnDetailsComponent(ColumnDetailsModule columnDetailsModuleParam,
      ActivityComponent activityComponentParam) {
    this.activityComponent = activityComponentParam;
    this.columnDetailsModule = columnDetailsModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(ColumnDetailsActivity columnDetailsActivity) {
    injectColumnDetailsActivity(columnDetailsActivity);
  }

  private ColumnDetailsService getColumnDetailsService() {
    // The module receives an implementation whose repository is already set, and a null result
    // from provideService fails with NullPointerException.
    return ColumnDetailsModule_ProvideServiceFactory.provideService(columnDetailsModule, getColumnDetailsServiceImpl());
  }

  private ColumnDetailsPresenter getColumnDetailsPresenter() {
    return injectColumnDetailsPresenter(ColumnDetailsPresenter_Factory.newInstance());
  }

  private ColumnDetailsServiceImpl getColumnDetailsServiceImpl() {
    return injectColumnDetailsServiceImpl(ColumnDetailsServiceImpl_Factory.newInstance());
  }

  private ColumnDetailsActivity injectColumnDetailsActivity(
      ColumnDetailsActivity instance) {
    // Asking for the presenter triggers the rest of the chain: presenter, then service, then
    // implementation and repository.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getColumnDetailsPresenter());
    return instance;
  }

  private ColumnDetailsServiceImpl injectColumnDetailsServiceImpl(
      ColumnDetailsServiceImpl instance) {
    // The repository has no dependencies, so it is constructed directly, one per service
    // implementation.
    ColumnDetailsServiceImpl_MembersInjector.injectRepository(instance, new ColumnDetailsRepository());
    return instance;
  }

  private ColumnDetailsPresenter injectColumnDetailsPresenter(
      ColumnDetailsPresenter instance) {
    // A null lifecycle provider or context from the parent component throws NullPointerException
    // here; the base fields are set before the service.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    ColumnDetailsPresenter_MembersInjector.injectMService(instance, getColumnDetailsService());
    return instance;
  }

  public static final class Builder {
    private ColumnDetailsModule columnDetailsModule;

    private ActivityComponent activityComponent;

    private Builder() {
    }

    public Builder columnDetailsModule(ColumnDetailsModule columnDetailsModule) {
      // A null argument fails at once with NullPointerException instead of surfacing later in
      // build.
      this.columnDetailsModule = Preconditions.checkNotNull(columnDetailsModule);
      return this;
    }

    public Builder activityComponent(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }

    public ColumnDetailsComponent build() {
      // A missing module is replaced by one built with its no-argument constructor, so setting the
      // module on the builder is optional.
      if (columnDetailsModule == null) {
        this.columnDetailsModule = new ColumnDetailsModule();
      }
      // Throws IllegalStateException if activityComponent was never set, so a built component
      // never holds a null parent.
      Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
      return new DaggerColumnDetailsComponent(columnDetailsModule, activityComponent);
    }
  }
}

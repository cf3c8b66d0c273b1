/*
 * Supplies a SelectInterestGroupActivity with a fully wired presenter. build() pairs a
 * SelectInterestGroupModule, defaulted if absent, with a mandatory ActivityComponent. Each
 * inject() call then builds one object graph bottom-up: a new repository goes into a new service
 * implementation, the module turns that into the service, and the service goes into a new
 * presenter. The presenter also takes the lifecycle provider and context from the
 * ActivityComponent. Only that graph's top object, the presenter, is stored on the activity.
 */
package com.ixrazo.usercenter.injection.component;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.ixrazo.baselibrary.injection.component.ActivityComponent;
import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity_MembersInjector;
import com.ixrazo.usercenter.data.repository.SelectInterestGroupRepository;
import com.ixrazo.usercenter.injection.module.SelectInterestGroupModule;
import com.ixrazo.usercenter.injection.module.SelectInterestGroupModule_ProvideServiceFactory;
import com.ixrazo.usercenter.presenter.SelectInterestGroupPresenter;
import com.ixrazo.usercenter.presenter.SelectInterestGroupPresenter_Factory;
import com.ixrazo.usercenter.presenter.SelectInterestGroupPresenter_MembersInjector;
import com.ixrazo.usercenter.service.SelectInterestGroupService;
import com.ixrazo.usercenter.service.impl.SelectInterestGroupServiceImpl;
import com.ixrazo.usercenter.service.impl.SelectInterestGroupServiceImpl_Factory;
import com.ixrazo.usercenter.service.impl.SelectInterestGroupServiceImpl_MembersInjector;
import com.ixrazo.usercenter.ui.activity.SelectInterestGroupActivity;

import dagger.internal.Preconditions;

public final class DaggerSelectInterestGroupComponent implements SelectInterestGroupComponent {
  private final SelectInterestGroupModule selectInterestGroupModule;

  /**
   * Read lazily: its lifecycleProvider() and context() are called inside each presenter injection,
   * so their values at inject() time are what the presenter sees.
   */
  private final ActivityComponent activityComponent;

  private DaggerSelectInterestGroupComponent(
      SelectInterestGroupModule selectInterestGroupModuleParam,
      ActivityComponent activityComponentParam) {
    this.activityComponent = activityComponentParam;
    this.selectInterestGroupModule = selectInterestGroupModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private SelectInterestGroupPresenter getSelectInterestGroupPresenter() {
    // The presenter is created empty by its factory and then filled by
    // injectSelectInterestGroupPresenter before being returned.
    return injectSelectInterestGroupPresenter(SelectInterestGroupPresenter_Factory.newInstance());
  }

  private SelectInterestGroupService getSelectInterestGroupService() {
    // The module's provideService maps the concrete implementation to the
    // SelectInterestGroupService type the presenter's field expects.
    return SelectInterestGroupModule_ProvideServiceFactory.provideService(selectInterestGroupModule, getSelectInterestGroupServiceImpl());
  }

  private SelectInterestGroupServiceImpl getSelectInterestGroupServiceImpl() {
    return injectSelectInterestGroupServiceImpl(SelectInterestGroupServiceImpl_Factory.newInstance());
  }

  @CanIgnoreReturnValue
  private SelectInterestGroupActivity injectSelectInterestGroupActivity(
      SelectInterestGroupActivity instance) {
    // The presenter is fully injected before it is assigned to the mPresenter field declared by
    // the base MVP activity.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getSelectInterestGroupPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private SelectInterestGroupPresenter injectSelectInterestGroupPresenter(
      SelectInterestGroupPresenter instance) {
    // Base fields come first: the lifecycle provider, then the context, each failing with
    // NullPointerException if the ActivityComponent returns null. The service is built only after
    // both checks pass.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    SelectInterestGroupPresenter_MembersInjector.injectMService(instance, getSelectInterestGroupService());
    return instance;
  }

  @CanIgnoreReturnValue
  private SelectInterestGroupServiceImpl injectSelectInterestGroupServiceImpl(
      SelectInterestGroupServiceImpl instance) {
    // A new SelectInterestGroupRepository per injection, so repository state never carries over
    // between activities.
    SelectInterestGroupServiceImpl_MembersInjector.injectRepository(instance, new SelectInterestGroupRepository());
    return instance;
  }

  @Override
  public void inject(SelectInterestGroupActivity activity) {
    // The activity is changed in place, and the returned instance is discarded.
    injectSelectInterestGroupActivity(activity);
  }

  public static final class Builder {
    private SelectInterestGroupModule selectInterestGroupModule;

    private ActivityComponent activityComponent;

    private Builder() {
    }

    public Builder selectInterestGroupModule(
        SelectInterestGroupModule selectInterestGroupModule) {
      // Passing null throws NullPointerException here, not later at build().
      this.selectInterestGroupModule = Preconditions.checkNotNull(selectInterestGroupModule);
      return this;
    }

    public Builder activityComponent(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }

    public SelectInterestGroupComponent build() {
      // No module set means a default one from the no-argument constructor. It stays in the
      // builder for later build() calls.
      if (selectInterestGroupModule == null) {
        this.selectInterestGroupModule = new SelectInterestGroupModule();
      }
      // activityComponent has no default. If it was never set, this throws before any component is
      // created.
      Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
      return new DaggerSelectInterestGroupComponent(selectInterestGroupModule, activityComponent);
    }
  }
}

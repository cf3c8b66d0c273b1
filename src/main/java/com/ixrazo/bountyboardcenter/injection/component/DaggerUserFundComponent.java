/*
 * Fills a UserFundActivity's presenter field with a newly assembled presenter, service and
 * repository on each inject call. The component is created through its Builder, which demands an
 * ActivityComponent and supplies a default UserFundModule when none is given. The presenter
 * receives the lifecycle provider and context from the ActivityComponent and a service produced by
 * the module from a freshly injected UserFundServiceImpl. The only state shared across inject
 * calls is the module and the ActivityComponent held in final fields.
 */
package com.ixrazo.bountyboardcenter.injection.component;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.ixrazo.baselibrary.injection.component.ActivityComponent;
import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity_MembersInjector;
import com.ixrazo.bountyboardcenter.data.repository.UserFundRepository;
import com.ixrazo.bountyboardcenter.injection.module.UserFundModule;
import com.ixrazo.bountyboardcenter.injection.module.UserFundModule_ProvideServiceFactory;
import com.ixrazo.bountyboardcenter.presenter.UserFundPresenter;
import com.ixrazo.bountyboardcenter.presenter.UserFundPresenter_Factory;
import com.ixrazo.bountyboardcenter.presenter.UserFundPresenter_MembersInjector;
import com.ixrazo.bountyboardcenter.service.UserFundService;
import com.ixrazo.bountyboardcenter.service.impl.UserFundServiceImpl;
import com.ixrazo.bountyboardcenter.service.impl.UserFundServiceImpl_Factory;
import com.ixrazo.bountyboardcenter.service.impl.UserFundServiceImpl_MembersInjector;
import com.ixrazo.bountyboardcenter.ui.activity.UserFundActivity;

import dagger.internal.Preconditions;

public final class DaggerUserFundComponent implements UserFundComponent {
  private final UserFundModule userFundModule;

  /**
   * Supplies lifecycle provider and context to every presenter this component creates.
   */
  private final ActivityComponent activityComponent;

  private DaggerUserFundComponent(UserFundModule userFundModuleParam,
      ActivityComponent activityComponentParam) {
    this.userFundModule = userFundModuleParam;
    this.activityComponent = activityComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private UserFundModule userFundModule;

    private ActivityComponent activityComponent;

    private Builder() {
    }

    public Builder userFundModule(UserFundModule userFundModule) {
      // Null is refused here, so an explicitly passed module is always a real instance.
      this.userFundModule = Preconditions.checkNotNull(userFundModule);
      return this;
    }

    public Builder activityComponent(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }

    /**
     * Leaving the module unset is allowed and yields a default one. Leaving the ActivityComponent
     * unset makes checkBuilderRequirement throw before any component is made.
     */
    public UserFundComponent build() {
      if (userFundModule == null) {
        this.userFundModule = new UserFundModule();
      }
      Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
      return new DaggerUserFundComponent(userFundModule, activityComponent);
    }
  }

  @Override
  public void inject(UserFundActivity userFundActivity) {
    injectUserFundActivity(userFundActivity);
  }

  @CanIgnoreReturnValue
  private UserFundActivity injectUserFundActivity(UserFundActivity instance) {
    // The presenter is stored through the base MVP activity's injector, filling the presenter
    // field the activity inherits.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getUserFundPresenter());
    return instance;
  }

  private UserFundPresenter getUserFundPresenter() {
    return injectUserFundPresenter(UserFundPresenter_Factory.newInstance());
  }

  @CanIgnoreReturnValue
  private UserFundPresenter injectUserFundPresenter(UserFundPresenter instance) {
    // A null lifecycle provider or context from the ActivityComponent makes checkNotNull throw
    // with this message, so a presenter is never left holding null there.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    UserFundPresenter_MembersInjector.injectMService(instance, getUserFundService());
    return instance;
  }

  private UserFundService getUserFundService() {
    // The module's provideService takes the already injected implementation and decides what the
    // presenter receives as UserFundService.
    return UserFundModule_ProvideServiceFactory.provideService(userFundModule, getUserFundServiceImpl());
  }

  private UserFundServiceImpl getUserFundServiceImpl() {
    return injectUserFundServiceImpl(UserFundServiceImpl_Factory.newInstance());
  }

  @CanIgnoreReturnValue
  private UserFundServiceImpl injectUserFundServiceImpl(UserFundServiceImpl instance) {
    // A new UserFundRepository for every implementation, so data held in one repository is not
    // visible to presenters created by other inject calls.
    UserFundServiceImpl_MembersInjector.injectRepository(instance, new UserFundRepository());
    return instance;
  }
}

/*
 * Wires a PersonalInfoActivity with a presenter whose service and repository are built fresh on
 * each injection. A caller gets a Builder, supplies the required ActivityComponent and optionally
 * a PersonalInfoModule, then calls build(). inject() then goes down the chain activity → presenter
 * → service implementation → repository, creating each object anew and filling its fields. The
 * ActivityComponent is the only outside source, and it supplies the lifecycle provider and context
 * given to the presenter.
 */
package com.ixrazo.usercenter.injection.component;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.ixrazo.baselibrary.injection.component.ActivityComponent;
import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity_MembersInjector;
import com.ixrazo.usercenter.data.repository.PersonalInfoRepository;
import com.ixrazo.usercenter.injection.module.PersonalInfoModule;
import com.ixrazo.usercenter.injection.module.PersonalInfoModule_ProvideServiceFactory;
import com.ixrazo.usercenter.presenter.PersonalInfoPresenter;
import com.ixrazo.usercenter.presenter.PersonalInfoPresenter_Factory;
import com.ixrazo.usercenter.presenter.PersonalInfoPresenter_MembersInjector;
import com.ixrazo.usercenter.service.PersonalInfoService;
import com.ixrazo.usercenter.service.impl.PersonalInfoServiceImpl;
import com.ixrazo.usercenter.service.impl.PersonalInfoServiceImpl_Factory;
import com.ixrazo.usercenter.service.impl.PersonalInfoServiceImpl_MembersInjector;
import com.ixrazo.usercenter.ui.activity.PersonalInfoActivity;

import dagger.internal.Preconditions;

public final class DaggerPersonalInfoComponent implements PersonalInfoComponent {
  private final PersonalInfoModule personalInfoModule;

  /**
   * Asked for a lifecycle provider and a context each time a presenter is built, not once at
   * construction.
   */
  private final ActivityComponent activityComponent;

  private DaggerPersonalInfoComponent(
      PersonalInfoModule personalInfoModuleParam,
      ActivityComponent activityComponentParam) {
    this.activityComponent = activityComponentParam;
    this.personalInfoModule = personalInfoModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Nothing is cached: each call returns a new presenter, so two inject() calls on this component
   * give two activities separate presenters, services and repositories.
   */
  private PersonalInfoPresenter getPersonalInfoPresenter() {
    return injectPersonalInfoPresenter(PersonalInfoPresenter_Factory.newInstance());
  }

  private PersonalInfoService getPersonalInfoService() {
    // The module's provideService receives the freshly built implementation and returns the
    // PersonalInfoService object the presenter gets.
    return PersonalInfoModule_ProvideServiceFactory.provideService(personalInfoModule, getPersonalInfoServiceImpl());
  }

  private PersonalInfoServiceImpl getPersonalInfoServiceImpl() {
    return injectPersonalInfoServiceImpl(PersonalInfoServiceImpl_Factory.newInstance());
  }

  @CanIgnoreReturnValue
  private PersonalInfoActivity injectPersonalInfoActivity(PersonalInfoActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getPersonalInfoPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private PersonalInfoPresenter injectPersonalInfoPresenter(PersonalInfoPresenter instance) {
    // Both component lookups are null-checked. A null lifecycle provider or context throws
    // NullPointerException with this message before the service is built.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    PersonalInfoPresenter_MembersInjector.injectMService(instance, getPersonalInfoService());
    return instance;
  }

  @CanIgnoreReturnValue
  private PersonalInfoServiceImpl injectPersonalInfoServiceImpl(PersonalInfoServiceImpl instance) {
    // Each service implementation gets its own new repository, and none is shared across
    // injections.
    PersonalInfoServiceImpl_MembersInjector.injectRepository(instance, new PersonalInfoRepository());
    return instance;
  }

  @Override
  public void inject(PersonalInfoActivity activity) {
    injectPersonalInfoActivity(activity);
  }

  public static final class Builder {
    private PersonalInfoModule personalInfoModule;

    private ActivityComponent activityComponent;

    private Builder() {
    }

    public Builder personalInfoModule(PersonalInfoModule personalInfoModule) {
      // A null module is rejected at once rather than left for build(), which would otherwise
      // replace it with a default.
      this.personalInfoModule = Preconditions.checkNotNull(personalInfoModule);
      return this;
    }

    public Builder activityComponent(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }

    public PersonalInfoComponent build() {
      // The module is optional. When unset, a default is made with the no-argument constructor and
      // kept in the builder, so repeated build() calls share it.
      if (personalInfoModule == null) {
        this.personalInfoModule = new PersonalInfoModule();
      }
      Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
      return new DaggerPersonalInfoComponent(personalInfoModule, activityComponent);
    }
  }
}

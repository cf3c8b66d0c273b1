/*
 * Connects a LoginRegistrationPageActivity to its presenter, service and repository. A component
 * is made through builder(), which needs an ActivityComponent and can take a
 * LoginRegistrationPageModule. Each inject() call creates a new presenter and sets its lifecycle
 * provider and context from the ActivityComponent. It sets the presenter's service to what the
 * module's provideService returns for a new LoginRegistrationPageServiceImpl holding a new
 * LoginRegistrationPageRepository, then stores that presenter on the activity. No object is kept
 * between calls, so injecting twice gives two separate chains.
 */
package com.ixrazo.logincenter.injection.component;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.ixrazo.baselibrary.injection.component.ActivityComponent;
import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity_MembersInjector;
import com.ixrazo.logincenter.data.repository.LoginRegistrationPageRepository;
import com.ixrazo.logincenter.injection.module.LoginRegistrationPageModule;
import com.ixrazo.logincenter.injection.module.LoginRegistrationPageModule_ProvideServiceFactory;
import com.ixrazo.logincenter.presenter.LoginRegistrationPagePresenter;
import com.ixrazo.logincenter.presenter.LoginRegistrationPagePresenter_Factory;
import com.ixrazo.logincenter.presenter.LoginRegistrationPagePresenter_MembersInjector;
import com.ixrazo.logincenter.service.LoginRegistrationPageService;
import com.ixrazo.logincenter.service.impl.LoginRegistrationPageServiceImpl;
import com.ixrazo.logincenter.service.impl.LoginRegistrationPageServiceImpl_Factory;
import com.ixrazo.logincenter.service.impl.LoginRegistrationPageServiceImpl_MembersInjector;
import com.ixrazo.logincenter.ui.activity.LoginRegistrationPageActivity;

import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerLoginRegistrationPageComponent implements LoginRegistrationPageComponent {
  private final ActivityComponent activityComponent;

  // Always non-null, because build() supplies a default module when none was given. It is passed
  // to every provideService call.
  private final LoginRegistrationPageModule loginRegistrationPageModule;

  private DaggerLoginRegistrationPageComponent(
      LoginRegistrationPageModule loginRegistrationPageModuleParam,
      ActivityComponent activityComponentParam) {
    this.activityComponent = activityComponentParam;
    this.loginRegistrationPageModule = loginRegistrationPageModuleParam;

  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(LoginRegistrationPageActivity loginRegistrationPageActivity) {
    injectLoginRegistrationPageActivity(loginRegistrationPageActivity);
  }

  @CanIgnoreReturnValue
  private LoginRegistrationPagePresenter injectLoginRegistrationPagePresenter(
      LoginRegistrationPagePresenter instance) {
    // The lifecycle provider and context are checked for null here. A null result from the
    // ActivityComponent throws, which stops the injection before the activity's presenter is set.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    // The service graph is built only at this step, after the base presenter fields are filled.
    LoginRegistrationPagePresenter_MembersInjector.injectMService(instance, getLoginRegistrationPageService());
    return instance;
  }

  @CanIgnoreReturnValue
  private LoginRegistrationPageServiceImpl injectLoginRegistrationPageServiceImpl(
      LoginRegistrationPageServiceImpl instance) {
    // Each service implementation gets its own repository, constructed directly.
    LoginRegistrationPageServiceImpl_MembersInjector.injectRepository(instance, new LoginRegistrationPageRepository());
    return instance;
  }

  @CanIgnoreReturnValue
  private LoginRegistrationPageActivity injectLoginRegistrationPageActivity(
      LoginRegistrationPageActivity instance) {
    // Setting the presenter is the only thing done to the activity itself.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getLoginRegistrationPagePresenter());
    return instance;
  }

  private LoginRegistrationPagePresenter getLoginRegistrationPagePresenter() {
    return injectLoginRegistrationPagePresenter(LoginRegistrationPagePresenter_Factory.newInstance());
  }

  // Order matters: the implementation and its repository are finished before they are handed to
  // the module's provideService.
  private LoginRegistrationPageService getLoginRegistrationPageService() {
    return LoginRegistrationPageModule_ProvideServiceFactory.provideService(loginRegistrationPageModule, getLoginRegistrationPageServiceImpl());
  }

  private LoginRegistrationPageServiceImpl getLoginRegistrationPageServiceImpl() {
    return injectLoginRegistrationPageServiceImpl(LoginRegistrationPageServiceImpl_Factory.newInstance());
  }

  public static final class Builder {
    private LoginRegistrationPageModule loginRegistrationPageModule;

    private ActivityComponent activityComponent;

    private Builder() {
    }

    public Builder loginRegistrationPageModule(
        LoginRegistrationPageModule loginRegistrationPageModule) {
      // Null is rejected at once, so build() never sees an explicitly passed null module.
      this.loginRegistrationPageModule = Preconditions.checkNotNull(loginRegistrationPageModule);
      return this;
    }

    public Builder activityComponent(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }

    /**
     * Fills in a default LoginRegistrationPageModule if none was set, then requires
     * activityComponent(...) to have been called and throws otherwise. For example,
     * builder().activityComponent(ac).build() succeeds, while builder().build() fails.
     */
    public LoginRegistrationPageComponent build() {
      if (loginRegistrationPageModule == null) {
        this.loginRegistrationPageModule = new LoginRegistrationPageModule();
      }
      Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
      return new DaggerLoginRegistrationPageComponent(loginRegistrationPageModule, activityComponent);
    }
  }
}

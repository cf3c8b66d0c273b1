/*
 * Wires the email-verification activity by giving it a new presenter. That presenter is filled
 * with the lifecycle provider and context of the parent ActivityComponent and with the service the
 * module returns for a new implementation. Every implementation gets its own new repository. No
 * instance is reused, so repeated inject calls create separate presenter, service and repository
 * objects. The only way in is builder(), where the ActivityComponent must be set before build()
 * while the module may be left out.
 */
package com.ixrazo.usercenter.injection.component;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.ixrazo.baselibrary.injection.component.ActivityComponent;
import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity_MembersInjector;
import com.ixrazo.usercenter.data.repository.UserVerifyEmailRepository;
import com.ixrazo.usercenter.injection.module.UserVerifyEmailModule;
import com.ixrazo.usercenter.injection.module.UserVerifyEmailModule_ProvideServiceFactory;
import com.ixrazo.usercenter.presenter.UserVerifyEmailPresenter;
import com.ixrazo.usercenter.presenter.UserVerifyEmailPresenter_Factory;
import com.ixrazo.usercenter.presenter.UserVerifyEmailPresenter_MembersInjector;
import com.ixrazo.usercenter.service.UserVerifyEmailService;
import com.ixrazo.usercenter.service.impl.UserVerifyEmailServiceImpl;
import com.ixrazo.usercenter.service.impl.UserVerifyEmailServiceImpl_Factory;
import com.ixrazo.usercenter.service.impl.UserVerifyEmailServiceImpl_MembersInjector;
import com.ixrazo.usercenter.ui.activity.UserVerifyEmailActivity;

import dagger.internal.Preconditions;

public final class DaggerUserVerifyEmailComponent implements UserVerifyEmailComponent {
  /**
   * Source of the UserVerifyEmailService handed to the presenter; never null after build(), which
   * falls back to a default-constructed module.
   */
  private final UserVerifyEmailModule userVerifyEmailModule;

  /**
   * Parent that provides the presenter's lifecycle provider and context; its presence is enforced
   * in build().
   */
  private final ActivityComponent activityComponent;

  /**
   * A new presenter per call, filled by injectUserVerifyEmailPresenter before the activity sees
   * it.
   */
  private UserVerifyEmailPresenter getUserVerifyEmailPresenter() {
    return injectUserVerifyEmailPresenter(UserVerifyEmailPresenter_Factory.newInstance());
  }

  /**
   * Constructs the implementation and immediately gives it a repository, so callers always receive
   * a fully set object.
   */
  private UserVerifyEmailServiceImpl getUserVerifyEmailServiceImpl() {
    return injectUserVerifyEmailServiceImpl(UserVerifyEmailServiceImpl_Factory.newInstance());
  }

  private UserVerifyEmailService getUserVerifyEmailService() {
    // The module gets the new implementation as its argument; a null from the module turns into
    // NullPointerException inside provideService.
    return UserVerifyEmailModule_ProvideServiceFactory.provideService(userVerifyEmailModule, getUserVerifyEmailServiceImpl());
  }

  @CanIgnoreReturnValue
  private UserVerifyEmailActivity injectUserVerifyEmailActivity(UserVerifyEmailActivity instance) {
    // Stores the presenter through the base MVP activity's injector; this is the only field this
    // component sets on the activity.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getUserVerifyEmailPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private UserVerifyEmailPresenter injectUserVerifyEmailPresenter(UserVerifyEmailPresenter instance) {
    // Null checks run while storing, so a parent returning null for either value aborts inject
    // with NullPointerException carrying this message, possibly after the lifecycle provider has
    // already been set.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    // The service is set last, and obtaining it builds a fresh implementation and repository on
    // every call.
    UserVerifyEmailPresenter_MembersInjector.injectMService(instance, getUserVerifyEmailService());
    return instance;
  }

  @CanIgnoreReturnValue
  private UserVerifyEmailServiceImpl injectUserVerifyEmailServiceImpl(
      UserVerifyEmailServiceImpl instance) {
    // The repository comes from a direct constructor call, not from the module, so no two
    // implementations share one.
    UserVerifyEmailServiceImpl_MembersInjector.injectRepository(instance, new UserVerifyEmailRepository());
    return instance;
  }

  /**
   * Private: only Builder.build() constructs this, after defaulting the module and verifying the
   * parent.
   */
  private DaggerUserVerifyEmailComponent(UserVerifyEmailModule userVerifyEmailModuleParam,
      ActivityComponent activityComponentParam) {
    this.activityComponent = activityComponentParam;
    this.userVerifyEmailModule = userVerifyEmailModuleParam;

  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(UserVerifyEmailActivity userVerifyEmailActivity) {
    // The return value is dropped since the activity is filled in place.
    injectUserVerifyEmailActivity(userVerifyEmailActivity);
  }

  /**
   * Gathers the module and parent component; each setter throws NullPointerException on null, so
   * unset and null cannot be confused in build().
   */
  public static final class Builder {
    private UserVerifyEmailModule userVerifyEmailModule;

    private ActivityComponent activityComponent;

    private Builder() {
    }

    public Builder userVerifyEmailModule(UserVerifyEmailModule userVerifyEmailModule) {
      this.userVerifyEmailModule = Preconditions.checkNotNull(userVerifyEmailModule);
      return this;
    }

    public Builder activityComponent(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }

    public UserVerifyEmailComponent build() {
      // A module left unset is replaced by a default-constructed one rather than causing an error.
      if (userVerifyEmailModule == null) {
        this.userVerifyEmailModule = new UserVerifyEmailModule();
      }
      // Throws IllegalStateException naming ActivityComponent when the parent was never given,
      // since the presenter cannot be filled without it.
      Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
      return new DaggerUserVerifyEmailComponent(userVerifyEmailModule, activityComponent);
    }
  }
}

/*
 * Sets the presenter of a UserTeamMemberFragment through the fragment base injector, building the
 * presenter, its service and a repository anew on every inject call. The UserTeamMemberService
 * comes from the module's provideService applied to a UserTeamMemberImpl whose repository is a new
 * UserTeamMemberRepository. The presenter's lifecycle provider and context are read from the
 * ActivityComponent. The Builder demands the ActivityComponent and creates a default module when
 * none is given.
 */
package com.ixrazo.usercenter.injection.component;

import com.ixrazo.baselibrary.injection.component.ActivityComponent;
import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.baselibrary.ui.fragment.BaseMvpFragment_MembersInjector;
import com.ixrazo.usercenter.data.repository.UserTeamMemberRepository;
import com.ixrazo.usercenter.injection.module.UserTeamMemberModule;
import com.ixrazo.usercenter.injection.module.UserTeamMemberModule_ProvideServiceFactory;
import com.ixrazo.usercenter.presenter.UserTeamMemberPresenter;
import com.ixrazo.usercenter.presenter.UserTeamMemberPresenter_Factory;
import com.ixrazo.usercenter.presenter.UserTeamMemberPresenter_MembersInjector;
import com.ixrazo.usercenter.service.UserTeamMemberService;
import com.ixrazo.usercenter.service.impl.UserTeamMemberImpl;
import com.ixrazo.usercenter.service.impl.UserTeamMemberImpl_Factory;
import com.ixrazo.usercenter.service.impl.UserTeamMemberImpl_MembersInjector;
import com.ixrazo.usercenter.ui.fragment.UserTeamMemberFragment;

import dagger.internal.Preconditions;

public final class DaggerUserTeamMemberComponent implements UserTeamMemberComponent {
  /**
   * Set once in the constructor and consulted whenever a presenter is injected.
   */
  private final ActivityComponent activityComponent;

  private final UserTeamMemberModule userTeamMemberModule;

  private UserTeamMemberImpl getUserTeamMemberImpl() {
    // The factory's bare instance gets its repository before return, so the module never sees an
    // incomplete implementation.
    return injectUserTeamMemberImpl(UserTeamMemberImpl_Factory.newInstance());
  }

  private UserTeamMemberService getUserTeamMemberService() {
    // The module receives the implementation and returns the object used as UserTeamMemberService.
    return UserTeamMemberModule_ProvideServiceFactory.provideService(userTeamMemberModule, getUserTeamMemberImpl());
  }

  private UserTeamMemberPresenter getUserTeamMemberPresenter() {
    return injectUserTeamMemberPresenter(UserTeamMemberPresenter_Factory.newInstance());
  }

  private UserTeamMemberFragment injectUserTeamMemberFragment(UserTeamMemberFragment instance) {
    // The presenter is fully built before assignment; a second inject on the same fragment swaps
    // in a separate presenter with its own service.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getUserTeamMemberPresenter());
    return instance;
  }

  private UserTeamMemberImpl injectUserTeamMemberImpl(UserTeamMemberImpl instance) {
    // One new repository per implementation, not shared across fragments or calls.
    UserTeamMemberImpl_MembersInjector.injectRepository(instance, new UserTeamMemberRepository());
    return instance;
  }

  private UserTeamMemberPresenter injectUserTeamMemberPresenter(UserTeamMemberPresenter instance) {
    // A null lifecycle provider or context causes NullPointerException with this message, stopping
    // before the service below is created.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    UserTeamMemberPresenter_MembersInjector.injectMService(instance, getUserTeamMemberService());
    return instance;
  }

  @Override
  public void inject(UserTeamMemberFragment userTeamMemberFragment) {
    injectUserTeamMemberFragment(userTeamMemberFragment);
  }

  private DaggerUserTeamMemberComponent(UserTeamMemberModule userTeamMemberModuleParam,
      ActivityComponent activityComponentParam) {
    this.activityComponent = activityComponentParam;
    this.userTeamMemberModule = userTeamMemberModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ActivityComponent activityComponent;

    private UserTeamMemberModule userTeamMemberModule;

    public Builder activityComponent(ActivityComponent activityComponent) {
      // Null is refused immediately with NullPointerException.
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }

    public Builder userTeamMemberModule(UserTeamMemberModule userTeamMemberModule) {
      this.userTeamMemberModule = Preconditions.checkNotNull(userTeamMemberModule);
      return this;
    }

    public UserTeamMemberComponent build() {
      // A missing module is allowed and filled with a default; a missing activityComponent is
      // caught on the next line by checkBuilderRequirement throwing IllegalStateException.
      if(userTeamMemberModule == null) {
        this.userTeamMemberModule = new UserTeamMemberModule();
      }
      Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
      return new DaggerUserTeamMemberComponent(userTeamMemberModule, activityComponent);
    }

    private Builder() {
    }
  }
}

package com.ixrazo.usercenter.injection.component;

import com.ixrazo.baselibrary.injection.component.ActivityComponent;
import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity_MembersInjector;
import com.ixrazo.usercenter.data.repository.JoinClapteamRepository;
import com.ixrazo.usercenter.injection.module.JoinClapteamModule;
import com.ixrazo.usercenter.injection.module.JoinClapteamModule_ProvideServiceFactory;
import com.ixrazo.usercenter.presenter.JoinClapteamPresenter;
import com.ixrazo.usercenter.presenter.JoinClapteamPresenter_Factory;
import com.ixrazo.usercenter.presenter.JoinClapteamPresenter_MembersInjector;
import com.ixrazo.usercenter.service.JoinClapteamService;
import com.ixrazo.usercenter.service.impl.JoinClapteamServiceImpl;
import com.ixrazo.usercenter.service.impl.JoinClapteamServiceImpl_Factory;
import com.ixrazo.usercenter.service.impl.JoinClapteamServiceImpl_MembersInjector;
import com.ixrazo.usercenter.ui.activity.JoinClapteamActivity;

import dagger.internal.Preconditions;

/**
 * Wires a JoinClapteamActivity for Dagger. inject() builds a JoinClapteamPresenter and stores it
 * as the activity's presenter. Building it pulls a lifecycle provider and context from the parent
 * ActivityComponent. It then adds a JoinClapteamService that JoinClapteamModule produces from a
 * new JoinClapteamServiceImpl, and that implementation owns a fresh JoinClapteamRepository. Each
 * inject call recreates this whole chain, because nothing is kept between calls. The Builder must
 * be given an ActivityComponent; a missing module is defaulted.
 */
public final class DaggerJoinClapteamComponent implements JoinClapteamComponent {
  /**
   * The parent component supplies the presenter's lifecycle provider and context, and is queried
   * anew for each presenter.
   */
  private final ActivityComponent activityComponent;

  /**
   * This module instance is shared by all service provisions from this component, but the services
   * it returns are not cached here.
   */
  private final JoinClapteamModule joinClapteamModule;

  private DaggerJoinClapteamComponent(JoinClapteamModule joinClapteamModuleParam,
      ActivityComponent activityComponentParam) {
    this.activityComponent = activityComponentParam;
    this.joinClapteamModule = joinClapteamModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private JoinClapteamPresenter getJoinClapteamPresenter() {
    // No constructor arguments are used; every dependency arrives through the injection step that
    // wraps this call.
    return injectJoinClapteamPresenter(JoinClapteamPresenter_Factory.newInstance());
  }

  private JoinClapteamServiceImpl getJoinClapteamServiceImpl() {
    return injectJoinClapteamServiceImpl(JoinClapteamServiceImpl_Factory.newInstance());
  }

  private JoinClapteamService getJoinClapteamService() {
    // The service is made in two steps: an injected implementation first, then the module's
    // provideService, whose result the presenter receives.
    return JoinClapteamModule_ProvideServiceFactory.provideService(joinClapteamModule, getJoinClapteamServiceImpl());
  }

  @Override
  public void inject(JoinClapteamActivity joinClapteamActivity) {
    injectJoinClapteamActivity(joinClapteamActivity);
  }

  private JoinClapteamPresenter injectJoinClapteamPresenter(JoinClapteamPresenter instance) {
    // A null from the parent component fails fast here with this message, before the presenter can
    // be used.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    // The service is set last, after the base presenter fields, and a new one is built for each
    // presenter.
    JoinClapteamPresenter_MembersInjector.injectMService(instance, getJoinClapteamService());
    return instance;
  }

  private JoinClapteamServiceImpl injectJoinClapteamServiceImpl(JoinClapteamServiceImpl instance) {
    // The repository is constructed inline with new, so each service owns a separate repository.
    JoinClapteamServiceImpl_MembersInjector.injectRepository(instance, new JoinClapteamRepository());
    return instance;
  }

  private JoinClapteamActivity injectJoinClapteamActivity(JoinClapteamActivity instance) {
    // The presenter goes into the field that BaseMvpActivity's injector manages, not a field
    // declared on this activity.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getJoinClapteamPresenter());
    return instance;
  }

  public static final class Builder {
    private JoinClapteamModule joinClapteamModule;

    private ActivityComponent activityComponent;

    private Builder() {
    }

    public JoinClapteamComponent build() {
      // A default module is created when none was supplied, so joinClapteamModule(...) is
      // optional.
      if (joinClapteamModule == null) {
        this.joinClapteamModule = new JoinClapteamModule();
      }
      // The ActivityComponent is mandatory; build() throws if activityComponent(...) was never
      // called.
      Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
      return new DaggerJoinClapteamComponent(joinClapteamModule, activityComponent);
    }

    public Builder joinClapteamModule(JoinClapteamModule joinClapteamModule) {
      this.joinClapteamModule = Preconditions.checkNotNull(joinClapteamModule);
      return this;
    }

    public Builder activityComponent(ActivityComponent activityComponent) {
      // Null is refused at set time, so an explicit null cannot slip past the build() check.
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }
  }
}

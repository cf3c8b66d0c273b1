/*
 * Builds GameWebActivity's object graph: inject() passes the activity to injectGameWebActivity,
 * which sets its presenter from getGameWebPresenter. That presenter gets a lifecycle provider and
 * context from the parent ActivityComponent, plus a GameWebService that GameWebModule produces
 * from a new GameWebServiceImpl holding a new GameWebRepository. Nothing is cached, so each inject
 * call creates a whole new presenter, service, impl and repository chain. Instances come only from
 * Builder, which requires an ActivityComponent and supplies a default module.
 */
package com.ixrazo.challengecenter.injection.component;

import com.ixrazo.baselibrary.injection.component.ActivityComponent;
import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity_MembersInjector;
import com.ixrazo.challengecenter.data.repository.GameWebRepository;
import com.ixrazo.challengecenter.injection.module.GameWebModule;
import com.ixrazo.challengecenter.injection.module.GameWebModule_ProvideServiceFactory;
import com.ixrazo.challengecenter.presenter.GameWebPresenter;
import com.ixrazo.challengecenter.presenter.GameWebPresenter_Factory;
import com.ixrazo.challengecenter.presenter.GameWebPresenter_MembersInjector;
import com.ixrazo.challengecenter.service.GameWebService;
import com.ixrazo.challengecenter.service.impl.GameWebServiceImpl;
import com.ixrazo.challengecenter.service.impl.GameWebServiceImpl_Factory;
import com.ixrazo.challengecenter.service.impl.GameWebServiceImpl_MembersInjector;
import com.ixrazo.challengecenter.ui.activity.GameWebActivity;

import dagger.internal.Preconditions;

public final class DaggerGameWebComponent implements GameWebComponent {
  /**
   * Parent component that supplies the presenter's lifecycle provider and context; build() refuses
   * to run without it, so it is never null here.
   */
  private final ActivityComponent activityComponent;

  private final GameWebModule gameWebModule;

  private DaggerGameWebComponent(GameWebModule gameWebModuleParam,
      ActivityComponent activityComponentParam) {
    this.activityComponent = activityComponentParam;
    this.gameWebModule = gameWebModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Creates the presenter with its no-argument factory and fills in its fields before returning
   * it, so callers never receive a half-injected presenter.
   */
  private GameWebPresenter getGameWebPresenter() {
    return injectGameWebPresenter(GameWebPresenter_Factory.newInstance());
  }

  /**
   * Which GameWebService the presenter gets is decided by the module's provideService, which is
   * handed a freshly built impl; the factory rejects a null result.
   */
  private GameWebService getGameWebService() {
    return GameWebModule_ProvideServiceFactory.provideService(gameWebModule, getGameWebServiceImpl());
  }

  private GameWebServiceImpl getGameWebServiceImpl() {
    return injectGameWebServiceImpl(GameWebServiceImpl_Factory.newInstance());
  }

  /**
   * Only the presenter field is set here; everything else the activity needs is reached through
   * that presenter.
   */
  private GameWebActivity injectGameWebActivity(GameWebActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getGameWebPresenter());
    return instance;
  }

  private GameWebPresenter injectGameWebPresenter(GameWebPresenter instance) {
    // Both parent values go through checkNotNull, so a null from the ActivityComponent throws
    // NullPointerException during injection rather than later inside the presenter.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    GameWebPresenter_MembersInjector.injectMService(instance, getGameWebService());
    return instance;
  }

  private GameWebServiceImpl injectGameWebServiceImpl(GameWebServiceImpl instance) {
    // The repository is created with new and not obtained from a provider, so each service impl
    // owns its own repository.
    GameWebServiceImpl_MembersInjector.injectRepository(instance, new GameWebRepository());
    return instance;
  }

  @Override
  public void inject(GameWebActivity activity) {
    injectGameWebActivity(activity);
  }

  public static final class Builder {
    private ActivityComponent activityComponent;

    private GameWebModule gameWebModule;

    private Builder() {
    }

    public GameWebComponent build() {
      // A missing module is not an error; a default GameWebModule is created when
      // gameWebModule(...) was never called.
      if (gameWebModule == null) {
        this.gameWebModule = new GameWebModule();
      }
      // The ActivityComponent has no default: if activityComponent(...) was not called, this
      // throws IllegalStateException.
      Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
      return new DaggerGameWebComponent(gameWebModule, activityComponent);
    }

    public Builder activityComponent(ActivityComponent activityComponent) {
      // Null is rejected here, at the call that passed it, rather than surfacing later in build().
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }

    public Builder gameWebModule(GameWebModule gameWebModule) {
      this.gameWebModule = Preconditions.checkNotNull(gameWebModule);
      return this;
    }
  }
}

/*
 * Assembles and injects a GamePresenter into a GameFragment on each inject call. Construction runs
 * from the bottom: a new GameRepository is placed in a new GameServiceImpl, and GameModule turns
 * that into the GameService. The service is set on a new presenter together with the lifecycle
 * provider and context from the parent ActivityComponent. Every call creates all of these anew,
 * with no caching. The Builder requires the parent component and supplies a default GameModule if
 * none is given.
 */
package com.ixrazo.challengecenter.injection.component;

import com.ixrazo.baselibrary.injection.component.ActivityComponent;
import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.baselibrary.ui.fragment.BaseMvpFragment_MembersInjector;
import com.ixrazo.challengecenter.data.repository.GameRepository;
import com.ixrazo.challengecenter.injection.module.GameModule;
import com.ixrazo.challengecenter.injection.module.GameModule_ProvideServiceFactory;
import com.ixrazo.challengecenter.presenter.GamePresenter;
import com.ixrazo.challengecenter.presenter.GamePresenter_Factory;
import com.ixrazo.challengecenter.presenter.GamePresenter_MembersInjector;
import com.ixrazo.challengecenter.service.GameService;
import com.ixrazo.challengecenter.service.impl.GameServiceImpl;
import com.ixrazo.challengecenter.service.impl.GameServiceImpl_Factory;
import com.ixrazo.challengecenter.service.impl.GameServiceImpl_MembersInjector;
import com.ixrazo.challengecenter.ui.fragment.GameFragment;

import dagger.internal.Preconditions;

public final class DaggerGameComponent implements GameComponent {
  private final GameModule gameModule;

  /**
   * Provides lifecycleProvider() and context(). Both are read lazily, once per presenter built.
   */
  private final ActivityComponent activityComponent;

  private DaggerGameComponent(GameModule gameModuleParam,
      ActivityComponent activityComponentParam) {
    this.activityComponent = activityComponentParam;
    this.gameModule = gameModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(GameFragment fragment) {
    injectGameFragment(fragment);
  }

  /**
   * The returned fragment is unused by inject and exists only for chaining.
   */
  private GameFragment injectGameFragment(GameFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getGamePresenter());
    return instance;
  }

  private GamePresenter getGamePresenter() {
    return injectGamePresenter(GamePresenter_Factory.newInstance());
  }

  private GamePresenter injectGamePresenter(GamePresenter instance) {
    // Parent results are null-checked here, so a null lifecycle provider or context aborts
    // injection with a NullPointerException.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    GamePresenter_MembersInjector.injectMService(instance, getGameService());
    return instance;
  }

  private GameService getGameService() {
    // GameModule decides which GameService is returned for the supplied impl.
    return GameModule_ProvideServiceFactory.provideService(this.gameModule, getGameServiceImpl());
  }

  private GameServiceImpl getGameServiceImpl() {
    return injectGameServiceImpl(GameServiceImpl_Factory.newInstance());
  }

  private GameServiceImpl injectGameServiceImpl(GameServiceImpl instance) {
    // Each GameServiceImpl receives a newly constructed repository.
    GameServiceImpl_MembersInjector.injectRepository(instance, new GameRepository());
    return instance;
  }

  public static final class Builder {
    private GameModule gameModule;

    private ActivityComponent activityComponent;

    private Builder() {
    }

    public Builder gameModule(GameModule gameModule) {
      this.gameModule = Preconditions.checkNotNull(gameModule);
      return this;
    }

    public Builder activityComponent(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }

    public GameComponent build() {
      // With no module supplied, a fresh GameModule is used.
      if (gameModule == null) {
        this.gameModule = new GameModule();
      }
      // Throws IllegalStateException when activityComponent() was skipped.
      Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
      return new DaggerGameComponent(gameModule, activityComponent);
    }
  }
}

/*
 * Injects a GameExchangeActivity, unlike the fragment-based components, by building its presenter
 * fresh on each inject call. A new GameExchangeRepository goes into a new GameExchangeServiceImpl,
 * and GameExchangeModule converts that into the GameExchangeService. The service is stored in a
 * new GameExchangePresenter along with the lifecycle provider and context fetched from the parent
 * ActivityComponent. The finished presenter is assigned through the base MVP activity injector.
 * Nothing is retained between calls. The Builder must receive the ActivityComponent before
 * build(), and a default module is created when none is set.
 */
package com.ixrazo.challengecenter.injection.component;

import com.ixrazo.baselibrary.injection.component.ActivityComponent;
import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity_MembersInjector;
import com.ixrazo.challengecenter.data.repository.GameExchangeRepository;
import com.ixrazo.challengecenter.injection.module.GameExchangeModule;
import com.ixrazo.challengecenter.injection.module.GameExchangeModule_ProvideServiceFactory;
import com.ixrazo.challengecenter.presenter.GameExchangePresenter;
import com.ixrazo.challengecenter.presenter.GameExchangePresenter_Factory;
import com.ixrazo.challengecenter.presenter.GameExchangePresenter_MembersInjector;
import com.ixrazo.challengecenter.service.GameExchangeService;
import com.ixrazo.challengecenter.service.impl.GameExchangeServiceImpl;
import com.ixrazo.challengecenter.service.impl.GameExchangeServiceImpl_Factory;
import com.ixrazo.challengecenter.service.impl.GameExchangeServiceImpl_MembersInjector;
import com.ixrazo.challengecenter.ui.activity.GameExchangeActivity;

import dagger.internal.Preconditions;

public final class DaggerGameExchangeComponent implements GameExchangeComponent {
  private final GameExchangeModule gameExchangeModule;

  /**
   * The parent component is queried for lifecycleProvider() and context() each time a presenter is
   * created, not when this component is built.
   */
  private final ActivityComponent activityComponent;

  private DaggerGameExchangeComponent(GameExchangeModule gameExchangeModuleParam,
      ActivityComponent activityComponentParam) {
    this.activityComponent = activityComponentParam;
    this.gameExchangeModule = gameExchangeModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(GameExchangeActivity activity) {
    injectGameExchangeActivity(activity);
  }

  /**
   * The activity is returned only so calls can be chained; inject discards it.
   */
  private GameExchangeActivity injectGameExchangeActivity(GameExchangeActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getGameExchangePresenter());
    return instance;
  }

  private GameExchangePresenter getGameExchangePresenter() {
    return injectGameExchangePresenter(GameExchangePresenter_Factory.newInstance());
  }

  private GameExchangePresenter injectGameExchangePresenter(GameExchangePresenter instance) {
    // Both values are checked for null as they are injected. A parent returning null stops
    // injection with a NullPointerException carrying this message, rather than letting the
    // presenter hold a null.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    GameExchangePresenter_MembersInjector.injectMService(instance, getGameExchangeService());
    return instance;
  }

  private GameExchangeService getGameExchangeService() {
    // The module receives the concrete impl and determines which GameExchangeService object the
    // presenter will use.
    return GameExchangeModule_ProvideServiceFactory.provideService(this.gameExchangeModule, getGameExchangeServiceImpl());
  }

  private GameExchangeServiceImpl getGameExchangeServiceImpl() {
    return injectGameExchangeServiceImpl(GameExchangeServiceImpl_Factory.newInstance());
  }

  private GameExchangeServiceImpl injectGameExchangeServiceImpl(GameExchangeServiceImpl instance) {
    // A separate repository is constructed for every service impl, so no repository state is
    // shared between activities.
    GameExchangeServiceImpl_MembersInjector.injectRepository(instance, new GameExchangeRepository());
    return instance;
  }

  public static final class Builder {
    private GameExchangeModule gameExchangeModule;

    private ActivityComponent activityComponent;

    private Builder() {
    }

    public Builder gameExchangeModule(GameExchangeModule gameExchangeModule) {
      this.gameExchangeModule = Preconditions.checkNotNull(gameExchangeModule);
      return this;
    }

    public Builder activityComponent(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }

    public GameExchangeComponent build() {
      // gameExchangeModule() is optional, because a missing module is replaced by a new default
      // instance here.
      if (gameExchangeModule == null) {
        this.gameExchangeModule = new GameExchangeModule();
      }
      // If activityComponent() was never called, build() throws IllegalStateException, so that
      // setter is required.
      Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
      return new DaggerGameExchangeComponent(gameExchangeModule, activityComponent);
    }
  }
}

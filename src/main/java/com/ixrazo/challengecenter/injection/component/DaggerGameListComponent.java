/*
 * Prepares a GameListFragment by giving it a GameListPresenter through the BaseMvpFragment
 * injector. Each presenter is filled with the parent ActivityComponent's lifecycle provider and
 * context. It then gets a GameListService that GameListModule.provideService derives from a
 * GameListServiceImpl holding a new GameListRepository. No instance is kept between calls, so
 * every inject rebuilds the whole presenter, service and repository chain. Construction goes
 * through Builder, which demands an ActivityComponent and supplies a default module.
 */
package com.ixrazo.challengecenter.injection.component;

import com.ixrazo.baselibrary.injection.component.ActivityComponent;
import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.baselibrary.ui.fragment.BaseMvpFragment_MembersInjector;
import com.ixrazo.challengecenter.data.repository.GameListRepository;
import com.ixrazo.challengecenter.injection.module.GameListModule;
import com.ixrazo.challengecenter.injection.module.GameListModule_ProvideServiceFactory;
import com.ixrazo.challengecenter.presenter.GameListPresenter;
import com.ixrazo.challengecenter.presenter.GameListPresenter_Factory;
import com.ixrazo.challengecenter.presenter.GameListPresenter_MembersInjector;
import com.ixrazo.challengecenter.service.GameListService;
import com.ixrazo.challengecenter.service.impl.GameListServiceImpl;
import com.ixrazo.challengecenter.service.impl.GameListServiceImpl_Factory;
import com.ixrazo.challengecenter.service.impl.GameListServiceImpl_MembersInjector;
import com.ixrazo.challengecenter.ui.fragment.GameListFragment;

import dagger.internal.Preconditions;

public final class DaggerGameListComponent implements GameListComponent {
  /**
   * Parent component read on every presenter injection, so its lifecycleProvider and context are
   * fetched each time rather than stored here.
   */
  private final ActivityComponent activityComponent;

  private final GameListModule gameListModule;

  private DaggerGameListComponent(GameListModule gameListModuleParam, ActivityComponent activityComponentParam) {
    this.activityComponent = activityComponentParam;
    this.gameListModule = gameListModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Works on a fragment instance created elsewhere; only the presenter field is set here.
   */
  @Override
  public void inject(GameListFragment mGameListFragment) {
    injectGameListFragment(mGameListFragment);
  }

  private GameListPresenter getGameListPresenter() {
    return injectGameListPresenter(GameListPresenter_Factory.newInstance());
  }

  private GameListFragment injectGameListFragment(GameListFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getGameListPresenter());
    return instance;
  }

  private GameListService getGameListService() {
    return GameListModule_ProvideServiceFactory.provideService(gameListModule, getGameListServiceImpl());
  }

  private GameListServiceImpl getGameListServiceImpl() {
    return injectGameListServiceImpl(GameListServiceImpl_Factory.newInstance());
  }

  private GameListServiceImpl injectGameListServiceImpl(GameListServiceImpl instance) {
    // The repository is constructed directly with new, so each service impl owns a distinct
    // GameListRepository.
    GameListServiceImpl_MembersInjector.injectRepository(instance, new GameListRepository());
    return instance;
  }

  /**
   * Fills the base presenter fields from the activity scope, then the list-specific service; a
   * null from lifecycleProvider or context raises NullPointerException with the message shown.
   */
  private GameListPresenter injectGameListPresenter(GameListPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    GameListPresenter_MembersInjector.injectMService(instance, getGameListService());
    return instance;
  }

  public static final class Builder {
    private GameListModule gameListModule;

    private ActivityComponent activityComponent;

    private Builder() {
    }

    public Builder gameListModule(GameListModule gameListModule) {
      this.gameListModule = Preconditions.checkNotNull(gameListModule);
      return this;
    }

    public Builder activityComponent(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }

    /**
     * If gameListModule was never set, a new default module is created here, so callers only need
     * to supply activityComponent; leaving that out triggers IllegalStateException.
     */
    public GameListComponent build() {
      if (gameListModule == null) {
        this.gameListModule = new GameListModule();
      }
      Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
      return new DaggerGameListComponent(gameListModule, activityComponent);
    }
  }
}

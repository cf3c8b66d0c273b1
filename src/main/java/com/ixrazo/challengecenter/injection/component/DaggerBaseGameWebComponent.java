/*
 * Wires a BaseGameWebActivity for injection: inject hands it a GameWebPresenter built on request.
 * That presenter receives the lifecycle provider and context from the parent ActivityComponent,
 * plus a GameWebService. The service comes from BaseGameWebModule.provideService, which is given a
 * GameWebServiceImpl holding its own new GameWebRepository. Nothing is cached, so each inject call
 * builds a separate presenter, service and repository chain. The Builder must receive an
 * ActivityComponent before build, while the module is optional.
 */
package com.ixrazo.challengecenter.injection.component;

import com.ixrazo.baselibrary.injection.component.ActivityComponent;
import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity_MembersInjector;
import com.ixrazo.challengecenter.data.repository.GameWebRepository;
import com.ixrazo.challengecenter.injection.module.BaseGameWebModule;
import com.ixrazo.challengecenter.injection.module.BaseGameWebModule_ProvideServiceFactory;
import com.ixrazo.challengecenter.presenter.GameWebPresenter;
import com.ixrazo.challengecenter.presenter.GameWebPresenter_Factory;
import com.ixrazo.challengecenter.presenter.GameWebPresenter_MembersInjector;
import com.ixrazo.challengecenter.service.GameWebService;
import com.ixrazo.challengecenter.service.impl.GameWebServiceImpl;
import com.ixrazo.challengecenter.service.impl.GameWebServiceImpl_Factory;
import com.ixrazo.challengecenter.service.impl.GameWebServiceImpl_MembersInjector;
import com.ixrazo.challengecenter.ui.activity.BaseGameWebActivity;

import dagger.internal.Preconditions;

public final class DaggerBaseGameWebComponent implements BaseGameWebComponent {
  private final ActivityComponent activityComponent;

  private final BaseGameWebModule baseGameWebModule;

  /**
   * Only reachable from Builder.build, which ensures that both arguments are non-null.
   */
  private DaggerBaseGameWebComponent(BaseGameWebModule baseGameWebModuleParam, ActivityComponent activityComponentParam) {
    this.activityComponent = activityComponentParam;
    this.baseGameWebModule = baseGameWebModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Fills the activity's presenter field; calling it twice gives the activity a second, unrelated
   * presenter.
   */
  @Override
  public void inject(BaseGameWebActivity mBaseGameWebActivity) {
    injectBaseGameWebActivity(mBaseGameWebActivity);
  }

  private GameWebPresenter getGameWebPresenter() {
    return injectGameWebPresenter(GameWebPresenter_Factory.newInstance());
  }

  private BaseGameWebActivity injectBaseGameWebActivity(BaseGameWebActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getGameWebPresenter());
    return instance;
  }

  private GameWebService getGameWebService() {
    // The module decides which GameWebService the presenter sees; the impl passed in already has
    // its repository injected.
    return BaseGameWebModule_ProvideServiceFactory.provideService(baseGameWebModule, getGameWebServiceImpl());
  }

  private GameWebServiceImpl getGameWebServiceImpl() {
    return injectGameWebServiceImpl(GameWebServiceImpl_Factory.newInstance());
  }

  private GameWebServiceImpl injectGameWebServiceImpl(GameWebServiceImpl instance) {
    GameWebServiceImpl_MembersInjector.injectRepository(instance, new GameWebRepository());
    return instance;
  }

  private GameWebPresenter injectGameWebPresenter(GameWebPresenter instance) {
    // checkNotNull turns a null from the parent component into a NullPointerException with this
    // message, so null is never injected.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    GameWebPresenter_MembersInjector.injectMService(instance, getGameWebService());
    return instance;
  }

  public static final class Builder {
    private BaseGameWebModule baseGameWebModule;

    private ActivityComponent activityComponent;

    private Builder() {
    }

    /**
     * Passing null fails at once with NullPointerException rather than being treated as unset.
     */
    public Builder baseGameWebModule(BaseGameWebModule baseGameWebModule) {
      this.baseGameWebModule = Preconditions.checkNotNull(baseGameWebModule);
      return this;
    }

    public Builder activityComponent(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }

    /**
     * For example, builder().activityComponent(ac).build() succeeds and creates a default
     * BaseGameWebModule, while omitting activityComponent makes checkBuilderRequirement throw
     * IllegalStateException.
     */
    public BaseGameWebComponent build() {
      if (baseGameWebModule == null) {
        this.baseGameWebModule = new BaseGameWebModule();
      }
      Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
      return new DaggerBaseGameWebComponent(baseGameWebModule, activityComponent);
    }
  }
}

/*
 * Uses Dagger to fit a MyUpLoadFeaturedFragment with a MyUpLoadFeaturedPresenter. The chain is
 * built anew on each call: presenter, then the service from MyUpLoadFeaturedModule, then
 * MyUpLoadFeaturedServiceImpl, then MyUpLoadFeaturedRepository. The presenter's lifecycle provider
 * and context are taken from whichever ActivityComponent the builder was given, so the fragment's
 * presenter has no source of its own for them. The Builder requires that parent and creates a
 * default module when none is supplied.
 */
package com.ixrazo.browsecenter.injection.component;

import com.ixrazo.baselibrary.injection.component.ActivityComponent;
import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.baselibrary.ui.fragment.BaseMvpFragment_MembersInjector;
import com.ixrazo.browsecenter.data.repository.MyUpLoadFeaturedRepository;
import com.ixrazo.browsecenter.injection.module.MyUpLoadFeaturedModule;
import com.ixrazo.browsecenter.injection.module.MyUpLoadFeaturedModule_ProvideServiceFactory;
import com.ixrazo.browsecenter.presenter.MyUpLoadFeaturedPresenter;
import com.ixrazo.browsecenter.presenter.MyUpLoadFeaturedPresenter_Factory;
import com.ixrazo.browsecenter.presenter.MyUpLoadFeaturedPresenter_MembersInjector;
import com.ixrazo.browsecenter.service.MyUpLoadFeaturedService;
import com.ixrazo.browsecenter.service.impl.MyUpLoadFeaturedServiceImpl;
import com.ixrazo.browsecenter.service.impl.MyUpLoadFeaturedServiceImpl_Factory;
import com.ixrazo.browsecenter.service.impl.MyUpLoadFeaturedServiceImpl_MembersInjector;
import com.ixrazo.browsecenter.ui.fragment.MyUpLoadFeaturedFragment;

import dagger.internal.Preconditions;

public final class DaggerMyUpLoadFeaturedComponent implements MyUpLoadFeaturedComponent {
  /**
   * Only source of the presenter's base fields; it is read at each injection, not copied at build
   * time.
   */
  private final ActivityComponent activityComponent;

  private final MyUpLoadFeaturedModule myUpLoadFeaturedModule;

  private DaggerMyUpLoadFeaturedComponent(MyUpLoadFeaturedModule myUpLoadFeaturedModuleParam,
      ActivityComponent activityComponentParam) {
    this.activityComponent = activityComponentParam;
    this.myUpLoadFeaturedModule = myUpLoadFeaturedModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The factory yields a bare presenter, which is only usable once injectMyUpLoadFeaturedPresenter
   * has filled its fields.
   */
  private MyUpLoadFeaturedPresenter getMyUpLoadFeaturedPresenter() {
    return injectMyUpLoadFeaturedPresenter(MyUpLoadFeaturedPresenter_Factory.newInstance());
  }

  private MyUpLoadFeaturedService getMyUpLoadFeaturedService() {
    // The single module instance held by this component handles every provideService call, each
    // with a freshly built impl.
    return MyUpLoadFeaturedModule_ProvideServiceFactory.provideService(myUpLoadFeaturedModule, getMyUpLoadFeaturedServiceImpl());
  }

  private MyUpLoadFeaturedServiceImpl getMyUpLoadFeaturedServiceImpl() {
    return injectMyUpLoadFeaturedServiceImpl(MyUpLoadFeaturedServiceImpl_Factory.newInstance());
  }

  private MyUpLoadFeaturedFragment injectMyUpLoadFeaturedFragment(
      MyUpLoadFeaturedFragment instance) {
    // Sets the presenter field that BaseMvpFragment declares; injecting the same fragment twice
    // replaces it with another new presenter.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getMyUpLoadFeaturedPresenter());
    return instance;
  }

  private MyUpLoadFeaturedPresenter injectMyUpLoadFeaturedPresenter(
      MyUpLoadFeaturedPresenter instance) {
    // The base fields are set first and the feature service last; a null from either parent method
    // fails here with a NullPointerException carrying the given message.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    MyUpLoadFeaturedPresenter_MembersInjector.injectMService(instance, getMyUpLoadFeaturedService());
    return instance;
  }

  private MyUpLoadFeaturedServiceImpl injectMyUpLoadFeaturedServiceImpl(
      MyUpLoadFeaturedServiceImpl instance) {
    // Each call creates a new repository, so every impl owns its own.
    MyUpLoadFeaturedServiceImpl_MembersInjector.injectRepository(instance, new MyUpLoadFeaturedRepository());
    return instance;
  }

  @Override
  public void inject(MyUpLoadFeaturedFragment myUpLoadFeaturedFragment) {
    injectMyUpLoadFeaturedFragment(myUpLoadFeaturedFragment);
  }

  public static final class Builder {
    private MyUpLoadFeaturedModule myUpLoadFeaturedModule;

    private ActivityComponent activityComponent;

    private Builder() {
    }

    public Builder myUpLoadFeaturedModule(MyUpLoadFeaturedModule myUpLoadFeaturedModule) {
      this.myUpLoadFeaturedModule = Preconditions.checkNotNull(myUpLoadFeaturedModule);
      return this;
    }

    public Builder activityComponent(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }

    public MyUpLoadFeaturedComponent build() {
      // A missing module is replaced by a default-constructed one, so setting it is optional.
      if (myUpLoadFeaturedModule == null) {
        this.myUpLoadFeaturedModule = new MyUpLoadFeaturedModule();
      }
      // Throws IllegalStateException when no parent component was set, since the presenter cannot
      // be built without it.
      Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
      return new DaggerMyUpLoadFeaturedComponent(myUpLoadFeaturedModule, activityComponent);
    }
  }
}

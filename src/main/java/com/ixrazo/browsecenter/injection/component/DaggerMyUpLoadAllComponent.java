package com.ixrazo.browsecenter.injection.component;

import com.ixrazo.baselibrary.injection.component.ActivityComponent;
import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.baselibrary.ui.fragment.BaseMvpFragment_MembersInjector;
import com.ixrazo.browsecenter.data.repository.MyUpLoadAllRepository;
import com.ixrazo.browsecenter.injection.module.MyUpLoadAllModule;
import com.ixrazo.browsecenter.injection.module.MyUpLoadAllModule_ProvideServiceFactory;
import com.ixrazo.browsecenter.presenter.MyUpLoadAllPresenter;
import com.ixrazo.browsecenter.presenter.MyUpLoadAllPresenter_Factory;
import com.ixrazo.browsecenter.presenter.MyUpLoadAllPresenter_MembersInjector;
import com.ixrazo.browsecenter.service.MyUpLoadAllService;
import com.ixrazo.browsecenter.service.impl.MyUpLoadAllServiceImpl;
import com.ixrazo.browsecenter.service.impl.MyUpLoadAllServiceImpl_Factory;
import com.ixrazo.browsecenter.service.impl.MyUpLoadAllServiceImpl_MembersInjector;
import com.ixrazo.browsecenter.ui.fragment.MyUpLoadAllFragment;

import dagger.internal.Preconditions;

/**
 * Wires MyUpLoadAllFragment to a presenter; the presenter's context and lifecycle provider
 * come from the ActivityComponent given to the builder, not from the fragment itself.
 */
public final class DaggerMyUpLoadAllComponent implements MyUpLoadAllComponent {
  private final ActivityComponent activityComponent;

  private final MyUpLoadAllModule myUpLoadAllModule;

  private DaggerMyUpLoadAllComponent(MyUpLoadAllModule myUpLoadAllModuleParam,
      ActivityComponent activityComponentParam) {
    this.activityComponent = activityComponentParam;
    this.myUpLoadAllModule = myUpLoadAllModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private MyUpLoadAllPresenter getMyUpLoadAllPresenter() {
    return injectMyUpLoadAllPresenter(MyUpLoadAllPresenter_Factory.newInstance());
  }

  private MyUpLoadAllService getMyUpLoadAllService() {
    return MyUpLoadAllModule_ProvideServiceFactory.provideService(myUpLoadAllModule, getMyUpLoadAllServiceImpl());
  }

  private MyUpLoadAllServiceImpl getMyUpLoadAllServiceImpl() {
    return injectMyUpLoadAllServiceImpl(MyUpLoadAllServiceImpl_Factory.newInstance());
  }

  private MyUpLoadAllFragment injectMyUpLoadAllFragment(
      MyUpLoadAllFragment instance) {
    // Every inject call builds a new presenter, service and repository, so injecting the same
    // fragment twice replaces its presenter with an unrelated one.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getMyUpLoadAllPresenter());
    return instance;
  }

  private MyUpLoadAllPresenter injectMyUpLoadAllPresenter(
      MyUpLoadAllPresenter instance) {
    // Both ActivityComponent values are checked for null in this order; a null throws
    // NullPointerException, the service is never created and the fragment gets no presenter.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    MyUpLoadAllPresenter_MembersInjector.injectMService(instance, getMyUpLoadAllService());
    return instance;
  }

  private MyUpLoadAllServiceImpl injectMyUpLoadAllServiceImpl(
      MyUpLoadAllServiceImpl instance) {
    // The repository comes from a plain constructor call rather than from the module.
    MyUpLoadAllServiceImpl_MembersInjector.injectRepository(instance, new MyUpLoadAllRepository());
    return instance;
  }

  @Override
  public void inject(MyUpLoadAllFragment myUpLoadAllFragment) {
    injectMyUpLoadAllFragment(myUpLoadAllFragment);
  }

  public static final class Builder {
    private MyUpLoadAllModule myUpLoadAllModule;

    private ActivityComponent activityComponent;

    private Builder() {
    }

    public Builder myUpLoadAllModule(MyUpLoadAllModule myUpLoadAllModule) {
      // Passing null throws NullPointerException at once; only leaving the module unset falls back
      // to the default.
      this.myUpLoadAllModule = Preconditions.checkNotNull(myUpLoadAllModule);
      return this;
    }

    public Builder activityComponent(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }

    public MyUpLoadAllComponent build() {
      // Leaving the module unset is allowed; a new MyUpLoadAllModule is used instead.
      if (myUpLoadAllModule == null) {
        this.myUpLoadAllModule = new MyUpLoadAllModule();
      }
      // activityComponent is required; build() throws IllegalStateException if it was never set.
      Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
      return new DaggerMyUpLoadAllComponent(myUpLoadAllModule, activityComponent);
    }
  }
}

/*
 * Wires a MainActivity: inject builds a new MainPresenter, fills its lifecycle provider and
 * context from the ActivityComponent, gives it a MainService that the module derives from a new
 * MainServiceImpl backed by a new MainRepository, then stores the presenter. Nothing is cached, so
 * each inject creates a fresh presenter, service and repository. The Builder needs an
 * ActivityComponent, and the module is optional.
 */
package com.ixrazo.elvarix.injection.component;

import com.ixrazo.baselibrary.injection.component.ActivityComponent;
import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity_MembersInjector;
import com.ixrazo.elvarix.data.repository.MainRepository;
import com.ixrazo.elvarix.injection.module.MainModule;
import com.ixrazo.elvarix.injection.module.MainModule_ProvideServiceFactory;
import com.ixrazo.elvarix.presenter.MainPresenter;
import com.ixrazo.elvarix.presenter.MainPresenter_Factory;
import com.ixrazo.elvarix.presenter.MainPresenter_MembersInjector;
import com.ixrazo.elvarix.service.MainService;
import com.ixrazo.elvarix.service.impl.MainServiceImpl;
import com.ixrazo.elvarix.service.impl.MainServiceImpl_Factory;
import com.ixrazo.elvarix.service.impl.MainServiceImpl_MembersInjector;
import com.ixrazo.elvarix.ui.activity.MainActivity;

import dagger.internal.Preconditions;

public final class DaggerMainComponent implements MainComponent {
  private final MainModule mainModule;

  private final ActivityComponent activityComponent;

  private DaggerMainComponent(MainModule mainModuleParam,
      ActivityComponent activityComponentParam) {
    this.mainModule = mainModuleParam;
    this.activityComponent = activityComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  private MainServiceImpl injectMainServiceImpl(MainServiceImpl instance) {
    // A MainRepository is constructed directly on each call, not taken from a provider, so
    // services never share one.
    MainServiceImpl_MembersInjector.injectRepository(instance, new MainRepository());
    return instance;
  }

  private MainPresenter injectMainPresenter(MainPresenter instance) {
    // Both values come from the parent ActivityComponent. checkNotNull throws with this message if
    // it returns null instead of injecting null.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    MainPresenter_MembersInjector.injectMService(instance, getMainService());
    return instance;
  }

  private MainActivity injectMainActivity(MainActivity instance) {
    // getMainPresenter builds the whole chain beneath it, so the activity receives a presenter
    // whose service and repository are already set.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getMainPresenter());
    return instance;
  }

  private MainServiceImpl getMainServiceImpl() {
    return injectMainServiceImpl(MainServiceImpl_Factory.newInstance());
  }

  private MainService getMainService() {
    // The module chooses which MainService to expose from the implementation just built.
    return MainModule_ProvideServiceFactory.provideService(mainModule, getMainServiceImpl());
  }

  private MainPresenter getMainPresenter() {
    return injectMainPresenter(MainPresenter_Factory.newInstance());
  }

  public static final class Builder {
    private MainModule mainModule;

    private ActivityComponent activityComponent;

    private Builder() {
    }

    public MainComponent build() {
      // A module never set on the builder is replaced by one made with the no-argument
      // constructor.
      if (mainModule == null) {
        this.mainModule = new MainModule();
      }
      // The ActivityComponent has no default, so build fails if activityComponent was never
      // called.
      Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
      return new DaggerMainComponent(mainModule, activityComponent);
    }

    public Builder mainModule(MainModule mainModule) {
      // Null is rejected immediately here instead of falling back to the default in build.
      this.mainModule = Preconditions.checkNotNull(mainModule);
      return this;
    }

    public Builder activityComponent(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }
  }
}

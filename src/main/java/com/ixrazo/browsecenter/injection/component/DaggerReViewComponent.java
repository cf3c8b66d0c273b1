/*
 * Wires a ReViewFragment to its presenter, building a new chain on every inject call. A new
 * repository goes into a new service implementation, the module returns it as a ReViewService, and
 * that service plus the parent ActivityComponent's lifecycle provider and context fill a new
 * presenter, which is stored in the fragment. Only the module and the parent component are kept
 * between calls. Build requires the ActivityComponent and creates a default module when none was
 * given.
 */
package com.ixrazo.browsecenter.injection.component;

import com.ixrazo.baselibrary.injection.component.ActivityComponent;
import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.baselibrary.ui.fragment.BaseMvpFragment_MembersInjector;
import com.ixrazo.browsecenter.data.repository.ReViewRepository;
import com.ixrazo.browsecenter.injection.module.ReViewModule;
import com.ixrazo.browsecenter.injection.module.ReViewModule_ProvideServiceFactory;
import com.ixrazo.browsecenter.presenter.ReViewPresenter;
import com.ixrazo.browsecenter.presenter.ReViewPresenter_Factory;
import com.ixrazo.browsecenter.presenter.ReViewPresenter_MembersInjector;
import com.ixrazo.browsecenter.service.ReViewService;
import com.ixrazo.browsecenter.service.impl.ReViewServiceImpl;
import com.ixrazo.browsecenter.service.impl.ReViewServiceImpl_Factory;
import com.ixrazo.browsecenter.service.impl.ReViewServiceImpl_MembersInjector;
import com.ixrazo.browsecenter.ui.fragment.ReViewFragment;

import dagger.internal.Preconditions;

public final class DaggerReViewComponent implements ReViewComponent {
  /**
   * Supplies the presenter's lifecycle provider and context; it must be set on the builder before
   * build.
   */
  private final ActivityComponent activityComponent;

  private final ReViewModule reViewModule;

  private DaggerReViewComponent(ReViewModule reViewModuleParam,
      ActivityComponent activityComponentParam) {
    this.activityComponent = activityComponentParam;
    this.reViewModule = reViewModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(ReViewFragment reViewFragment) {
    // Nothing is cached, so every call gives the fragment a presenter it shares with no other
    // injection.
    injectReViewFragment(reViewFragment);
  }

  private ReViewService getReViewService() {
    // The implementation arrives with its repository already set, and a null result from the
    // module throws NullPointerException.
    return ReViewModule_ProvideServiceFactory.provideService(reViewModule, getReViewServiceImpl());
  }

  private ReViewPresenter getReViewPresenter() {
    return injectReViewPresenter(ReViewPresenter_Factory.newInstance());
  }

  private ReViewServiceImpl getReViewServiceImpl() {
    return injectReViewServiceImpl(ReViewServiceImpl_Factory.newInstance());
  }

  private ReViewFragment injectReViewFragment(ReViewFragment instance) {
    // The presenter is stored through the base MVP fragment's injector, and building it first
    // builds the service and repository beneath it.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getReViewPresenter());
    return instance;
  }

  private ReViewPresenter injectReViewPresenter(ReViewPresenter instance) {
    // Each parent value is checked for null before being stored, and the base presenter fields are
    // filled before mService.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    ReViewPresenter_MembersInjector.injectMService(instance, getReViewService());
    return instance;
  }

  private ReViewServiceImpl injectReViewServiceImpl(ReViewServiceImpl instance) {
    // Constructed directly because ReViewRepository takes no dependencies; each service
    // implementation gets its own repository.
    ReViewServiceImpl_MembersInjector.injectRepository(instance, new ReViewRepository());
    return instance;
  }

  public static final class Builder {
    private ReViewModule reViewModule;

    private ActivityComponent activityComponent;

    private Builder() {
    }

    public Builder reViewModule(ReViewModule reViewModule) {
      // Rejects null immediately with NullPointerException.
      this.reViewModule = Preconditions.checkNotNull(reViewModule);
      return this;
    }

    public Builder activityComponent(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }

    public ReViewComponent build() {
      // A default ReViewModule is created when none was supplied, so only the activity component
      // is mandatory.
      if (reViewModule == null) {
        this.reViewModule = new ReViewModule();
      }
      // Fails with IllegalStateException when activityComponent was never given.
      Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
      return new DaggerReViewComponent(reViewModule, activityComponent);
    }
  }
}

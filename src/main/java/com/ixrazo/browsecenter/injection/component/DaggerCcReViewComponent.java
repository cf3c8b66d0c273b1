package com.ixrazo.browsecenter.injection.component;

import com.ixrazo.baselibrary.injection.component.ActivityComponent;
import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity_MembersInjector;
import com.ixrazo.browsecenter.data.repository.CcReViewRepository;
import com.ixrazo.browsecenter.injection.module.CcReViewModule;
import com.ixrazo.browsecenter.injection.module.CcReViewModule_ProvideServiceFactory;
import com.ixrazo.browsecenter.presenter.CcReViewPresenter;
import com.ixrazo.browsecenter.presenter.CcReViewPresenter_Factory;
import com.ixrazo.browsecenter.presenter.CcReViewPresenter_MembersInjector;
import com.ixrazo.browsecenter.service.CcReViewService;
import com.ixrazo.browsecenter.service.impl.CcReViewServiceImpl;
import com.ixrazo.browsecenter.service.impl.CcReViewServiceImpl_Factory;
import com.ixrazo.browsecenter.service.impl.CcReViewServiceImpl_MembersInjector;
import com.ixrazo.browsecenter.ui.activity.CcReViewActivity;

import dagger.internal.Preconditions;

/**
 * Wires CcReViewActivity to a presenter whose service and repository are built anew on every
 * inject call; nothing is cached between calls.
 */
public final class DaggerCcReViewComponent implements CcReViewComponent {
  private final ActivityComponent activityComponent;

  private final CcReViewModule ccReViewModule;

  private DaggerCcReViewComponent(CcReViewModule ccReViewModuleParam,
      ActivityComponent activityComponentParam) {
    this.activityComponent = activityComponentParam;
    this.ccReViewModule = ccReViewModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private CcReViewPresenter getCcReViewPresenter() {
    return injectCcReViewPresenter(CcReViewPresenter_Factory.newInstance());
  }

  private CcReViewService getCcReViewService() {
    // The module's provideService decides which CcReViewService the presenter sees; it is handed a
    // new CcReViewServiceImpl that holds its own new CcReViewRepository.
    return CcReViewModule_ProvideServiceFactory.provideService(ccReViewModule, getCcReViewServiceImpl());
  }

  private CcReViewServiceImpl getCcReViewServiceImpl() {
    return injectCcReViewServiceImpl(CcReViewServiceImpl_Factory.newInstance());
  }

  private CcReViewPresenter injectCcReViewPresenter(CcReViewPresenter instance) {
    // lifecycleProvider() and context() are read from activityComponent on each injection; a null
    // from either throws NullPointerException before the presenter gets its service.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    CcReViewPresenter_MembersInjector.injectMService(instance, getCcReViewService());
    return instance;
  }

  private CcReViewServiceImpl injectCcReViewServiceImpl(CcReViewServiceImpl instance) {
    CcReViewServiceImpl_MembersInjector.injectRepository(instance, new CcReViewRepository());
    return instance;
  }

  private CcReViewActivity injectCcReViewActivity(CcReViewActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getCcReViewPresenter());
    return instance;
  }

  @Override
  public void inject(CcReViewActivity ccReViewActivity) {
    injectCcReViewActivity(ccReViewActivity);
  }

  public static final class Builder {
    private CcReViewModule ccReViewModule;

    private ActivityComponent activityComponent;

    private Builder() {
    }

    public Builder ccReViewModule(CcReViewModule ccReViewModule) {
      // Null is rejected here with NullPointerException rather than falling back to the default
      // module in build().
      this.ccReViewModule = Preconditions.checkNotNull(ccReViewModule);
      return this;
    }

    public Builder activityComponent(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }

    public CcReViewComponent build() {
      // The module is optional and defaults to a new CcReViewModule, but activityComponent has no
      // default.
      if (ccReViewModule == null) {
        this.ccReViewModule = new CcReViewModule();
      }
      // Throws IllegalStateException when activityComponent(...) was never called.
      Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
      return new DaggerCcReViewComponent(ccReViewModule, activityComponent);
    }
  }
}

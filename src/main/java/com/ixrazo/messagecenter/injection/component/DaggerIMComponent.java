/*
 * Provides an IMBaseFragment with an IMPersenter through Dagger's component pattern. The Builder
 * takes an optional IMModule, defaulted when absent, and a mandatory ActivityComponent. inject
 * assembles a new IMRepository inside a new IMServiceImpl and passes that through the module's
 * provideService to obtain the IMService. It then gives the service, with the lifecycle provider
 * and context from the ActivityComponent, to a new IMPersenter. Each inject call repeats this from
 * scratch, so no objects are shared between fragments.
 */
package com.ixrazo.messagecenter.injection.component;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.ixrazo.baselibrary.injection.component.ActivityComponent;
import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.baselibrary.ui.fragment.BaseMvpFragment_MembersInjector;
import com.ixrazo.messagecenter.data.repository.IMRepository;
import com.ixrazo.messagecenter.injection.module.IMModule;
import com.ixrazo.messagecenter.injection.module.IMModule_ProvideServiceFactory;
import com.ixrazo.messagecenter.presenter.IMPersenter;
import com.ixrazo.messagecenter.presenter.IMPersenter_Factory;
import com.ixrazo.messagecenter.presenter.IMPersenter_MembersInjector;
import com.ixrazo.messagecenter.service.IMService;
import com.ixrazo.messagecenter.service.impl.IMServiceImpl;
import com.ixrazo.messagecenter.service.impl.IMServiceImpl_Factory;
import com.ixrazo.messagecenter.service.impl.IMServiceImpl_MembersInjector;
import com.ixrazo.messagecenter.ui.fragment.IMBaseFragment;

import dagger.internal.Preconditions;

public final class DaggerIMComponent implements IMComponent {
  /**
   * Non-null after build; read for the lifecycle provider and context each time a presenter is
   * made.
   */
  private final ActivityComponent activityComponent;

  private final IMModule iMModule;

  private DaggerIMComponent(IMModule iMModule, ActivityComponent activityComponent) {
    this.activityComponent = activityComponent;
    this.iMModule = iMModule;
  }

  public static Builder builder() {
    return new Builder();
  }

  private IMServiceImpl getIMServiceImpl() {
    // A new implementation per call, returned with its repository already injected.
    return injectIMServiceImpl(IMServiceImpl_Factory.newInstance());
  }

  private IMService getIMService() {
    return IMModule_ProvideServiceFactory.provideService(iMModule, getIMServiceImpl());
  }

  private IMPersenter getIMPersenter() {
    return injectIMPersenter(IMPersenter_Factory.newInstance());
  }

  @CanIgnoreReturnValue
  private IMServiceImpl injectIMServiceImpl(IMServiceImpl instance) {
    // The repository is constructed directly rather than obtained from a binding, so each service
    // implementation owns its own.
    IMServiceImpl_MembersInjector.injectRepository(instance, new IMRepository());
    return instance;
  }

  @CanIgnoreReturnValue
  private IMPersenter injectIMPersenter(IMPersenter instance) {
    // A null lifecycle provider or context from the ActivityComponent fails fast with a
    // NullPointerException carrying this message.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"
    ));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"
    ));
    // Building the service here means every IMPersenter gets a separate service and repository.
    IMPersenter_MembersInjector.injectMService(instance, getIMService());
    return instance;
  }

  @CanIgnoreReturnValue
  private IMBaseFragment injectIMBaseFragment(IMBaseFragment instance) {
    // Sets the presenter field inherited from BaseMvpFragment; before inject runs, the fragment
    // has no presenter.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getIMPersenter());
    return instance;
  }

  @Override
  public void inject(IMBaseFragment fragment) {
    injectIMBaseFragment(fragment);
  }

  public static final class Builder {
    private IMModule iMModule;

    private ActivityComponent activityComponent;

    private Builder() {
    }

    public Builder iMModule(IMModule iMModule) {
      this.iMModule = Preconditions.checkNotNull(iMModule);
      return this;
    }

    public Builder activityComponent(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }

    /**
     * The module falls back to a default instance, but a missing ActivityComponent makes
     * checkBuilderRequirement throw IllegalStateException.
     */
    public IMComponent build() {
      if (iMModule == null) {
        this.iMModule = new IMModule();
      }
      Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
      return new DaggerIMComponent(iMModule, activityComponent);
    }
  }
}

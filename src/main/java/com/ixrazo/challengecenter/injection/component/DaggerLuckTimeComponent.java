/*
 * Builds LuckTimeFragment's object graph: inject() passes the fragment to injectLuckTimeFragment,
 * which sets its presenter. getLuckTimePresenter fills that presenter with the parent
 * ActivityComponent's lifecycle provider and context, and with a LuckTimeService. LuckTimeModule
 * returns that service from a new LuckTimeServiceImpl, which holds a new LuckTimeRepository. No
 * scoping or caching is done, so injecting two fragments yields two independent chains. The
 * component can only be created through Builder, which must be given an ActivityComponent and
 * falls back to a default module.
 */
package com.ixrazo.challengecenter.injection.component;

import com.ixrazo.baselibrary.injection.component.ActivityComponent;
import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.baselibrary.ui.fragment.BaseMvpFragment_MembersInjector;
import com.ixrazo.challengecenter.data.repository.LuckTimeRepository;
import com.ixrazo.challengecenter.injection.module.LuckTimeModule;
import com.ixrazo.challengecenter.injection.module.LuckTimeModule_ProvideServiceFactory;
import com.ixrazo.challengecenter.presenter.LuckTimePresenter;
import com.ixrazo.challengecenter.presenter.LuckTimePresenter_Factory;
import com.ixrazo.challengecenter.presenter.LuckTimePresenter_MembersInjector;
import com.ixrazo.challengecenter.service.LuckTimeService;
import com.ixrazo.challengecenter.service.impl.LuckTimeServiceImpl;
import com.ixrazo.challengecenter.service.impl.LuckTimeServiceImpl_Factory;
import com.ixrazo.challengecenter.service.impl.LuckTimeServiceImpl_MembersInjector;
import com.ixrazo.challengecenter.ui.fragment.LuckTimeFragment;

import dagger.internal.Preconditions;

public final class DaggerLuckTimeComponent implements LuckTimeComponent {
  /**
   * Fragment-level graph still draws on the activity-level component for lifecycle and context;
   * build() ensures this is set.
   */
  private final ActivityComponent activityComponent;

  private final LuckTimeModule luckTimeModule;

  private DaggerLuckTimeComponent(LuckTimeModule luckTimeModuleParam,
      ActivityComponent activityComponentParam) {
    this.activityComponent = activityComponentParam;
    this.luckTimeModule = luckTimeModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Constructs the presenter and injects it at once, so the fragment only ever sees a fully
   * populated presenter.
   */
  private LuckTimePresenter getLuckTimePresenter() {
    return injectLuckTimePresenter(LuckTimePresenter_Factory.newInstance());
  }

  private LuckTimeService getLuckTimeService() {
    // The module's provideService chooses the LuckTimeService passed to the presenter; it receives
    // a new impl each time, and a null return is rejected.
    return LuckTimeModule_ProvideServiceFactory.provideService(luckTimeModule, getLuckTimeServiceImpl());
  }

  private LuckTimeServiceImpl getLuckTimeServiceImpl() {
    return injectLuckTimeServiceImpl(LuckTimeServiceImpl_Factory.newInstance());
  }

  private LuckTimeFragment injectLuckTimeFragment(LuckTimeFragment instance) {
    // Only the presenter is injected into the fragment; the service and repository are reachable
    // only through it.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getLuckTimePresenter());
    return instance;
  }

  private LuckTimePresenter injectLuckTimePresenter(LuckTimePresenter instance) {
    // checkNotNull on the parent's values makes a null lifecycle provider or context fail here
    // with NullPointerException, not on first use in the presenter.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    LuckTimePresenter_MembersInjector.injectMService(instance, getLuckTimeService());
    return instance;
  }

  private LuckTimeServiceImpl injectLuckTimeServiceImpl(LuckTimeServiceImpl instance) {
    // The repository is created with new per service impl, so repositories are never shared
    // between fragments.
    LuckTimeServiceImpl_MembersInjector.injectRepository(instance, new LuckTimeRepository());
    return instance;
  }

  @Override
  public void inject(LuckTimeFragment fragment) {
    injectLuckTimeFragment(fragment);
  }

  public static final class Builder {
    private ActivityComponent activityComponent;

    private LuckTimeModule luckTimeModule;

    private Builder() {
    }

    public LuckTimeComponent build() {
      // Omitting luckTimeModule(...) is allowed; a default LuckTimeModule is created.
      if (luckTimeModule == null) {
        this.luckTimeModule = new LuckTimeModule();
      }
      // Calling build() without activityComponent(...) throws IllegalStateException, since there
      // is no default for it.
      Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
      return new DaggerLuckTimeComponent(luckTimeModule, activityComponent);
    }

    public Builder activityComponent(ActivityComponent activityComponent) {
      // A null argument fails immediately at this call instead of being caught at build().
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }

    public Builder luckTimeModule(LuckTimeModule luckTimeModule) {
      this.luckTimeModule = Preconditions.checkNotNull(luckTimeModule);
      return this;
    }
  }
}

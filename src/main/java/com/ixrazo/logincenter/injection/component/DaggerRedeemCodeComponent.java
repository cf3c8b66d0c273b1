/*
 * Fills in a RedeemCodeActivity's presenter field with a RedeemCodePresenter that is wired on the
 * spot. The presenter first gets the lifecycle provider and context that the ActivityComponent
 * exposes. It then gets a RedeemCodeService, which RedeemCodeModule's provideService produces from
 * a RedeemCodeServiceImpl holding a brand-new RedeemCodeRepository. Only the module and
 * ActivityComponent live as long as the component. Each inject call builds its own presenter,
 * service implementation and repository.
 */
package com.ixrazo.logincenter.injection.component;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.ixrazo.baselibrary.injection.component.ActivityComponent;
import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity_MembersInjector;
import com.ixrazo.logincenter.data.repository.RedeemCodeRepository;
import com.ixrazo.logincenter.injection.module.RedeemCodeModule;
import com.ixrazo.logincenter.injection.module.RedeemCodeModule_ProvideServiceFactory;
import com.ixrazo.logincenter.presenter.RedeemCodePresenter;
import com.ixrazo.logincenter.presenter.RedeemCodePresenter_Factory;
import com.ixrazo.logincenter.presenter.RedeemCodePresenter_MembersInjector;
import com.ixrazo.logincenter.service.RedeemCodeService;
import com.ixrazo.logincenter.service.impl.RedeemCodeServiceImpl;
import com.ixrazo.logincenter.service.impl.RedeemCodeServiceImpl_Factory;
import com.ixrazo.logincenter.service.impl.RedeemCodeServiceImpl_MembersInjector;
import com.ixrazo.logincenter.ui.activity.RedeemCodeActivity;

import dagger.internal.Preconditions;

public final class DaggerRedeemCodeComponent implements RedeemCodeComponent {
  /**
   * Shared by every inject call; it is read each time a presenter is built, not once at
   * construction.
   */
  private final ActivityComponent activityComponent;

  /**
   * Never null: build substitutes a new RedeemCodeModule when none was supplied.
   */
  private final RedeemCodeModule redeemCodeModule;

  private DaggerRedeemCodeComponent(RedeemCodeModule redeemCodeModuleParam,
      ActivityComponent activityComponentParam) {
    this.activityComponent = activityComponentParam;
    this.redeemCodeModule = redeemCodeModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private RedeemCodePresenter getRedeemCodePresenter() {
    // The factory yields an unfilled presenter, and the inject method below completes it before it
    // is returned.
    return injectRedeemCodePresenter(RedeemCodePresenter_Factory.newInstance());
  }

  private RedeemCodeService getRedeemCodeService() {
    // The module receives the implementation and chooses the service object; the presenter holds
    // that result, not necessarily the implementation itself.
    return RedeemCodeModule_ProvideServiceFactory.provideService(redeemCodeModule, getRedeemCodeServiceImpl());
  }

  private RedeemCodeServiceImpl getRedeemCodeServiceImpl() {
    return injectRedeemCodeServiceImpl(RedeemCodeServiceImpl_Factory.newInstance());
  }

  @CanIgnoreReturnValue
  private RedeemCodeActivity injectRedeemCodeActivity(RedeemCodeActivity instance) {
    // Only the presenter is set on the activity; the service and repository are reachable only
    // through that presenter.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getRedeemCodePresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private RedeemCodePresenter injectRedeemCodePresenter(RedeemCodePresenter instance) {
    // The lifecycle provider and context are checked first, so a null from the ActivityComponent
    // throws a NullPointerException before any service or repository is made.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    RedeemCodePresenter_MembersInjector.injectMService(instance, getRedeemCodeService());
    return instance;
  }

  @CanIgnoreReturnValue
  private RedeemCodeServiceImpl injectRedeemCodeServiceImpl(
      RedeemCodeServiceImpl instance) {
    // A new repository per implementation; nothing here reuses one across injections.
    RedeemCodeServiceImpl_MembersInjector.injectRepository(instance, new RedeemCodeRepository());
    return instance;
  }

  @Override
  public void inject(RedeemCodeActivity activity) {
    injectRedeemCodeActivity(activity);
  }

  public static final class Builder {
    private RedeemCodeModule redeemCodeModule;

    private ActivityComponent activityComponent;

    private Builder() {
    }

    public Builder redeemCodeModule(RedeemCodeModule redeemCodeModule) {
      // Rejects null immediately with a NullPointerException instead of deferring to the default
      // in build.
      this.redeemCodeModule = Preconditions.checkNotNull(redeemCodeModule);
      return this;
    }

    public Builder activityComponent(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }

    public RedeemCodeComponent build() {
      // An omitted module is replaced by a default instance, so calling redeemCodeModule is
      // optional.
      if (redeemCodeModule == null) {
        this.redeemCodeModule = new RedeemCodeModule();
      }
      // The ActivityComponent is mandatory; if it was never set, this throws an
      // IllegalStateException and no component is created.
      Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
      return new DaggerRedeemCodeComponent(redeemCodeModule, activityComponent);
    }
  }
}

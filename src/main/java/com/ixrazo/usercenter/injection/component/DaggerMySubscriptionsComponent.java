/*
 * Fills the presenter of a MySubscriptionsActivity by building a new chain on each inject call.
 * The chain is a presenter, then a MySubscriptionsService obtained from the module's
 * provideService, then a service implementation holding a fresh MySubscriptionsRepository.
 * Lifecycle provider and context come from the ActivityComponent given to the Builder, which must
 * be set before build; the module may be left out. No object is cached between calls.
 */
package com.ixrazo.usercenter.injection.component;

import com.ixrazo.baselibrary.injection.component.ActivityComponent;
import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity_MembersInjector;
import com.ixrazo.usercenter.data.repository.MySubscriptionsRepository;
import com.ixrazo.usercenter.injection.module.MySubscriptionsModule;
import com.ixrazo.usercenter.injection.module.MySubscriptionsModule_ProvideServiceFactory;
import com.ixrazo.usercenter.presenter.MySubscriptionsPresenter;
import com.ixrazo.usercenter.presenter.MySubscriptionsPresenter_Factory;
import com.ixrazo.usercenter.presenter.MySubscriptionsPresenter_MembersInjector;
import com.ixrazo.usercenter.service.MySubscriptionsService;
import com.ixrazo.usercenter.service.impl.MySubscriptionsServiceImpl;
import com.ixrazo.usercenter.service.impl.MySubscriptionsServiceImpl_Factory;
import com.ixrazo.usercenter.service.impl.MySubscriptionsServiceImpl_MembersInjector;
import com.ixrazo.usercenter.ui.activity.MySubscriptionsActivity;

import dagger.internal.Preconditions;

public final class DaggerMySubscriptionsComponent implements MySubscriptionsComponent {
  /**
   * Asked for lifecycleProvider and context at each presenter injection, not once at build time.
   */
  private final ActivityComponent activityComponent;

  private final MySubscriptionsModule mySubscriptionsModule;

  private MySubscriptionsServiceImpl getMySubscriptionsServiceImpl() {
    return injectMySubscriptionsServiceImpl(MySubscriptionsServiceImpl_Factory.newInstance());
  }

  /**
   * The module gets the fully injected implementation and chooses what is exposed as
   * MySubscriptionsService; a new implementation is made on every call.
   */
  private MySubscriptionsService getMySubscriptionsService() {
    return MySubscriptionsModule_ProvideServiceFactory.provideService(mySubscriptionsModule, getMySubscriptionsServiceImpl());
  }

  private MySubscriptionsPresenter getMySubscriptionsPresenter() {
    return injectMySubscriptionsPresenter(MySubscriptionsPresenter_Factory.newInstance());
  }

  private MySubscriptionsActivity injectMySubscriptionsActivity(MySubscriptionsActivity instance) {
    // The presenter set here is new each time, so calling inject twice on one activity replaces
    // the first presenter with an unrelated second chain.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getMySubscriptionsPresenter());
    return instance;
  }

  private MySubscriptionsPresenter injectMySubscriptionsPresenter(MySubscriptionsPresenter instance) {
    // If activityComponent returns null here or for context, checkNotNull throws
    // NullPointerException with this message. No service or repository is created in that case,
    // because the service is injected after both checks.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    MySubscriptionsPresenter_MembersInjector.injectMService(instance, getMySubscriptionsService());
    return instance;
  }

  private MySubscriptionsServiceImpl injectMySubscriptionsServiceImpl(MySubscriptionsServiceImpl instance) {
    // Every implementation gets its own repository; none is shared between injections.
    MySubscriptionsServiceImpl_MembersInjector.injectRepository(instance, new MySubscriptionsRepository());
    return instance;
  }

  @Override
  public void inject(MySubscriptionsActivity mySubscriptionsActivity) {
    injectMySubscriptionsActivity(mySubscriptionsActivity);
  }

  private DaggerMySubscriptionsComponent(MySubscriptionsModule mySubscriptionsModuleParam, ActivityComponent activityComponentParam) {
    this.activityComponent = activityComponentParam;
    this.mySubscriptionsModule = mySubscriptionsModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ActivityComponent activityComponent;

    private MySubscriptionsModule mySubscriptionsModule;

    public Builder activityComponent(ActivityComponent activityComponent) {
      // Null is rejected here with NullPointerException instead of failing later in build.
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }

    public Builder mySubscriptionsModule(MySubscriptionsModule mySubscriptionsModule) {
      this.mySubscriptionsModule = Preconditions.checkNotNull(mySubscriptionsModule);
      return this;
    }

    /**
     * A missing module is replaced by a default instance, but a missing activityComponent makes
     * checkBuilderRequirement throw IllegalStateException.
     */
    public MySubscriptionsComponent build() {
      if(mySubscriptionsModule == null) {
        this.mySubscriptionsModule = new MySubscriptionsModule();
      }
      Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
      return new DaggerMySubscriptionsComponent(mySubscriptionsModule, activityComponent);
    }

    private Builder() {
    }
  }
}

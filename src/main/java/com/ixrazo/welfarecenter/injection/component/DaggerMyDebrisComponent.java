/*
 * Wires a MyDebrisFragment: inject sets the fragment's presenter through the base MVP fragment
 * injector, building the presenter, service, service implementation and repository on demand. Even
 * though the target is a fragment, the presenter's lifecycle provider and context still come from
 * the required ActivityComponent. The builder defaults the MyDebrisModule when none is given.
 * Nothing is cached, so every inject call produces a separate presenter chain.
 */
package com.ixrazo.welfarecenter.injection.component;

import com.ixrazo.baselibrary.injection.component.ActivityComponent;
import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.baselibrary.ui.fragment.BaseMvpFragment_MembersInjector;
import com.ixrazo.welfarecenter.data.repository.MyDebrisRepository;
import com.ixrazo.welfarecenter.injection.module.MyDebrisModule;
import com.ixrazo.welfarecenter.injection.module.MyDebrisModule_ProvideServiceFactory;
import com.ixrazo.welfarecenter.presenter.MyDebrisPresenter;
import com.ixrazo.welfarecenter.presenter.MyDebrisPresenter_Factory;
import com.ixrazo.welfarecenter.presenter.MyDebrisPresenter_MembersInjector;
import com.ixrazo.welfarecenter.service.MyDebrisService;
import com.ixrazo.welfarecenter.service.impl.MyDebrisServiceImpl;
import com.ixrazo.welfarecenter.service.impl.MyDebrisServiceImpl_Factory;
import com.ixrazo.welfarecenter.service.impl.MyDebrisServiceImpl_MembersInjector;
import com.ixrazo.welfarecenter.ui.fragment.MyDebrisFragment;

import dagger.internal.Preconditions;

public final class DaggerMyDebrisComponent implements MyDebrisComponent {
  /**
   * The module that converts the service implementation into the MyDebrisService given to the
   * presenter.
   */
  private final MyDebrisModule myDebrisModule;

  /**
   * Supplies the lifecycle provider and context for each presenter, including those built for
   * fragments.
   */
  private final ActivityComponent activityComponent;

  private DaggerMyDebrisComponent(
      MyDebrisModule myDebrisModuleParam, ActivityComponent activityComponentParam) {
    this.activityComponent = activityComponentParam;
    this.myDebrisModule = myDebrisModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private MyDebrisPresenter getMyDebrisPresenter() {
    // The presenter starts empty from newInstance and is filled by injectMyDebrisPresenter before
    // it is returned.
    return injectMyDebrisPresenter(MyDebrisPresenter_Factory.newInstance());
  }

  @SuppressWarnings("unchecked")
  private MyDebrisService getMyDebrisService() {
    // A newly injected MyDebrisServiceImpl is built on each call and handed to the module, which
    // returns the service object.
    return MyDebrisModule_ProvideServiceFactory.provideService(
        myDebrisModule, getMyDebrisServiceImpl());
  }

  @SuppressWarnings("unchecked")
  private MyDebrisServiceImpl getMyDebrisServiceImpl() {
    return injectMyDebrisServiceImpl(MyDebrisServiceImpl_Factory.newInstance());
  }

  @SuppressWarnings("unchecked")
  private MyDebrisFragment injectMyDebrisFragment(MyDebrisFragment instance) {
    // Uses the fragment-side presenter setter, and the presenter is new for each fragment
    // injected.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getMyDebrisPresenter());
    return instance;
  }

  @SuppressWarnings("unchecked")
  private MyDebrisPresenter injectMyDebrisPresenter(MyDebrisPresenter instance) {
    // Lifecycle provider and context are taken from the ActivityComponent; a null from either
    // throws with this message instead of being stored.
    BasePresenter_MembersInjector.injectLifecycleProvider(
        instance,
        Preconditions.checkNotNull(
            activityComponent.lifecycleProvider(),
            "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(
        instance,
        Preconditions.checkNotNull(
            activityComponent.context(),
            "Cannot return null from a non-@Nullable component method"));
    // The service field is filled after the base fields, with a service built only for this
    // presenter.
    MyDebrisPresenter_MembersInjector.injectMService(instance, getMyDebrisService());
    return instance;
  }

  @SuppressWarnings("unchecked")
  private MyDebrisServiceImpl injectMyDebrisServiceImpl(MyDebrisServiceImpl instance) {
    // Each service implementation receives its own repository, built directly with the no-argument
    // constructor.
    MyDebrisServiceImpl_MembersInjector.injectRepository(instance, new MyDebrisRepository());
    return instance;
  }

  @Override
  public void inject(MyDebrisFragment fragment) {
    injectMyDebrisFragment(fragment);
  }

  public static final class Builder {
    private MyDebrisModule myDebrisModule;

    private ActivityComponent activityComponent;

    private Builder() {
    }

    public Builder myDebrisModule(MyDebrisModule myDebrisModule) {
      this.myDebrisModule = Preconditions.checkNotNull(myDebrisModule);
      return this;
    }

    public Builder activityComponent(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }

    /**
     * A missing module is replaced by a default, but an unset activityComponent makes build fail;
     * the setters already reject null.
     */
    public MyDebrisComponent build() {
      if (myDebrisModule == null) {
        this.myDebrisModule = new MyDebrisModule();
      }
      Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
      return new DaggerMyDebrisComponent(myDebrisModule, activityComponent);
    }
  }
}

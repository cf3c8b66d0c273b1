/*
 * Uses Dagger to fit a MyUploadActivity with a new MyUpLoadPresenter. The presenter's lifecycle
 * provider and context come from the parent ActivityComponent. Its service comes from
 * MyUpLoadModule, which wraps a new MyUpLoadServiceImpl backed by a new MyUpLoadRepository.
 * Nothing is cached between calls, so each inject builds the whole chain again. The Builder must
 * be given an ActivityComponent before build, while the module is optional.
 */
package com.ixrazo.browsecenter.injection.component;

import com.ixrazo.baselibrary.injection.component.ActivityComponent;
import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity_MembersInjector;
import com.ixrazo.browsecenter.data.repository.MyUpLoadRepository;
import com.ixrazo.browsecenter.injection.module.MyUpLoadModule;
import com.ixrazo.browsecenter.injection.module.MyUpLoadModule_ProvideServiceFactory;
import com.ixrazo.browsecenter.presenter.MyUpLoadPresenter;
import com.ixrazo.browsecenter.presenter.MyUpLoadPresenter_Factory;
import com.ixrazo.browsecenter.presenter.MyUpLoadPresenter_MembersInjector;
import com.ixrazo.browsecenter.service.MyUpLoadService;
import com.ixrazo.browsecenter.service.impl.MyUpLoadServiceImpl;
import com.ixrazo.browsecenter.service.impl.MyUpLoadServiceImpl_Factory;
import com.ixrazo.browsecenter.service.impl.MyUpLoadServiceImpl_MembersInjector;
import com.ixrazo.browsecenter.ui.activity.MyUploadActivity;

import dagger.internal.Preconditions;

public final class DaggerMyUpLoadComponent implements MyUpLoadComponent {
  /**
   * Parent component that supplies the lifecycle provider and context; it is asked for them again
   * on every injection rather than once at construction.
   */
  private final ActivityComponent activityComponent;

  private final MyUpLoadModule myUpLoadModule;

  private DaggerMyUpLoadComponent(MyUpLoadModule myUpLoadModuleParam,
      ActivityComponent activityComponentParam) {
    this.activityComponent = activityComponentParam;
    this.myUpLoadModule = myUpLoadModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private MyUpLoadPresenter getMyUpLoadPresenter() {
    return injectMyUpLoadPresenter(MyUpLoadPresenter_Factory.newInstance());
  }

  /**
   * Passes a newly built impl to the module's provideService, so the presenter holds whatever that
   * module method returns for this impl.
   */
  private MyUpLoadService getMyUpLoadService() {
    return MyUpLoadModule_ProvideServiceFactory.provideService(myUpLoadModule, getMyUpLoadServiceImpl());
  }

  private MyUpLoadServiceImpl getMyUpLoadServiceImpl() {
    return injectMyUpLoadServiceImpl(MyUpLoadServiceImpl_Factory.newInstance());
  }

  private MyUpLoadPresenter injectMyUpLoadPresenter(MyUpLoadPresenter instance) {
    // If the parent returns a null lifecycle provider or context, this throws a
    // NullPointerException with this message before the service chain is built.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    MyUpLoadPresenter_MembersInjector.injectMService(instance, getMyUpLoadService());
    return instance;
  }

  private MyUpLoadServiceImpl injectMyUpLoadServiceImpl(MyUpLoadServiceImpl instance) {
    // Each impl gets its own repository, so no two presenters built by this component share one.
    MyUpLoadServiceImpl_MembersInjector.injectRepository(instance, new MyUpLoadRepository());
    return instance;
  }

  private MyUploadActivity injectMyUploadActivity(MyUploadActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getMyUpLoadPresenter());
    return instance;
  }

  @Override
  public void inject(MyUploadActivity myUploadActivity) {
    injectMyUploadActivity(myUploadActivity);
  }

  public static final class Builder {
    private MyUpLoadModule myUpLoadModule;

    private ActivityComponent activityComponent;

    private Builder() {
    }

    public Builder myUpLoadModule(MyUpLoadModule myUpLoadModule) {
      this.myUpLoadModule = Preconditions.checkNotNull(myUpLoadModule);
      return this;
    }

    public Builder activityComponent(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }

    public MyUpLoadComponent build() {
      // With no module set, build falls back to a default-constructed one, so callers only have to
      // supply the parent component.
      if (myUpLoadModule == null) {
        this.myUpLoadModule = new MyUpLoadModule();
      }
      // Throws IllegalStateException if activityComponent was never called; a null argument has
      // already been refused by the setter.
      Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
      return new DaggerMyUpLoadComponent(myUpLoadModule, activityComponent);
    }
  }
}

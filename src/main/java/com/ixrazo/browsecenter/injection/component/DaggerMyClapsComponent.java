package com.ixrazo.browsecenter.injection.component;

import com.ixrazo.baselibrary.injection.component.ActivityComponent;
import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity_MembersInjector;
import com.ixrazo.browsecenter.data.repository.MyClapsRepository;
import com.ixrazo.browsecenter.injection.module.MyClapsModule;
import com.ixrazo.browsecenter.injection.module.MyClapsModule_ProvideServiceFactory;
import com.ixrazo.browsecenter.presenter.MyClapsPresenter;
import com.ixrazo.browsecenter.presenter.MyClapsPresenter_Factory;
import com.ixrazo.browsecenter.presenter.MyClapsPresenter_MembersInjector;
import com.ixrazo.browsecenter.service.MyClapsService;
import com.ixrazo.browsecenter.service.impl.MyClapsServiceImpl;
import com.ixrazo.browsecenter.service.impl.MyClapsServiceImpl_Factory;
import com.ixrazo.browsecenter.service.impl.MyClapsServiceImpl_MembersInjector;
import com.ixrazo.browsecenter.ui.activity.MyClapsActivity;

import dagger.internal.Preconditions;

public final class DaggerMyClapsComponent implements MyClapsComponent {
  private final ActivityComponent activityComponent;

  private final MyClapsModule myClapsModule;

  private DaggerMyClapsComponent(MyClapsModule myClapsModuleParam,
      ActivityComponent activityComponentParam) {
    this.activityComponent = activityComponentParam;
    this.myClapsModule = myClapsModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(MyClapsActivity myClapsActivity) {
    injectMyClapsActivity(myClapsActivity);
  }
  private MyClapsService getMyClapsService() {
    return MyClapsModule_ProvideServiceFactory.provideService(myClapsModule, getMyClapsServiceImpl());
  }

  private MyClapsPresenter getMyClapsPresenter() {
    return injectMyClapsPresenter(MyClapsPresenter_Factory.newInstance());
  }

  private MyClapsServiceImpl getMyClapsServiceImpl() {
    return injectMyClapsServiceImpl(MyClapsServiceImpl_Factory.newInstance());
  }
  private MyClapsActivity injectMyClapsActivity(
      MyClapsActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getMyClapsPresenter());
    return instance;
  }

  private MyClapsServiceImpl injectMyClapsServiceImpl(
      MyClapsServiceImpl instance) {
    MyClapsServiceImpl_MembersInjector.injectRepository(instance, new MyClapsRepository());
    return instance;
  }

  private MyClapsPresenter injectMyClapsPresenter(
      MyClapsPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    MyClapsPresenter_MembersInjector.injectMService(instance, getMyClapsService());
    return instance;
  }

  public static final class Builder {
    private MyClapsModule myClapsModule;

    private ActivityComponent activityComponent;

    private Builder() {
    }
    public Builder myClapsModule(MyClapsModule myClapsModule) {
      this.myClapsModule = Preconditions.checkNotNull(myClapsModule);
      return this;
    }

    public Builder activityComponent(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }
    public MyClapsComponent build() {
      if (myClapsModule == null) {
        this.myClapsModule = new MyClapsModule();
      }
      Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
      return new DaggerMyClapsComponent(myClapsModule, activityComponent);
    }
  }
}

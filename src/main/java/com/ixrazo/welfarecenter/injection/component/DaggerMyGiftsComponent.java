package com.ixrazo.welfarecenter.injection.component;

import com.ixrazo.baselibrary.injection.component.ActivityComponent;
import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.baselibrary.ui.fragment.BaseMvpFragment_MembersInjector;
import com.ixrazo.welfarecenter.data.repository.MyGiftsRepository;
import com.ixrazo.welfarecenter.injection.module.MyGiftsModule;
import com.ixrazo.welfarecenter.injection.module.MyGiftsModule_ProvideServiceFactory;
import com.ixrazo.welfarecenter.presenter.MyGiftsPresenter;
import com.ixrazo.welfarecenter.presenter.MyGiftsPresenter_Factory;
import com.ixrazo.welfarecenter.presenter.MyGiftsPresenter_MembersInjector;
import com.ixrazo.welfarecenter.service.impl.MyGiftsServiceImpl;
import com.ixrazo.welfarecenter.service.impl.MyGiftsServiceImpl_Factory;
import com.ixrazo.welfarecenter.service.impl.MyGiftsServiceImpl_MembersInjector;
import com.ixrazo.welfarecenter.ui.fragment.MyGiftsFragment;

import dagger.internal.Preconditions;

/**
 * The graph of MyGiftsFragment in the form Dagger gives the checked-in components: each inject builds
 * a new presenter, service and repository.
 */
public final class DaggerMyGiftsComponent implements MyGiftsComponent {
  private final ActivityComponent activityComponent;

  private final MyGiftsModule myGiftsModule;

  private DaggerMyGiftsComponent(MyGiftsModule myGiftsModuleParam,
      ActivityComponent activityComponentParam) {
    this.activityComponent = activityComponentParam;
    this.myGiftsModule = myGiftsModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private MyGiftsPresenter getMyGiftsPresenter() {
    MyGiftsPresenter instance = MyGiftsPresenter_Factory.newInstance();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    MyGiftsServiceImpl service = MyGiftsServiceImpl_Factory.newInstance();
    MyGiftsServiceImpl_MembersInjector.injectRepository(service, new MyGiftsRepository());
    MyGiftsPresenter_MembersInjector.injectMService(instance, MyGiftsModule_ProvideServiceFactory.provideService(myGiftsModule, service));
    return instance;
  }

  @Override
  public void inject(MyGiftsFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getMyGiftsPresenter());
  }

  public static final class Builder {
    private ActivityComponent activityComponent;

    private MyGiftsModule myGiftsModule;

    private Builder() {
    }

    public Builder activityComponent(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }

    public Builder myGiftsModule(MyGiftsModule myGiftsModule) {
      this.myGiftsModule = Preconditions.checkNotNull(myGiftsModule);
      return this;
    }

    public MyGiftsComponent build() {
      if (myGiftsModule == null) {
        this.myGiftsModule = new MyGiftsModule();
      }
      Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
      return new DaggerMyGiftsComponent(myGiftsModule, activityComponent);
    }
  }
}

/*
 * Wires MyFavoriteActivity. inject builds a presenter, gives it the lifecycle provider and context
 * from the parent ActivityComponent along with a MyFavoriteService, and stores it as the
 * activity's presenter. The service comes from MyFavoriteModule.provideService applied to a
 * MyFavoriteServiceImpl that has been handed a new MyFavoriteRepository. Nothing is cached, so
 * every inject call creates a new presenter, service implementation and repository. The Builder
 * requires an ActivityComponent and supplies a default MyFavoriteModule when none is set.
 */
package com.ixrazo.usercenter.injection.component;

import com.ixrazo.baselibrary.injection.component.ActivityComponent;
import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity_MembersInjector;
import com.ixrazo.usercenter.data.repository.MyFavoriteRepository;
import com.ixrazo.usercenter.injection.module.MyFavoriteModule;
import com.ixrazo.usercenter.injection.module.MyFavoriteModule_ProvideServiceFactory;
import com.ixrazo.usercenter.presenter.MyFavoritePresenter;
import com.ixrazo.usercenter.presenter.MyFavoritePresenter_Factory;
import com.ixrazo.usercenter.presenter.MyFavoritePresenter_MembersInjector;
import com.ixrazo.usercenter.service.MyFavoriteService;
import com.ixrazo.usercenter.service.impl.MyFavoriteServiceImpl;
import com.ixrazo.usercenter.service.impl.MyFavoriteServiceImpl_Factory;
import com.ixrazo.usercenter.service.impl.MyFavoriteServiceImpl_MembersInjector;
import com.ixrazo.usercenter.ui.activity.MyFavoriteActivity;

import dagger.internal.Preconditions;

public final class DaggerMyFavoriteComponent implements MyFavoriteComponent {
    private final MyFavoriteModule myFavoriteModule;

    private final ActivityComponent activityComponent;

    /**
     * The constructor only stores the two collaborators. Presenters, services and repositories are
     * created later, each time inject runs.
     */
    private DaggerMyFavoriteComponent(MyFavoriteModule myFavoriteModuleParam,
        ActivityComponent activityComponentParam) {
        this.activityComponent = activityComponentParam;
        this.myFavoriteModule = myFavoriteModuleParam;

    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(MyFavoriteActivity myFavoriteActivity) {
        injectMyFavoriteActivity(myFavoriteActivity);
    }

    /**
     * Calls the static provideService so that a null from the module method fails with a
     * NullPointerException instead of reaching the presenter.
     */
    private MyFavoriteService getMyFavoriteService() {
        return MyFavoriteModule_ProvideServiceFactory.provideService(myFavoriteModule, getMyFavoriteServiceImpl());
    }

    private MyFavoriteServiceImpl getMyFavoriteServiceImpl() {
        return injectMyFavoriteServiceImpl(MyFavoriteServiceImpl_Factory.newInstance());
    }

    private MyFavoritePresenter getMyFavoritePresenter() {
        return injectMyFavoritePresenter(MyFavoritePresenter_Factory.newInstance());
    }

    private MyFavoriteServiceImpl injectMyFavoriteServiceImpl(MyFavoriteServiceImpl instance) {
        // The repository is constructed directly, giving one new repository per service
        // implementation.
        MyFavoriteServiceImpl_MembersInjector.injectRepository(instance, new MyFavoriteRepository());
        return instance;
    }

    private MyFavoriteActivity injectMyFavoriteActivity(MyFavoriteActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, getMyFavoritePresenter());
        return instance;
    }

    private MyFavoritePresenter injectMyFavoritePresenter(MyFavoritePresenter instance) {
        // The base fields are set before the service. A null lifecycle provider or context from
        // the parent component throws before any service or repository is built.
        BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(
            activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
        BasePresenter_MembersInjector.injectContext(instance,
            Preconditions.checkNotNull(activityComponent.context(),
                "Cannot return null from a non-@Nullable component method"));
        MyFavoritePresenter_MembersInjector.injectMService(instance, getMyFavoriteService());
        return instance;
    }

    public static final class Builder {
        private MyFavoriteModule myFavoriteModule;

        private ActivityComponent activityComponent;

        private Builder() {
        }

        /**
         * For example, builder().activityComponent(c).build() receives a new MyFavoriteModule,
         * while builder().build() with no activityComponent call throws from
         * checkBuilderRequirement.
         */
        public MyFavoriteComponent build() {
            if (myFavoriteModule == null) {
                this.myFavoriteModule = new MyFavoriteModule();
            }
            Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
            return new DaggerMyFavoriteComponent(myFavoriteModule, activityComponent);
        }

        /**
         * A null argument throws here at once rather than at build(), so the default module is
         * used only when this setter is never called.
         */
        public Builder myFavoriteModule(MyFavoriteModule myFavoriteModule) {
            this.myFavoriteModule = Preconditions.checkNotNull(myFavoriteModule);
            return this;
        }

        public Builder activityComponent(ActivityComponent activityComponent) {
            this.activityComponent = Preconditions.checkNotNull(activityComponent);
            return this;
        }
    }
}

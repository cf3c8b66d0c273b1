/*
 * Wires UserInfoFragment. inject creates a UserInfoPresenter, fills it with the lifecycle provider
 * and context from the parent ActivityComponent and a UserInfoService, then stores it as the
 * fragment's presenter through the base fragment injector. The service results from
 * UserInfoModule.provideService applied to a UserInfoServiceImpl given a new UserInfoRepository.
 * Nothing is reused across calls, so each inject creates a new presenter, service and repository.
 * The Builder demands an ActivityComponent and defaults UserInfoModule when it is unset.
 */
package com.ixrazo.usercenter.injection.component;

import com.ixrazo.baselibrary.injection.component.ActivityComponent;
import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.baselibrary.ui.fragment.BaseMvpFragment_MembersInjector;
import com.ixrazo.usercenter.data.repository.UserInfoRepository;
import com.ixrazo.usercenter.injection.module.UserInfoModule;
import com.ixrazo.usercenter.injection.module.UserInfoModule_ProvideServiceFactory;
import com.ixrazo.usercenter.presenter.UserInfoPresenter;
import com.ixrazo.usercenter.presenter.UserInfoPresenter_Factory;
import com.ixrazo.usercenter.presenter.UserInfoPresenter_MembersInjector;
import com.ixrazo.usercenter.service.UserInfoService;
import com.ixrazo.usercenter.service.impl.UserInfoServiceImpl;
import com.ixrazo.usercenter.service.impl.UserInfoServiceImpl_Factory;
import com.ixrazo.usercenter.service.impl.UserInfoServiceImpl_MembersInjector;
import com.ixrazo.usercenter.ui.fragment.UserInfoFragment;

import dagger.internal.Preconditions;

public final class DaggerUserInfoComponent implements UserInfoComponent {
    private final UserInfoModule userInfoModule;

    private final ActivityComponent activityComponent;

    /**
     * Only the module and parent component are stored. All injected objects are made on each
     * inject call.
     */
    private DaggerUserInfoComponent(UserInfoModule userInfoModuleParam,
        ActivityComponent activityComponentParam) {
        this.activityComponent = activityComponentParam;
        this.userInfoModule = userInfoModuleParam;

    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(UserInfoFragment userInfoFragment) {
        injectUserInfoFragment(userInfoFragment);
    }

    /**
     * The static provideService turns a null from the module method into a NullPointerException
     * instead of passing it to the presenter.
     */
    private UserInfoService getUserInfoService() {
        return UserInfoModule_ProvideServiceFactory.provideService(userInfoModule, getUserInfoServiceImpl());
    }

    private UserInfoServiceImpl getUserInfoServiceImpl() {
        return injectUserInfoServiceImpl(UserInfoServiceImpl_Factory.newInstance());
    }

    private UserInfoPresenter getUserInfoPresenter() {
        return injectUserInfoPresenter(UserInfoPresenter_Factory.newInstance());
    }

    /**
     * A new repository is created for each service implementation, directly through its
     * constructor.
     */
    private UserInfoServiceImpl injectUserInfoServiceImpl(UserInfoServiceImpl instance) {
        UserInfoServiceImpl_MembersInjector.injectRepository(instance, new UserInfoRepository());
        return instance;
    }

    /**
     * The fragment goes through BaseMvpFragment_MembersInjector, not the activity injector, but
     * its presenter still draws its context from the ActivityComponent.
     */
    private UserInfoFragment injectUserInfoFragment(UserInfoFragment instance) {
        BaseMvpFragment_MembersInjector.injectMPresenter(instance, getUserInfoPresenter());
        return instance;
    }

    /**
     * The base fields are set before the service. A null lifecycle provider or context from the
     * parent component throws first, so no service or repository is built in that case.
     */
    private UserInfoPresenter injectUserInfoPresenter(UserInfoPresenter instance) {
        BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(
            activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
        BasePresenter_MembersInjector.injectContext(instance,
            Preconditions.checkNotNull(activityComponent.context(),
                "Cannot return null from a non-@Nullable component method"));
        UserInfoPresenter_MembersInjector.injectMService(instance, getUserInfoService());
        return instance;
    }

    public static final class Builder {
        private UserInfoModule userInfoModule;

        private ActivityComponent activityComponent;

        private Builder() {
        }

        /**
         * For example, builder().activityComponent(c).build() gets a new UserInfoModule, and
         * builder().build() alone throws from checkBuilderRequirement.
         */
        public UserInfoComponent build() {
            if (userInfoModule == null) {
                this.userInfoModule = new UserInfoModule();
            }
            Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
            return new DaggerUserInfoComponent(userInfoModule, activityComponent);
        }

        /**
         * Rejects null immediately, so the default in build() is used only when this setter is
         * never called.
         */
        public Builder userInfoModule(UserInfoModule userInfoModule) {
            this.userInfoModule = Preconditions.checkNotNull(userInfoModule);
            return this;
        }

        public Builder activityComponent(ActivityComponent activityComponent) {
            this.activityComponent = Preconditions.checkNotNull(activityComponent);
            return this;
        }
    }
}

/*
 * Wires PersonalCenterActivity. inject creates a PersonalCenterPresenter, fills it with the
 * lifecycle provider and context taken from the parent ActivityComponent and a
 * PersonalCenterService, then sets it as the activity's presenter. The service is produced by
 * PersonalCenterModule.provideService from a PersonalCenterServiceImpl that holds a new
 * PersonalCenterRepository. No instance is kept between calls, so each inject builds the whole
 * chain again. The Builder must receive an ActivityComponent and creates a default
 * PersonalCenterModule if none is given.
 */
package com.ixrazo.usercenter.injection.component;

import com.ixrazo.baselibrary.injection.component.ActivityComponent;
import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity_MembersInjector;
import com.ixrazo.usercenter.data.repository.PersonalCenterRepository;
import com.ixrazo.usercenter.injection.module.PersonalCenterModule;
import com.ixrazo.usercenter.injection.module.PersonalCenterModule_ProvideServiceFactory;
import com.ixrazo.usercenter.presenter.PersonalCenterPresenter;
import com.ixrazo.usercenter.presenter.PersonalCenterPresenter_Factory;
import com.ixrazo.usercenter.presenter.PersonalCenterPresenter_MembersInjector;
import com.ixrazo.usercenter.service.PersonalCenterService;
import com.ixrazo.usercenter.service.impl.PersonalCenterServiceImpl;
import com.ixrazo.usercenter.service.impl.PersonalCenterServiceImpl_Factory;
import com.ixrazo.usercenter.service.impl.PersonalCenterServiceImpl_MembersInjector;
import com.ixrazo.usercenter.ui.activity.PersonalCenterActivity;

import dagger.internal.Preconditions;

public final class DaggerPersonalCenterComponent implements PersonalCenterComponent {
    private final PersonalCenterModule personalCenterModule;

    private final ActivityComponent activityComponent;

    /**
     * Only stores the module and parent component. Every other object is built on demand when
     * inject is called.
     */
    private DaggerPersonalCenterComponent(PersonalCenterModule personalCenterModuleParam,
        ActivityComponent activityComponentParam) {
        this.activityComponent = activityComponentParam;
        this.personalCenterModule = personalCenterModuleParam;

    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(PersonalCenterActivity personalCenterActivity) {
        injectPersonalCenterActivity(personalCenterActivity);
    }

    /**
     * Routing through the static provideService means a null returned by the module method throws
     * a NullPointerException with a message instead of being injected.
     */
    private PersonalCenterService getPersonalCenterService() {
        return PersonalCenterModule_ProvideServiceFactory.provideService(personalCenterModule,
            getPersonalCenterServiceImpl());
    }

    private PersonalCenterServiceImpl getPersonalCenterServiceImpl() {
        return injectPersonalCenterServiceImpl(PersonalCenterServiceImpl_Factory.newInstance());
    }

    private PersonalCenterPresenter getPersonalCenterPresenter() {
        return injectPersonalCenterPresenter(PersonalCenterPresenter_Factory.newInstance());
    }

    /**
     * Each service implementation receives its own new repository, built directly with its
     * constructor.
     */
    private PersonalCenterServiceImpl injectPersonalCenterServiceImpl(PersonalCenterServiceImpl instance) {
        PersonalCenterServiceImpl_MembersInjector.injectRepository(instance, new PersonalCenterRepository());
        return instance;
    }

    /**
     * The presenter is complete, with every field set, before it is handed to the activity.
     */
    private PersonalCenterActivity injectPersonalCenterActivity(PersonalCenterActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, getPersonalCenterPresenter());
        return instance;
    }

    /**
     * The base fields come first, then the service. If the parent component returns null for the
     * lifecycle provider or context, checkNotNull throws before the service chain is created.
     */
    private PersonalCenterPresenter injectPersonalCenterPresenter(PersonalCenterPresenter instance) {
        BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(
            activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
        BasePresenter_MembersInjector.injectContext(instance,
            Preconditions.checkNotNull(activityComponent.context(),
                "Cannot return null from a non-@Nullable component method"));
        PersonalCenterPresenter_MembersInjector.injectMService(instance, getPersonalCenterService());
        return instance;
    }

    public static final class Builder {
        private PersonalCenterModule personalCenterModule;

        private ActivityComponent activityComponent;

        private Builder() {
        }

        /**
         * For example, builder().activityComponent(c).build() yields a component with a new
         * PersonalCenterModule. Omitting activityComponent makes checkBuilderRequirement throw,
         * and a module set earlier is kept as given.
         */
        public PersonalCenterComponent build() {
            if (personalCenterModule == null) {
                this.personalCenterModule = new PersonalCenterModule();
            }
            Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
            return new DaggerPersonalCenterComponent(personalCenterModule, activityComponent);
        }

        /**
         * A null module throws right away, so the default in build() applies only when this setter
         * was never called.
         */
        public Builder personalCenterModule(PersonalCenterModule personalCenterModule) {
            this.personalCenterModule = Preconditions.checkNotNull(personalCenterModule);
            return this;
        }

        public Builder activityComponent(ActivityComponent activityComponent) {
            this.activityComponent = Preconditions.checkNotNull(activityComponent);
            return this;
        }
    }
}

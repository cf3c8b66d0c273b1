/*
 * Wires a JamBoreeActivity: inject hands the activity a presenter, and building that presenter
 * pulls in a service, its implementation and a repository. The builder needs an ActivityComponent,
 * which supplies the presenter's lifecycle provider and context. It also takes a JamBoreeModule
 * that is created by default when none is given. Each inject call rebuilds the whole chain, so
 * only the module and the activity component are shared between injections.
 */
package com.ixrazo.welfarecenter.injection.component;

import com.ixrazo.baselibrary.injection.component.ActivityComponent;
import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity_MembersInjector;
import com.ixrazo.welfarecenter.data.repository.JamBoreeRepository;
import com.ixrazo.welfarecenter.injection.module.JamBoreeModule;
import com.ixrazo.welfarecenter.injection.module.JamBoreeModule_ProvideServiceFactory;
import com.ixrazo.welfarecenter.presenter.JamBoreePresenter;
import com.ixrazo.welfarecenter.presenter.JamBoreePresenter_Factory;
import com.ixrazo.welfarecenter.presenter.JamBoreePresenter_MembersInjector;
import com.ixrazo.welfarecenter.service.JamBoreeService;
import com.ixrazo.welfarecenter.service.impl.JamBoreeServiceImpl;
import com.ixrazo.welfarecenter.service.impl.JamBoreeServiceImpl_Factory;
import com.ixrazo.welfarecenter.service.impl.JamBoreeServiceImpl_MembersInjector;
import com.ixrazo.welfarecenter.ui.activity.JamBoreeActivity;

import dagger.internal.Preconditions;

public final class DaggerJamBoreeComponent implements JamBoreeComponent {
  /**
   * The module whose provideService maps the service implementation to the JamBoreeService given
   * to the presenter.
   */
  private final JamBoreeModule jamBoreeModule;

  /**
   * Source of the lifecycle provider and context, read anew on each presenter injection.
   */
  private final ActivityComponent activityComponent;

  private DaggerJamBoreeComponent(
      JamBoreeModule jamBoreeModuleParam, ActivityComponent activityComponentParam) {
    this.activityComponent = activityComponentParam;
    this.jamBoreeModule = jamBoreeModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private JamBoreePresenter getJamBoreePresenter() {
    // Creates an empty presenter and passes it through injectJamBoreePresenter, which sets its
    // fields before returning it.
    return injectJamBoreePresenter(JamBoreePresenter_Factory.newInstance());
  }

  @SuppressWarnings("unchecked")
  private JamBoreeService getJamBoreeService() {
    // Every call builds a fresh, injected JamBoreeServiceImpl first, then lets the module produce
    // the service from it.
    return JamBoreeModule_ProvideServiceFactory.provideService(
        jamBoreeModule, getJamBoreeServiceImpl());
  }

  @SuppressWarnings("unchecked")
  private JamBoreeServiceImpl getJamBoreeServiceImpl() {
    return injectJamBoreeServiceImpl(JamBoreeServiceImpl_Factory.newInstance());
  }

  @SuppressWarnings("unchecked")
  private JamBoreeActivity injectJamBoreeActivity(JamBoreeActivity instance) {
    // The activity is given a presenter built for this call alone; nothing from earlier injections
    // is reused.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getJamBoreePresenter());
    return instance;
  }

  @SuppressWarnings("unchecked")
  private JamBoreePresenter injectJamBoreePresenter(JamBoreePresenter instance) {
    // A null lifecycle provider or context from the ActivityComponent throws with this message, so
    // the presenter never holds a null in these fields.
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
    // The service is assigned after the two base presenter fields and is never shared with another
    // presenter.
    JamBoreePresenter_MembersInjector.injectMService(instance, getJamBoreeService());
    return instance;
  }

  @SuppressWarnings("unchecked")
  private JamBoreeServiceImpl injectJamBoreeServiceImpl(JamBoreeServiceImpl instance) {
    // The repository is constructed in place, giving each service implementation its own instance.
    JamBoreeServiceImpl_MembersInjector.injectRepository(instance, new JamBoreeRepository());
    return instance;
  }

  @Override
  public void inject(JamBoreeActivity activity) {
    injectJamBoreeActivity(activity);
  }

  public static final class Builder {
    private JamBoreeModule jamBoreeModule;

    private ActivityComponent activityComponent;

    private Builder() {
    }

    public Builder jamBoreeModule(JamBoreeModule jamBoreeModule) {
      this.jamBoreeModule = Preconditions.checkNotNull(jamBoreeModule);
      return this;
    }

    public Builder activityComponent(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }

    /**
     * Only the module has a fallback; leaving activityComponent unset makes build fail, and the
     * setters reject null outright.
     */
    public JamBoreeComponent build() {
      if (jamBoreeModule == null) {
        this.jamBoreeModule = new JamBoreeModule();
      }
      Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
      return new DaggerJamBoreeComponent(jamBoreeModule, activityComponent);
    }
  }
}

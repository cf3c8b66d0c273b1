/*
 * Gives a MessageFragment its MessagePersenter through Dagger's component pattern. The Builder
 * accepts an optional MessageModule, replaced by a default when unset, and requires an
 * ActivityComponent. On inject, the component creates a MessageRepository, places it into a new
 * MessageServiceImpl, and passes that implementation through the module's provideService to get
 * the MessageService. A new presenter then receives that service plus the ActivityComponent's
 * lifecycle provider and context. Each inject call rebuilds this whole chain, with no caching.
 */
package com.ixrazo.messagecenter.injection.component;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.ixrazo.baselibrary.injection.component.ActivityComponent;
import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.baselibrary.ui.fragment.BaseMvpFragment_MembersInjector;
import com.ixrazo.messagecenter.data.repository.MessageRepository;
import com.ixrazo.messagecenter.injection.module.MessageModule;
import com.ixrazo.messagecenter.injection.module.MessageModule_ProvideServiceFactory;
import com.ixrazo.messagecenter.presenter.MessagePersenter;
import com.ixrazo.messagecenter.presenter.MessagePersenter_Factory;
import com.ixrazo.messagecenter.presenter.MessagePersenter_MembersInjector;
import com.ixrazo.messagecenter.service.MessageService;
import com.ixrazo.messagecenter.service.impl.MessageServiceImpl;
import com.ixrazo.messagecenter.service.impl.MessageServiceImpl_Factory;
import com.ixrazo.messagecenter.service.impl.MessageServiceImpl_MembersInjector;
import com.ixrazo.messagecenter.ui.fragment.MessageFragment;

import dagger.internal.Preconditions;

public final class DaggerMessageComponent implements MessageComponent {
  /**
   * Set only through the Builder, which enforces that it is present; supplies the presenter's
   * lifecycle provider and context.
   */
  private final ActivityComponent activityComponent;

  /**
   * The module given to the Builder, or a default one; it is consulted on every call to
   * getMessageService.
   */
  private final MessageModule messageModule;

  private DaggerMessageComponent(MessageModule messageModule,
      ActivityComponent activityComponent) {
    this.activityComponent = activityComponent;
    this.messageModule = messageModule;
  }

  public static Builder builder() {
    return new Builder();
  }

  private MessageServiceImpl getMessageServiceImpl() {
    return injectMessageServiceImpl(MessageServiceImpl_Factory.newInstance());
  }

  private MessageService getMessageService() {
    // The implementation is completed, repository included, before the module method runs, and the
    // MessageService returned is whatever that method yields.
    return MessageModule_ProvideServiceFactory.provideService(messageModule, getMessageServiceImpl());
  }

  private MessagePersenter getMessagePersenter() {
    return injectMessagePersenter(MessagePersenter_Factory.newInstance());
  }

  @CanIgnoreReturnValue
  private MessageServiceImpl injectMessageServiceImpl(MessageServiceImpl instance) {
    // A new repository per implementation means two MessageFragment injections never share a
    // repository.
    MessageServiceImpl_MembersInjector.injectRepository(instance, new MessageRepository());
    return instance;
  }

  @CanIgnoreReturnValue
  private MessagePersenter injectMessagePersenter(MessagePersenter instance) {
    // If lifecycleProvider, or context two lines below, returns null, injection ends with a
    // NullPointerException carrying this message, and fields set before that point stay set.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"
    ));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"
    ));
    // Each presenter triggers its own service construction, so there is one service per presenter.
    MessagePersenter_MembersInjector.injectMService(instance, getMessageService());
    return instance;
  }

  @CanIgnoreReturnValue
  private MessageFragment injectMessageFragment(MessageFragment instance) {
    // Sets the presenter field inherited from BaseMvpFragment; reading it before inject finds no
    // presenter.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getMessagePersenter());
    return instance;
  }

  @Override
  public void inject(MessageFragment fragment) {
    injectMessageFragment(fragment);
  }

  public static final class Builder {
    private MessageModule messageModule;

    private ActivityComponent activityComponent;

    private Builder() {
    }

    public Builder messageModule(MessageModule messageModule) {
      this.messageModule = Preconditions.checkNotNull(messageModule);
      return this;
    }

    public Builder activityComponent(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }

    /**
     * A missing MessageModule gets a default instance, while a missing ActivityComponent makes
     * checkBuilderRequirement throw IllegalStateException; passing null to either setter throws a
     * NullPointerException earlier.
     */
    public MessageComponent build() {
      if (messageModule == null) {
        this.messageModule = new MessageModule();
      }
      Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
      return new DaggerMessageComponent(messageModule, activityComponent);
    }
  }
}

/*
 * Supplies the MessageService binding: get takes a MessageServiceImpl from the provider, hands it
 * to MessageModule.provideService, and returns the result typed as the interface. The static
 * provideService method can be called directly with a module and an implementation.
 */
package com.ixrazo.messagecenter.injection.module;

import com.ixrazo.messagecenter.service.MessageService;
import com.ixrazo.messagecenter.service.impl.MessageServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MessageModule_ProvideServiceFactory implements Factory<MessageService> {
  private final MessageModule module;

  private final Provider<MessageServiceImpl> serviceProvider;

  public MessageModule_ProvideServiceFactory(
      MessageModule module, Provider<MessageServiceImpl> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public MessageService get() {
    // One value is requested from the provider on each call.
    return provideService(module, serviceProvider.get());
  }

  public static MessageModule_ProvideServiceFactory create(
      MessageModule module, Provider<MessageServiceImpl> serviceProvider) {
    return new MessageModule_ProvideServiceFactory(module, serviceProvider);
  }

  public static MessageService provideService(MessageModule instance, MessageServiceImpl service) {
    // Stops a null from the module with a NullPointerException carrying this message, so get never
    // returns null.
    return Preconditions.checkNotNull(
        instance.provideService(service), "Cannot return null from a non-@Nullable @Provides method");
  }
}

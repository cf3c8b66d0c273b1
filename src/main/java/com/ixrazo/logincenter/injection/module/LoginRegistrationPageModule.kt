/*
 * Dagger module that binds LoginRegistrationPageService to LoginRegistrationPageServiceImpl, so
 * injecting the interface, as the page's presenter does, yields the implementation.
 */
package com.ixrazo.logincenter.injection.module

import com.ixrazo.logincenter.service.LoginRegistrationPageService
import com.ixrazo.logincenter.service.impl.LoginRegistrationPageServiceImpl
import dagger.Module
import dagger.Provides

@Module
class LoginRegistrationPageModule {

    @Provides
    fun provideService(service: LoginRegistrationPageServiceImpl) :LoginRegistrationPageService = service

}

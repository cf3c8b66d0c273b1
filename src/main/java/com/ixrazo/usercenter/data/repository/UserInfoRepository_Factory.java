/*
 * Builds UserInfoRepository with its no-argument constructor. create always returns the shared
 * stateless INSTANCE, whereas get and newInstance each produce a new repository.
 */
package com.ixrazo.usercenter.data.repository;

import dagger.internal.Factory;

public final class UserInfoRepository_Factory implements Factory<UserInfoRepository> {
    private static final UserInfoRepository_Factory INSTANCE = new UserInfoRepository_Factory();

    @Override
    public UserInfoRepository get() {
        return new UserInfoRepository();
    }

    public static UserInfoRepository_Factory create() {
        return INSTANCE;
    }

    public static UserInfoRepository newInstance() {
        return new UserInfoRepository();
    }
}

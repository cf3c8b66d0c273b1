/*
 * Builds MyFavoriteRepository with its no-argument constructor. create always returns the one
 * stateless INSTANCE, whereas get and newInstance each produce a new repository.
 */
package com.ixrazo.usercenter.data.repository;

import dagger.internal.Factory;

public final class MyFavoriteRepository_Factory implements Factory<MyFavoriteRepository> {
    private static final MyFavoriteRepository_Factory INSTANCE = new MyFavoriteRepository_Factory();

    @Override
    public MyFavoriteRepository get() {
        return new MyFavoriteRepository();
    }

    public static MyFavoriteRepository_Factory create() {
        return INSTANCE;
    }

    public static MyFavoriteRepository newInstance() {
        return new MyFavoriteRepository();
    }
}

/*
 * Builds ShareRepository through its no-argument constructor. create returns the single stateless
 * INSTANCE, while get and newInstance each return a new repository.
 */
package com.ixrazo.sharemiddleware.data.repository;

import dagger.internal.Factory;

public final class ShareRepository_Factory implements Factory<ShareRepository> {
    private static final ShareRepository_Factory INSTANCE = new ShareRepository_Factory();

    @Override
    public ShareRepository get() {
        return new ShareRepository();
    }

    public static ShareRepository_Factory create() {
        return INSTANCE;
    }

    public static ShareRepository newInstance() {
        return new ShareRepository();
    }
}

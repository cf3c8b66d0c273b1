/*
 * Builds ShareServiceImpl through its no-argument constructor. create returns the shared stateless
 * INSTANCE, while get and newInstance each return a new object.
 */
package com.ixrazo.sharemiddleware.service.impl;

import dagger.internal.Factory;

public final class ShareServiceImpl_Factory implements Factory<ShareServiceImpl> {
    private static final ShareServiceImpl_Factory INSTANCE = new ShareServiceImpl_Factory();

    @Override
    public ShareServiceImpl get() {
        return new ShareServiceImpl();
    }

    public static ShareServiceImpl_Factory create() {
        return INSTANCE;
    }

    public static ShareServiceImpl newInstance() {
        return new ShareServiceImpl();
    }
}

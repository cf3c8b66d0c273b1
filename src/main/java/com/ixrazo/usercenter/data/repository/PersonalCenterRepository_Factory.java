/*
 * Builds PersonalCenterRepository with its no-argument constructor. create always returns the one
 * stateless INSTANCE held statically, whereas get and newInstance each produce a new repository.
 */
package com.ixrazo.usercenter.data.repository;

import dagger.internal.Factory;

public final class PersonalCenterRepository_Factory implements Factory<PersonalCenterRepository> {
    private static final PersonalCenterRepository_Factory INSTANCE = new PersonalCenterRepository_Factory();

    @Override
    public PersonalCenterRepository get() {
        return new PersonalCenterRepository();
    }

    public static PersonalCenterRepository_Factory create() {
        return INSTANCE;
    }

    public static PersonalCenterRepository newInstance() {
        return new PersonalCenterRepository();
    }
}

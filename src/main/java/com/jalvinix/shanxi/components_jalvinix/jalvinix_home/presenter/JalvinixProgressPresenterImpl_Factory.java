/*
 * Builds JalvinixProgressPresenterImpl instances for Dagger: each get() call takes an API from the
 * provider, constructs a new presenter with it, and then applies the members injector to that
 * presenter.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_home.presenter;

import com.jalvinix.shanxi.components_jalvinix.jalvinix_home.service.JalvinixHomeNetApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class JalvinixProgressPresenterImpl_Factory implements Factory<JalvinixProgressPresenterImpl> {
    private final MembersInjector<JalvinixProgressPresenterImpl> membersInjector;
    private final Provider<JalvinixHomeNetApi> jalvinixHomeNetApiProvider;

    public JalvinixProgressPresenterImpl_Factory(
            MembersInjector<JalvinixProgressPresenterImpl> membersInjector,
            Provider<JalvinixHomeNetApi> jalvinixHomeNetApiProvider) {
        // These null checks take effect only when the JVM runs with assertions enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert jalvinixHomeNetApiProvider != null;
        this.jalvinixHomeNetApiProvider = jalvinixHomeNetApiProvider;
    }

    @Override
    public JalvinixProgressPresenterImpl get() {
        // A new presenter is made on every call, so instances share no subscriptions or view;
        // member injection runs only after the constructor has received the API.
        JalvinixProgressPresenterImpl instance =
                new JalvinixProgressPresenterImpl(jalvinixHomeNetApiProvider.get());
        membersInjector.injectMembers(instance);
        return instance;
    }

    /**
     * Static entry point that does the same as calling the constructor with these two arguments.
     */
    public static Factory<JalvinixProgressPresenterImpl> create(
            MembersInjector<JalvinixProgressPresenterImpl> membersInjector,
            Provider<JalvinixHomeNetApi> jalvinixHomeNetApiProvider) {
        return new JalvinixProgressPresenterImpl_Factory(membersInjector, jalvinixHomeNetApiProvider);
    }
}

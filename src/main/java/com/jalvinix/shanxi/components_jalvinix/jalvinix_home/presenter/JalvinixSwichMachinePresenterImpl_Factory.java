/*
 * Builds JalvinixSwichMachinePresenterImpl instances for Dagger: each get() call takes an API from
 * the provider, constructs a new presenter with it, and then applies the members injector to that
 * presenter.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_home.presenter;

import com.jalvinix.shanxi.components_jalvinix.jalvinix_home.service.JalvinixHomeNetApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class JalvinixSwichMachinePresenterImpl_Factory
        implements Factory<JalvinixSwichMachinePresenterImpl> {
    private final MembersInjector<JalvinixSwichMachinePresenterImpl> membersInjector;
    private final Provider<JalvinixHomeNetApi> jalvinixHomeNetApiProvider;

    public JalvinixSwichMachinePresenterImpl_Factory(
            MembersInjector<JalvinixSwichMachinePresenterImpl> membersInjector,
            Provider<JalvinixHomeNetApi> jalvinixHomeNetApiProvider) {
        // These null checks take effect only when the JVM runs with assertions enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert jalvinixHomeNetApiProvider != null;
        this.jalvinixHomeNetApiProvider = jalvinixHomeNetApiProvider;
    }

    @Override
    public JalvinixSwichMachinePresenterImpl get() {
        // Every call yields a separate presenter, so no subscriptions or view are shared; member
        // injection runs only after the constructor has received its API.
        JalvinixSwichMachinePresenterImpl instance =
                new JalvinixSwichMachinePresenterImpl(jalvinixHomeNetApiProvider.get());
        membersInjector.injectMembers(instance);
        return instance;
    }

    /**
     * Static entry point that does the same as calling the constructor with these two arguments.
     */
    public static Factory<JalvinixSwichMachinePresenterImpl> create(
            MembersInjector<JalvinixSwichMachinePresenterImpl> membersInjector,
            Provider<JalvinixHomeNetApi> jalvinixHomeNetApiProvider) {
        return new JalvinixSwichMachinePresenterImpl_Factory(membersInjector, jalvinixHomeNetApiProvider);
    }
}

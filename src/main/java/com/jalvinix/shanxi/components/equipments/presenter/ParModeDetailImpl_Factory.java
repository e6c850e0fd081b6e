/*
 * Builds ParModeDetailImpl for the injection graph. get() first calls the constructor with an
 * EquipmentsNetApi taken from the provider, then runs membersInjector, so injected fields are set
 * only after the constructor has run. Each get() call makes a new instance, and create is a static
 * shortcut to the constructor.
 */
package com.jalvinix.shanxi.components.equipments.presenter;

import com.jalvinix.shanxi.components.equipments.service.EquipmentsNetApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ParModeDetailImpl_Factory implements Factory<ParModeDetailImpl> {
    private final MembersInjector<ParModeDetailImpl> membersInjector;
    private final Provider<EquipmentsNetApi> gatewayNetApiProvider;

    public ParModeDetailImpl_Factory(
            MembersInjector<ParModeDetailImpl> membersInjector,
            Provider<EquipmentsNetApi> gatewayNetApiProvider) {
        // These null checks run only when JVM assertions are enabled. Otherwise a null argument is
        // stored unchecked.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert gatewayNetApiProvider != null;
        this.gatewayNetApiProvider = gatewayNetApiProvider;
    }

    @Override
    public ParModeDetailImpl get() {
        ParModeDetailImpl instance = new ParModeDetailImpl(gatewayNetApiProvider.get());
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<ParModeDetailImpl> create(
            MembersInjector<ParModeDetailImpl> membersInjector,
            Provider<EquipmentsNetApi> gatewayNetApiProvider) {
        return new ParModeDetailImpl_Factory(membersInjector, gatewayNetApiProvider);
    }
}

/*
 * Supplies ParentControlImpl instances for Dagger. get builds the presenter with an
 * EquipmentsNetApi from its provider and then runs the members injector on it, so member injection
 * happens only after the constructor returns.
 */
package com.jalvinix.shanxi.components.equipments.presenter;

import com.jalvinix.shanxi.components.equipments.service.EquipmentsNetApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ParentControlImpl_Factory implements Factory<ParentControlImpl> {
    private final MembersInjector<ParentControlImpl> membersInjector;
    private final Provider<EquipmentsNetApi> gatewayNetApiProvider;

    public ParentControlImpl_Factory(MembersInjector<ParentControlImpl> membersInjector, Provider<EquipmentsNetApi> gatewayNetApiProvider) {
        // These checks run only when Java assertions are enabled; otherwise a null argument is
        // stored as given.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert gatewayNetApiProvider != null;
        this.gatewayNetApiProvider = gatewayNetApiProvider;
    }

    @Override
    public ParentControlImpl get() {
        ParentControlImpl instance = new ParentControlImpl(gatewayNetApiProvider.get());
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<ParentControlImpl> create(MembersInjector<ParentControlImpl> membersInjector, Provider<EquipmentsNetApi> gatewayNetApiProvider) {
        return new ParentControlImpl_Factory(membersInjector, gatewayNetApiProvider);
    }
}

/*
 * Dagger factory for AddGatewayImpl. get() builds a new instance from the provided
 * EquipmentsNetApi and then lets the members injector fill its injected fields, so each call
 * returns a new, fully injected presenter.
 */
package com.jalvinix.shanxi.components.equipments.presenter;

import com.jalvinix.shanxi.components.equipments.service.EquipmentsNetApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddGatewayImpl_Factory implements Factory<AddGatewayImpl> {
    private final MembersInjector<AddGatewayImpl> membersInjector;
    private final Provider<EquipmentsNetApi> gatewayNetApiProvider;

    /**
     * The null checks are asserts, so they run only when assertions are enabled.
     */
    public AddGatewayImpl_Factory(MembersInjector<AddGatewayImpl> membersInjector, Provider<EquipmentsNetApi> gatewayNetApiProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert gatewayNetApiProvider != null;
        this.gatewayNetApiProvider = gatewayNetApiProvider;
    }

    @Override
    public AddGatewayImpl get() {
        AddGatewayImpl instance = new AddGatewayImpl(gatewayNetApiProvider.get());
        // Runs after construction, so injected fields are not yet set while the constructor runs.
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<AddGatewayImpl> create(MembersInjector<AddGatewayImpl> membersInjector, Provider<EquipmentsNetApi> gatewayNetApiProvider) {
        return new AddGatewayImpl_Factory(membersInjector, gatewayNetApiProvider);
    }
}

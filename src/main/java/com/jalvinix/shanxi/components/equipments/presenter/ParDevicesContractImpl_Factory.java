/*
 * Dagger factory for ParDevicesContractImpl: get() builds the presenter with an EquipmentsNetApi
 * from the provider and then runs the members injector on it, so every get() returns a new
 * instance.
 */
package com.jalvinix.shanxi.components.equipments.presenter;

import com.jalvinix.shanxi.components.equipments.service.EquipmentsNetApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ParDevicesContractImpl_Factory implements Factory<ParDevicesContractImpl> {
    private final MembersInjector<ParDevicesContractImpl> membersInjector;
    private final Provider<EquipmentsNetApi> gatewayNetApiProvider;

    /**
     * The asserts reject null arguments only when Java assertions are enabled.
     */
    public ParDevicesContractImpl_Factory(MembersInjector<ParDevicesContractImpl> membersInjector, Provider<EquipmentsNetApi> gatewayNetApiProvider) {  
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert gatewayNetApiProvider != null;
        this.gatewayNetApiProvider = gatewayNetApiProvider;
    }

    @Override
    public ParDevicesContractImpl get() {
        ParDevicesContractImpl instance = new ParDevicesContractImpl(gatewayNetApiProvider.get());
        // Injection happens after construction, so injected members are unavailable inside the
        // constructor.
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<ParDevicesContractImpl> create(MembersInjector<ParDevicesContractImpl> membersInjector, Provider<EquipmentsNetApi> gatewayNetApiProvider) { 
        return new ParDevicesContractImpl_Factory(membersInjector, gatewayNetApiProvider);
    }
}

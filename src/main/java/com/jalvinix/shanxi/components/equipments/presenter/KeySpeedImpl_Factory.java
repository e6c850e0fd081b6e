/*
 * Dagger factory that builds KeySpeedImpl: get() constructs it with an EquipmentsNetApi taken from
 * the provider, then runs the members injector on the new instance.
 */
package com.jalvinix.shanxi.components.equipments.presenter;

import com.jalvinix.shanxi.components.equipments.service.EquipmentsNetApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class KeySpeedImpl_Factory implements Factory<KeySpeedImpl> {
    private final MembersInjector<KeySpeedImpl> membersInjector;
    private final Provider<EquipmentsNetApi> gatewayNetApiProvider;

    /**
     * Both null checks are Java asserts, so they run only when assertions are enabled.
     */
    public KeySpeedImpl_Factory(MembersInjector<KeySpeedImpl> membersInjector, Provider<EquipmentsNetApi> gatewayNetApiProvider) {  
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert gatewayNetApiProvider != null;
        this.gatewayNetApiProvider = gatewayNetApiProvider;
    }

    @Override
    public KeySpeedImpl get() {
        KeySpeedImpl instance = new KeySpeedImpl(gatewayNetApiProvider.get());
        // Members are injected after the constructor has run, so injected members are not yet set
        // inside the constructor.
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<KeySpeedImpl> create(MembersInjector<KeySpeedImpl> membersInjector, Provider<EquipmentsNetApi> gatewayNetApiProvider) { 
        return new KeySpeedImpl_Factory(membersInjector, gatewayNetApiProvider);
    }
}

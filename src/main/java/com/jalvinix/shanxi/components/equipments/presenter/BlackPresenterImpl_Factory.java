/*
 * Dagger factory for BlackPresenterImpl: get() builds the presenter with an EquipmentsNetApi taken
 * from the provider, then runs the members injector on it before returning it.
 */
package com.jalvinix.shanxi.components.equipments.presenter;

import com.jalvinix.shanxi.components.equipments.service.EquipmentsNetApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class BlackPresenterImpl_Factory implements Factory<BlackPresenterImpl> {
    private final MembersInjector<BlackPresenterImpl> membersInjector;
    private final Provider<EquipmentsNetApi> gatewayNetApiProvider;

    public BlackPresenterImpl_Factory(MembersInjector<BlackPresenterImpl> membersInjector,
            Provider<EquipmentsNetApi> gatewayNetApiProvider) {
        // These asserts reject null arguments only when Java assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert gatewayNetApiProvider != null;
        this.gatewayNetApiProvider = gatewayNetApiProvider;
    }

    @Override
    public BlackPresenterImpl get() {
        BlackPresenterImpl instance = new BlackPresenterImpl(gatewayNetApiProvider.get());
        // Members are injected after construction, so injected fields are not yet set inside the
        // constructor.
        membersInjector.injectMembers(instance);
        return instance;
    }

    /**
     * Static entry point that wraps the given injector and provider in a new factory.
     */
    public static Factory<BlackPresenterImpl> create(
            MembersInjector<BlackPresenterImpl> membersInjector,
            Provider<EquipmentsNetApi> gatewayNetApiProvider) {
        return new BlackPresenterImpl_Factory(membersInjector, gatewayNetApiProvider);
    }
}

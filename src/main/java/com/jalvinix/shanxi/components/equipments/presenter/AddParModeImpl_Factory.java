/*
 * Dagger factory that builds an AddParModeImpl: get() passes the provider's EquipmentsNetApi to
 * the constructor, then runs the members injector on the new instance, so injected fields are
 * filled only after the constructor has run. The asserts check the two arguments only when Java
 * assertions are enabled, and create is the static entry that wraps the constructor.
 */
package com.jalvinix.shanxi.components.equipments.presenter;

import com.jalvinix.shanxi.components.equipments.service.EquipmentsNetApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddParModeImpl_Factory implements Factory<AddParModeImpl> {
    private final MembersInjector<AddParModeImpl> membersInjector;
    private final Provider<EquipmentsNetApi> gatewayNetApiProvider;

    public AddParModeImpl_Factory(MembersInjector<AddParModeImpl> membersInjector,
            Provider<EquipmentsNetApi> gatewayNetApiProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert gatewayNetApiProvider != null;
        this.gatewayNetApiProvider = gatewayNetApiProvider;
    }

    @Override
    public AddParModeImpl get() {
        AddParModeImpl instance = new AddParModeImpl(gatewayNetApiProvider.get());
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<AddParModeImpl> create(
            MembersInjector<AddParModeImpl> membersInjector,
            Provider<EquipmentsNetApi> gatewayNetApiProvider) {
        return new AddParModeImpl_Factory(membersInjector, gatewayNetApiProvider);
    }
}

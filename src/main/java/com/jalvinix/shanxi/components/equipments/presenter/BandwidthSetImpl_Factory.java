/*
 * Dagger factory that builds a BandwidthSetImpl: get() hands the provider's EquipmentsNetApi to
 * the constructor, then runs the members injector on the new instance, so injected fields are set
 * only after construction. The asserts check the two arguments only when Java assertions are
 * enabled, and the static create wraps the constructor.
 */
package com.jalvinix.shanxi.components.equipments.presenter;

import com.jalvinix.shanxi.components.equipments.service.EquipmentsNetApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class BandwidthSetImpl_Factory implements Factory<BandwidthSetImpl> {
    private final MembersInjector<BandwidthSetImpl> membersInjector;
    private final Provider<EquipmentsNetApi> gatewayNetApiProvider;

    public BandwidthSetImpl_Factory(MembersInjector<BandwidthSetImpl> membersInjector,
            Provider<EquipmentsNetApi> gatewayNetApiProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert gatewayNetApiProvider != null;
        this.gatewayNetApiProvider = gatewayNetApiProvider;
    }

    @Override
    public BandwidthSetImpl get() {
        BandwidthSetImpl instance = new BandwidthSetImpl(gatewayNetApiProvider.get());
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<BandwidthSetImpl> create(
            MembersInjector<BandwidthSetImpl> membersInjector,
            Provider<EquipmentsNetApi> gatewayNetApiProvider) {
        return new BandwidthSetImpl_Factory(membersInjector, gatewayNetApiProvider);
    }
}

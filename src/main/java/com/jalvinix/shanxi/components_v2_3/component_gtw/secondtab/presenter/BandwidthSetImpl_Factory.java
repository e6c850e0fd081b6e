/*
 * Supplies BandwidthSetImpl instances: each get() builds a new presenter from the provider's
 * SecondtabNetApi, then runs the members injector on it before returning it.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter;

import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.service.SecondtabNetApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class BandwidthSetImpl_Factory implements Factory<BandwidthSetImpl> {
    private final MembersInjector<BandwidthSetImpl> membersInjector;
    private final Provider<SecondtabNetApi> gatewayNetApiProvider;

    public BandwidthSetImpl_Factory(MembersInjector<BandwidthSetImpl> membersInjector, Provider<SecondtabNetApi> gatewayNetApiProvider) {
        // These asserts check for null only when Java assertions are enabled.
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

    /**
     * Static entry point that wraps the two dependencies in a new factory.
     */
    public static Factory<BandwidthSetImpl> create(MembersInjector<BandwidthSetImpl> membersInjector, Provider<SecondtabNetApi> gatewayNetApiProvider) {
        return new BandwidthSetImpl_Factory(membersInjector, gatewayNetApiProvider);
    }
}

/*
 * Dagger factory for SpeedImpl: each get() builds a new instance with a SecondtabNetApi from the
 * provider, then runs member injection on it.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter;

import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.service.SecondtabNetApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SpeedImpl_Factory implements Factory<SpeedImpl> {
    private final MembersInjector<SpeedImpl> membersInjector;
    private final Provider<SecondtabNetApi> gatewayNetApiProvider;

    public SpeedImpl_Factory(MembersInjector<SpeedImpl> membersInjector, Provider<SecondtabNetApi> gatewayNetApiProvider) {
        // Java assertions are off unless enabled, so by default these checks do not reject null
        // arguments.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert gatewayNetApiProvider != null;
        this.gatewayNetApiProvider = gatewayNetApiProvider;
    }

    @Override
    public SpeedImpl get() {
        // Constructor injection comes first; member injection must follow because it fills fields
        // on the instance that has already been built.
        SpeedImpl instance = new SpeedImpl(gatewayNetApiProvider.get());
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<SpeedImpl> create(MembersInjector<SpeedImpl> membersInjector, Provider<SecondtabNetApi> gatewayNetApiProvider) {
        return new SpeedImpl_Factory(membersInjector, gatewayNetApiProvider);
    }
}

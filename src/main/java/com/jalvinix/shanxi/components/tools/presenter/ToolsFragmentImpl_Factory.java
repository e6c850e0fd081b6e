/*
 * Supplies ToolsFragmentImpl to Dagger: each get() builds a new presenter with a ToolsNetApi taken
 * from the provider, then applies member injection to it.
 */
package com.jalvinix.shanxi.components.tools.presenter;

import com.jalvinix.shanxi.components.tools.service.ToolsNetApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class ToolsFragmentImpl_Factory
        implements Factory<ToolsFragmentImpl> {
    private final MembersInjector<ToolsFragmentImpl> membersInjector;

    private final Provider<ToolsNetApi> toolsNetApiProvider;

    public ToolsFragmentImpl_Factory(
            MembersInjector<ToolsFragmentImpl> membersInjector,
            Provider<ToolsNetApi> toolsNetApiProvider) {
        // These checks only run with Java assertions enabled; otherwise a null argument is stored
        // and fails later inside get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert toolsNetApiProvider != null;
        this.toolsNetApiProvider = toolsNetApiProvider;
    }

    @Override
    public ToolsFragmentImpl get() {
        ToolsFragmentImpl instance = new ToolsFragmentImpl(toolsNetApiProvider.get());
        membersInjector.injectMembers(instance);
        return instance;
    }

    /**
     * Static entry point that simply wraps the constructor and returns the result as the Factory
     * interface.
     */
    public static Factory<ToolsFragmentImpl> create(
            MembersInjector<ToolsFragmentImpl> membersInjector,
            Provider<ToolsNetApi> toolsNetApiProvider) {
        return new ToolsFragmentImpl_Factory(membersInjector, toolsNetApiProvider);
    }
}

/*
 * Dagger component that uses the bindings AppComponent exposes to inject a PluginFragment; inject
 * hands back the same fragment after filling its injectable members.
 */
package com.jalvinix.shanxi.components.plugin.appcomponent;

import com.jalvinix.shanxi.components.plugin.PluginFragment;
import com.jalvinix.shanxi.http.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class)
public interface Plugincomponent {
    PluginFragment inject(PluginFragment fragment);
}

/*
 * Declares the injector for the network fragment and five activities. It depends on AppComponent,
 * and each inject method fills the given screen's members and returns that same screen, so a call
 * can be chained.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_network.appcomponent;

import com.jalvinix.shanxi.components_jalvinix.jalvinix_network.JalvinixNetworkFragment;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_network.activity.ComboActivity;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_network.activity.ComboSelectActivity;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_network.activity.HelpActivity;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_network.activity.OrderActivity;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_network.activity.TerminalActivity;
import com.jalvinix.shanxi.http.AppComponent;

import dagger.Component;

/**
 * Objects this component does not construct itself, such as JalvinixNetworkApi, must be exposed by
 * a method on AppComponent.
 */
@Component(dependencies = AppComponent.class)
public interface JalvinixNetworkcomponent {

    OrderActivity inject(OrderActivity orderActivity);

    ComboActivity inject(ComboActivity comboActivity);

    TerminalActivity inject(TerminalActivity terminalActivity);

    HelpActivity inject(HelpActivity helpActivity);

    JalvinixNetworkFragment inject(JalvinixNetworkFragment jalvinixNetworkFragment);

    ComboSelectActivity inject(ComboSelectActivity comboSelectActivity);
}

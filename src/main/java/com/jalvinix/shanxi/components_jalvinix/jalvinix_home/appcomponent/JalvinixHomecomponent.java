/*
 * Declares which home screens can receive injection: the home fragment and five activities, each
 * through an inject method that returns the instance it is given. The only dependency is
 * AppComponent, whose getJalvinixHomeApi supplies the network API that DaggerJalvinixHomecomponent
 * passes to every presenter factory.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_home.appcomponent;

import com.jalvinix.shanxi.components_jalvinix.jalvinix_home.JalvinixHomeFragment;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_home.activity.JalvinixInstallationActivity;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_home.activity.JalvinixProgressActivity;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_home.activity.JalvinixRenewalActivity;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_home.activity.JalvinixSwitchMachineActivity;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_home.activity.OrderListActivity;
import com.jalvinix.shanxi.http.AppComponent;

import dagger.Component;

/**
 * Declaring AppComponent as a dependency means an instance of this component cannot be built
 * without one, which the Builder's build check enforces.
 */
@Component(dependencies = AppComponent.class)
public interface JalvinixHomecomponent {
  JalvinixHomeFragment inject(JalvinixHomeFragment jalvinixHomeFragment);

    JalvinixInstallationActivity inject(JalvinixInstallationActivity jalvinixInstallationActivity);
    
    JalvinixProgressActivity inject(JalvinixProgressActivity jalvinixProgressActivity);
    
    JalvinixRenewalActivity inject(JalvinixRenewalActivity jalvinixRenewalActivity);

    JalvinixSwitchMachineActivity inject(JalvinixSwitchMachineActivity jalvinixSwitchMachineActivity);

    OrderListActivity inject(OrderListActivity orderListActivity);
   
}

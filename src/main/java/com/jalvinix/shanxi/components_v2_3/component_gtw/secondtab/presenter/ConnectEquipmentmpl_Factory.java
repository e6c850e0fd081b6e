/*
 * Creates ConnectEquipmentmpl with its no-argument constructor, then runs member injection on it,
 * so each get() returns a new instance with its members injected.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class ConnectEquipmentmpl_Factory implements Factory<ConnectEquipmentmpl> {
  private final MembersInjector<ConnectEquipmentmpl> membersInjector;

  public ConnectEquipmentmpl_Factory(MembersInjector<ConnectEquipmentmpl> membersInjector) {
    // Checked only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public ConnectEquipmentmpl get() {
    ConnectEquipmentmpl instance = new ConnectEquipmentmpl();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ConnectEquipmentmpl> create(
      MembersInjector<ConnectEquipmentmpl> membersInjector) {
    return new ConnectEquipmentmpl_Factory(membersInjector);
  }
}

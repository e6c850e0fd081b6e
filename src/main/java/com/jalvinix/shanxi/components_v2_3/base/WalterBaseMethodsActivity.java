/*
 * Empty subclass that adds nothing to WalterBaseActivity's behavior.
 */
package com.jalvinix.shanxi.components_v2_3.base;

public class WalterBaseMethodsActivity extends WalterBaseActivity {

}

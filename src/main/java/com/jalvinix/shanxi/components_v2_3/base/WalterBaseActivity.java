package com.jalvinix.shanxi.components_v2_3.base;

/**
 * Fragmentation页面的Activity基类
 */
public class WalterBaseActivity extends PermissionActivity {

}

/*
 * Declares the Dagger component that performs field injection for the tools fragment and each tool
 * screen. Because it lists AppComponent as a dependency, the generated builder must be given an
 * AppComponent instance. Only the objects that AppComponent exposes through provision methods can
 * satisfy @Inject fields here. A screen must call the matching inject overload before it uses any
 * injected field.
 */
package com.jalvinix.shanxi.components.tools.appcomponent;

import com.jalvinix.shanxi.components.tools.ToolsFragment;
import com.jalvinix.shanxi.components.tools.activity.ToolGatewaymsgActivity;
import com.jalvinix.shanxi.components.tools.activity.ToolGatewaynameActivity;
import com.jalvinix.shanxi.components.tools.activity.ToolHidewifiActivity;
import com.jalvinix.shanxi.components.tools.activity.ToolInternalTestActivity;
import com.jalvinix.shanxi.components.tools.activity.ToolLightActivity;
import com.jalvinix.shanxi.components.tools.activity.ToolQuicklyActivity;
import com.jalvinix.shanxi.components.tools.activity.ToolRestartActivity;
import com.jalvinix.shanxi.components.tools.activity.ToolRestoreActivity;
import com.jalvinix.shanxi.components.tools.activity.ToolSpeedActivity;
import com.jalvinix.shanxi.components.tools.activity.ToolTimeActivity;
import com.jalvinix.shanxi.components.tools.activity.ToolTrafficActivity;
import com.jalvinix.shanxi.components.tools.activity.ToolUnbindActivity;
import com.jalvinix.shanxi.components.tools.activity.ToolVisitorActivity;
import com.jalvinix.shanxi.components.tools.activity.ToolWificontrolActivity;
import com.jalvinix.shanxi.components.tools.activity.ToolWifinameActivity;
import com.jalvinix.shanxi.components.tools.activity.ToolWpsActivity;
import com.jalvinix.shanxi.http.AppComponent;

import dagger.Component;

/**
 * 这是一个关于tool模块的dagger2依赖关系类
 */

@Component(dependencies = AppComponent.class)
public interface Toolscomponent {

    ToolsFragment inject(ToolsFragment fragment);
    ToolGatewaymsgActivity inject(ToolGatewaymsgActivity activity);
    ToolGatewaynameActivity inject(ToolGatewaynameActivity activity);
    ToolHidewifiActivity inject(ToolHidewifiActivity activity);
    ToolInternalTestActivity inject(ToolInternalTestActivity activity);
    ToolLightActivity inject(ToolLightActivity activity);
    ToolQuicklyActivity inject(ToolQuicklyActivity activity);
    ToolRestartActivity inject(ToolRestartActivity activity);
    ToolRestoreActivity inject(ToolRestoreActivity activity);
    ToolSpeedActivity inject(ToolSpeedActivity activity);
    ToolTimeActivity inject(ToolTimeActivity activity);
    ToolTrafficActivity inject(ToolTrafficActivity activity);
    ToolUnbindActivity inject(ToolUnbindActivity activity);
    ToolVisitorActivity inject(ToolVisitorActivity activity);
    ToolWificontrolActivity inject(ToolWificontrolActivity activity);
    ToolWifinameActivity inject(ToolWifinameActivity activity);
    ToolWpsActivity inject(ToolWpsActivity activity);

}

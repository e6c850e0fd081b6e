package com.jalvinix.shanxi.components_jalvinix.jalvinix_wisdom.appcomponent;

import com.jalvinix.shanxi.components_jalvinix.jalvinix_wisdom.JalvinixWisdomFragment;
import com.jalvinix.shanxi.http.AppComponent;

import dagger.Component;

/**
 * 要使用 Component 注入，那么我们需要一个 Component，dependencies = AppComponent.class
 */
@Component(dependencies = AppComponent.class)
public interface JalvinixWisdomcomponent {
    /**
     * 参数是什么，就帮你把这个参数的成员变量都实例化了
     */

    JalvinixWisdomFragment inject(JalvinixWisdomFragment jalvinixHouseholdFragment);
}

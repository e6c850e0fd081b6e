/*
 * Declares the household feature's injection entry points for six screens; each method takes a
 * screen and returns it after its injected members are filled. Its graph depends on AppComponent,
 * which supplies the household and network APIs through its exposed methods.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_household.appcomponent;

import com.jalvinix.shanxi.components_jalvinix.jalvinix_household.JalvinixHouseholdFragment;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_household.activity.AppointActivity;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_household.activity.MealInfoActivity;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_household.activity.MealTypeActivity;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_household.activity.ReserveActivity;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_household.fragment.PageFragment;
import com.jalvinix.shanxi.http.AppComponent;

import dagger.Component;

/**
 * Listing AppComponent as a dependency means a builder must be given an AppComponent instance
 * before build().
 */
@Component(dependencies = AppComponent.class)
public interface JalvinixHouseholdcomponent {

    PageFragment inject(PageFragment fragment);

    AppointActivity inject(AppointActivity activity);

    JalvinixHouseholdFragment inject(JalvinixHouseholdFragment fragment);

    MealTypeActivity inject(MealTypeActivity activity);

    MealInfoActivity inject(MealInfoActivity activity);

    ReserveActivity inject(ReserveActivity activity);
}

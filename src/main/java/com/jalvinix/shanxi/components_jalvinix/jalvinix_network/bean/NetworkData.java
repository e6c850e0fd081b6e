/*
 * Holds one process-wide ComboSelectedBean in a static field, starting as a new instance, which
 * any code can read or replace.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_network.bean;

public class NetworkData {
    public static ComboSelectedBean mComboBean = new ComboSelectedBean();

    public static ComboSelectedBean getmComboBean() {
        return mComboBean;
    }

    public static void setmComboBean(ComboSelectedBean mComboBean) {
        NetworkData.mComboBean = mComboBean;
    }
}

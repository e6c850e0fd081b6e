/*
 * Holds the text shown for one row of the popup list.
 */
package com.jalvinix.shanxi.view.huishpopup;

/** 弹出列表的一项 */
public class ActionItem {
    public CharSequence mTitle;

    public ActionItem(CharSequence title) {
        this.mTitle = title;
    }
}

/*
 * Keeps one app-wide stack of live activities so the whole app can be closed at once. BaseActivity
 * pushes each activity in onCreate and removes it in onDestroy. AppExit finishes every registered
 * activity that is not already finishing, then empties the stack.
 */
package com.jalvinix.shanxi.base;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Activity栈管理
 */
public class AppManager {

    private static AppManager instance;
    private final Stack<Activity> activityStack = new Stack<>();

    public static synchronized AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 退出应用：关闭所有Activity
     */
    public void AppExit(Context context) {
        // Loops over a copy, so the stack itself can change while activities are being finished
        // without breaking the iteration.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }
}

/*
 * Sets up the shared context holder when the process starts, and keeps a list of every activity
 * from its creation to its destruction, filled by lifecycle callbacks registered in onCreate.
 * finishAllActivity walks a copy of that list and finishes each entry, so the whole stack of
 * screens can be closed at once.
 */
package com.belvenor.jqgamesdk.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.belvenor.jqgamesdk.utils.AppContextHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用入口：为工具类设置上下文，并记录存活的Activity以便退出时全部关闭
 */
public class JqApplication extends Application {
    private static final String TAG = "JqApplication";

    /**
     * Filled and emptied only by the lifecycle callbacks registered in onCreate, so it holds
     * exactly the activities created and not yet destroyed.
     */
    private final List<Activity> mActivities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate: ");
        // Must run before any utility that reads the context, because resource lookups,
        // preferences and toasts all go through AppContextHelper.
        AppContextHelper.init(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                mActivities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                mActivities.remove(activity);
            }
        });
    }

    /**
     * 关闭所有存活的Activity
     */
    public void finishAllActivity() {
        Log.d(TAG, "finishAllActivity: " + mActivities.size());
        // Iterates over a copy so the loop does not depend on removals that onActivityDestroyed
        // makes from mActivities as the activities finish.
        for (Activity activity : new ArrayList<>(mActivities)) {
            activity.finish();
        }
    }
}

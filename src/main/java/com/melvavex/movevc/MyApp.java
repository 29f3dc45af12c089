/*
 * Keeps the app instance for static access, starts the band SDK at launch and tracks open
 * activities so exitApp can finish them all.
 */
package com.melvavex.movevc;

import android.app.Activity;
import android.app.Application;

import com.lifesense.ble.LsBleManager;

import java.util.ArrayList;
import java.util.List;

public class MyApp extends Application {

    private static MyApp instance;

    private final List<Activity> activities = new ArrayList<>();

    /**
     * Null until onCreate has run.
     */
    public static MyApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The band SDK is set up once for the whole app.
        LsBleManager.getInstance().initialize(this);
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void exitApp() {
        // Loops over a copy, so changes to the list during finish() do not break the iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}

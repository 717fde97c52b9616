/*
 * Application subclass that publishes its application context through a static getter once
 * onCreate runs, and caches one tracker per TrackerType in a map filled lazily under the instance
 * lock.
 */
package com.dralelia.app.common;

import android.app.Application;
import android.content.Context;

import com.dralelia.app.R;

import java.util.HashMap;
import java.util.Map;

public class DraleLiaApplication extends Application {

    /**
     * Null until onCreate; ContactHelper.isHidden and the static prefs in Preferences read it, so
     * they must run after the application is created.
     */
    private static Context appContext;
    Map<TrackerType, com.google.android.gms.b.m> trackers = new HashMap<>();

    public static Context getAppContext() {
        return appContext;
    }

    public synchronized com.google.android.gms.b.m getTracker(TrackerType trackerId) {
        if (!trackers.containsKey(trackerId)) {
            com.google.android.gms.b.c analytics = com.google.android.gms.b.c.a(this);
            com.google.android.gms.b.m tracker;
            if (trackerId == TrackerType.APP_TRACKER) {
                tracker = analytics.a("UA-XXXXXXXX-X");
            } else {
                tracker = analytics.a(R.xml.global_tracker);
            }

            trackers.put(trackerId, tracker);
        }

        return trackers.get(trackerId);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this.getApplicationContext();
    }
}

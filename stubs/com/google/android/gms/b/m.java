/*
 * Stand-in for the analytics tracker, a service that is not rebuilt here: each hit it is sent goes
 * to the log under the tag "Analytics", with the tracking id and the screen name.
 */
package com.google.android.gms.b;

import android.util.Log;

import java.util.Map;

public class m {

    private final String trackingId;
    private String screenName;

    m(String trackingId) {
        this.trackingId = trackingId;
    }

    /**
     * Sets the screen name that later hits carry.
     */
    public void a(String screenName) {
        this.screenName = screenName;
    }

    /**
     * Sends the hit.
     */
    public void a(Map<String, String> hit) {
        // Logs hits; the library sends them.
        Log.i("Analytics", trackingId + " " + screenName + " " + hit);
    }
}

/*
 * Stand-in for the analytics service's entry point, a service that is not rebuilt here: the
 * trackers it makes write each hit to the log.
 */
package com.google.android.gms.b;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import org.xmlpull.v1.XmlPullParser;

public class c {

    private final Context context;

    private c(Context context) {
        this.context = context;
    }

    public static c a(Context context) {
        return new c(context);
    }

    /**
     * A tracker for the tracking id.
     */
    public m a(String trackingId) {
        return new m(trackingId);
    }

    /**
     * A tracker for the ga_trackingId that the XML configuration names.
     */
    public m a(int configurationId) {
        String trackingId = null;
        try {
            XmlResourceParser parser = context.getResources().getXml(configurationId);
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                // Reads only ga_trackingId; the library applies the file's other settings too.
                if ("ga_trackingId".equals(parser.getAttributeValue(null, "name"))) {
                    trackingId = parser.nextText();
                }
            }
        } catch (Exception e) {
            Log.e("Analytics", "Error reading tracker configuration " + e.getMessage(), e);
        }
        return new m(trackingId);
    }
}

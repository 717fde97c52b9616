/*
 * Stand-in for the analytics screen-view hit builder, a service that is not rebuilt here.
 */
package com.google.android.gms.b;

import java.util.HashMap;
import java.util.Map;

public class g {

    public Map<String, String> a() {
        Map<String, String> hit = new HashMap<>();
        hit.put("hitType", "screenview");
        return hit;
    }
}

/*
 * Stand-in for the analytics event hit builder, a service that is not rebuilt here.
 */
package com.google.android.gms.b;

import java.util.LinkedHashMap;
import java.util.Map;

public class h {

    private final Map<String, String> hit = new LinkedHashMap<>();

    public h() {
        hit.put("hitType", "event");
    }

    public h a(String category) {
        hit.put("category", category);
        return this;
    }

    public h b(String action) {
        hit.put("action", action);
        return this;
    }

    public h c(String label) {
        hit.put("label", label);
        return this;
    }

    public Map<String, String> a() {
        return hit;
    }
}

/*
 * Stand-in for the Play services availability check, a service that is not rebuilt here: it
 * answers available (0), so the app's tracking runs through the analytics stand-in.
 */
package com.google.android.gms.common;

import android.content.Context;

public class c {

    public static int a(Context context) {
        // Always 0, unlike the real check.
        return 0;
    }
}

package com.dralelia.app.common;

/**
 * Keys for DraleLiaApplication.getTracker. Only APP_TRACKER has its own setup.
 */
public enum TrackerType {
    APP_TRACKER,
    GLOBAL_TRACKER,
    ECOMMERCE_TRACKER,
}

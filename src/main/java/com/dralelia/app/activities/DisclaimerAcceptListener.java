/*
 * Positive-button handler for the startup warning dialog. It stores the disclaimer-shown
 * preference as true, so MainActivity.showHideWarning shows the warning again on the next start.
 */
package com.dralelia.app.activities;

import android.content.DialogInterface;

import com.dralelia.app.common.Preferences;

class DisclaimerAcceptListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    DisclaimerAcceptListener(MainActivity mainActivity) {
         activity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Preferences.setDisclaimerShown(true);
    }
}

/*
 * Negative-button handler for the startup warning dialog. It stores the disclaimer-shown
 * preference as false, which stops MainActivity.showHideWarning from showing it on later starts.
 */
package com.dralelia.app.activities;

import android.content.DialogInterface;

import com.dralelia.app.common.Preferences;

class DisclaimerDeclineListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    DisclaimerDeclineListener(MainActivity mainActivity) {
         activity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Preferences.setDisclaimerShown(false);
    }
}

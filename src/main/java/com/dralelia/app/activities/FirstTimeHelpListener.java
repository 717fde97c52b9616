/*
 * Handler for the "Got It!" button of MainActivity's first-time help dialog. It writes false to
 * the help-shown preference through Preferences.setHelpShown.
 */
package com.dralelia.app.activities;

import android.content.DialogInterface;

import com.dralelia.app.common.Preferences;

class FirstTimeHelpListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    FirstTimeHelpListener(MainActivity mainActivity) {
         activity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Preferences.setHelpShown(false);
    }
}

/*
 * Button handler that takes no action, so the Okay button of the update-failed dialog simply
 * closes that dialog.
 */
package com.dralelia.app.activities;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
     DismissClickListener(MainActivity mainActivity) {
         activity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // do nothing
    }
}

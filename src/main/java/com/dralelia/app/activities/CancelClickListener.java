/*
 * Dialog button handler that does nothing, so pressing its button only closes the dialog, as
 * AlertDialog buttons do by default.
 */
package com.dralelia.app.activities;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
     CancelClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // do nothing
    }
}

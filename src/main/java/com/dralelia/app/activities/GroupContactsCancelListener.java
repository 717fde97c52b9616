package com.dralelia.app.activities;

import android.content.DialogInterface;

/**
 * Cancel on the group's contacts dialog; clicking does nothing beyond the dialog's own dismissal.
 */
class GroupContactsCancelListener implements DialogInterface.OnClickListener {
      /**
       * Left empty: the dialog dismisses itself after the button click, so cancel needs no further
       * step.
       */
      final MainActivity activity;
      GroupContactsCancelListener(MainActivity activity) {
        this.activity = activity;
      }
      @Override public void onClick(DialogInterface dialog, int which) {
      }
    }

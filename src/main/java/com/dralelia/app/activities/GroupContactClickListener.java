package com.dralelia.app.activities;

import android.content.DialogInterface;

/**
 * A contact clicked in the group's contacts dialog; clicking does nothing beyond the dialog's own
 * dismissal.
 */
class GroupContactClickListener implements DialogInterface.OnClickListener {
      /**
       * Left empty: the dialog closes itself when an item is clicked, so nothing else has to
       * happen.
       */
      final MainActivity activity;
      GroupContactClickListener(MainActivity activity) {
        this.activity = activity;
      }
      @Override public void onClick(DialogInterface dialog, int which) {
      }
    }

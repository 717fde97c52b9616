package com.dralelia.app.activities;

import android.content.DialogInterface;

/**
 * Neutral button handler; clicking does nothing beyond the dialog's own dismissal.
 */
class NeutralClickListener implements DialogInterface.OnClickListener {
      final MainActivity activity;
      NeutralClickListener(MainActivity activity) {
        this.activity = activity;
      }
      @Override public void onClick(DialogInterface dialog, int which) {
      }
    }

package com.dralelia.app.activities;

import android.content.DialogInterface;

/**
 * Dismiss button handler; clicking does nothing beyond the dialog's own dismissal.
 */
class DismissClickListener2 implements DialogInterface.OnClickListener {
      final MainActivity activity;
      DismissClickListener2(MainActivity activity) {
        this.activity = activity;
      }
      @Override public void onClick(DialogInterface dialog, int which) {
      }
    }

package com.dralelia.app.activities;

import android.content.DialogInterface;

/**
 * Cancel button handler; clicking does nothing beyond the dialog's own dismissal.
 */
class CancelClickListener2 implements DialogInterface.OnClickListener {
      final MainActivity activity;
      CancelClickListener2(MainActivity activity) {
        this.activity = activity;
      }
      @Override public void onClick(DialogInterface dialog, int which) {
      }
    }

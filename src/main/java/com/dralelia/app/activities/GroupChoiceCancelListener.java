package com.dralelia.app.activities;

import android.content.DialogInterface;

/**
 * Cancel on the group chooser; clicking does nothing beyond the dialog's own dismissal.
 */
class GroupChoiceCancelListener implements DialogInterface.OnClickListener {
      /**
       * Left empty: the dialog dismisses itself after any button click, so cancelling needs no
       * further step.
       */
      final MainActivity activity;
      GroupChoiceCancelListener(MainActivity activity) {
        this.activity = activity;
      }
      @Override public void onClick(DialogInterface dialog, int which) {
      }
    }

/*
 * Forwards a click on the attached view to the activity's popupMenu by calling its b method.
 */
package com.dralelia.app.activities;

import android.view.View;

class OpenClickListener implements View.OnClickListener {
      final MainActivity activity;
      OpenClickListener(MainActivity activity) {
        this.activity = activity;
      }
      @Override public void onClick(View v) {
        activity.popupMenu.b();
      }
    }

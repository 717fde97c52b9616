/*
 * Clears a ToggleButton from a dialog: whichever button this listener is attached to, the check is
 * removed, because which is never examined.
 */
package com.dralelia.app.activities;

import android.content.DialogInterface;
import android.widget.ToggleButton;

/**
 * Toggle back to unchecked value when clicked
 */
class ToggleUncheckListener implements DialogInterface.OnClickListener {
        final SettingsActivity activity;
        final ToggleButton button;

        ToggleUncheckListener(SettingsActivity activity, ToggleButton button) {
          this.activity = activity;
          this.button = button;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
          // Calling setChecked(false) on an already unchecked button leaves it as it is.
          button.setChecked(false);
        }
      }

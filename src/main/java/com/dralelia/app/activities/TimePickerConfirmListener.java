/*
 * On confirm, hands the stored setting id and the TimePicker object itself to
 * NotificationSettingsHelper.scheduleNotification; the dialog's which value is ignored.
 */
package com.dralelia.app.activities;

import android.content.DialogInterface;
import android.widget.TimePicker;

import com.dralelia.app.common.NotificationSettingsHelper;

/**
 * Confirmation from TimePicker Dialog that the selected time should be applied
 */
class TimePickerConfirmListener implements DialogInterface.OnClickListener {
        final SettingsActivity activity;
        final int settingId;
        /**
         * Held by reference, so the picker that gets passed on reflects its state at click time
         * rather than when this listener was built.
         */
        final TimePicker picker;

        TimePickerConfirmListener(SettingsActivity activity, int settingId, TimePicker picker) {
          this.activity = activity;
          this.settingId = settingId;
          this.picker = picker;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
          NotificationSettingsHelper.scheduleNotification(settingId, picker);
        }
      }

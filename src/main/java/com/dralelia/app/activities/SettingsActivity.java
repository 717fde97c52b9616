/*
 * Settings screen with a notification toggle for each weekday and a checkbox for the startup
 * warning. Each day's click method passes its Calendar day constant and button to onDayToggled.
 * Turning a day on opens a time picker whose confirm goes to TimePickerConfirmListener and whose
 * cancel goes to ToggleUncheckListener with that button; turning it off removes the day's
 * notification at once. onCreate restores the toggle and checkbox state from stored settings, and
 * onResume sets the tracker that the event methods use.
 */
package com.dralelia.app.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TimePicker;
import android.widget.ToggleButton;

import com.dralelia.app.R;
import com.dralelia.app.common.DraleLiaApplication;
import com.dralelia.app.common.NotificationSettingsHelper;
import com.dralelia.app.common.Preferences;
import com.dralelia.app.common.TimeOfDay;
import com.dralelia.app.common.TrackerType;

import java.util.Calendar;
import java.util.Iterator;
import java.util.Map;

public class SettingsActivity extends android.support.v7.app.e {

    private android.support.v7.app.a actionBar;
    private CheckBox disclaimerCheckBox;
    /**
     * Null until trackScreenView runs from onResume. Event tracking is skipped while it is null.
     */
    public com.google.android.gms.b.m tracker;

    /**
     * isChecked already reports the new state after the click, so checked means the user is
     * turning the day on. The notification is stored only by the time-picker confirm; cancelling
     * hands the button to ToggleUncheckListener.
     */
    public void onDayToggled(int day, ToggleButton button) {
        if (button.isChecked()) {
            if (tracker != null) {
                trackNotification(day, "Notification Checked");
            }
            android.app.AlertDialog.Builder alertBuilder = new android.app.AlertDialog.Builder(this);
            alertBuilder.setTitle("Pick a Time");
            alertBuilder.setCancelable(false);
            TimePicker picker = new TimePicker(this);
            alertBuilder.setView(picker);
            alertBuilder.setPositiveButton("Set Notification", new TimePickerConfirmListener(this, day, picker));
            alertBuilder.setNegativeButton("Cancel", new ToggleUncheckListener(this, button));
            alertBuilder.show();
        } else {
            NotificationSettingsHelper.removeNotification(day);
            if (tracker != null) {
                trackNotification(day, "Notification Unchecked");
            }
        }
    }

    /**
     * The numeric item becomes the text label. A Friday toggle sends "6" (Calendar.FRIDAY), and
     * the disclaimer checkbox sends "1" or "0".
     */
    public void trackNotification(int item, String action) {
        if (tracker != null) {
            String label = "" + item;
            tracker.a(new com.google.android.gms.b.h().a("SettingsActivity").b(action).c(label).a());
        }
    }

    /**
     * Each day method takes a View so it matches a click-handler signature. It looks up its own
     * ToggleButton and passes the matching Calendar constant.
     */
    public void fridayClicked(View v) {
        ToggleButton button = (ToggleButton) findViewById(R.id.friToggleButton);
        onDayToggled(Calendar.FRIDAY, button);
    }

    /**
     * Only ever unchecks the box. When the preference is true, the box keeps whatever state the
     * layout gives it.
     */
    public void syncDisclaimerCheckBox() {
        if (!Preferences.isDisclaimerShown()) {
            disclaimerCheckBox.setChecked(false);
        }
    }

    /**
     * Checks the toggle of each day that has a stored notification; days without one keep their
     * layout state. Keys outside Calendar.SUNDAY (1) to Calendar.SATURDAY (7) match no case and
     * are ignored.
     */
    public void restoreDayToggles() {
        Map<Integer, TimeOfDay> notifications = NotificationSettingsHelper.loadNotifications();
        Iterator<Integer> i = notifications.keySet().iterator();
        while (i.hasNext()) {
            int dayIndex = i.next();
            switch (dayIndex) {
                case Calendar.SUNDAY:
                    ToggleButton sunButton = (ToggleButton) findViewById(R.id.sunToggleButton);
                    sunButton.setChecked(true);
                break;
                case Calendar.MONDAY:
                    ToggleButton monButton = (ToggleButton) findViewById(R.id.monToggleButton);
                    monButton.setChecked(true);
                break;
                case Calendar.TUESDAY:
                    ToggleButton tuesButton = (ToggleButton) findViewById(R.id.tuesToggleButton);
                    tuesButton.setChecked(true);
                break;
                case Calendar.WEDNESDAY:
                    ToggleButton wedButton = (ToggleButton) findViewById(R.id.wedToggleButton);
                    wedButton.setChecked(true);
                break;
                case Calendar.THURSDAY:
                    ToggleButton thursButton = (ToggleButton) findViewById(R.id.thurToggleButton);
                    thursButton.setChecked(true);
                break;
                case Calendar.FRIDAY:
                    ToggleButton fridayButton = (ToggleButton) findViewById(R.id.friToggleButton);
                    fridayButton.setChecked(true);
                break;
                case Calendar.SATURDAY:
                    ToggleButton satButton = (ToggleButton) findViewById(R.id.satToggleButton);
                    satButton.setChecked(true);
                break;
            }
        }
    }

    /**
     * Same pattern as the other activities, with the path "/SettingsActivity". This is what makes
     * the tracker field non-null.
     */
    public void trackScreenView() {
        com.google.android.gms.b.c analytics = com.google.android.gms.b.c.a(this);
        analytics.a("UA-00000000-0");
        DraleLiaApplication application = (DraleLiaApplication) getApplication();
        tracker = application.getTracker(TrackerType.APP_TRACKER);
        tracker.a("/SettingsActivity");
        tracker.a(new com.google.android.gms.b.g().a());
    }

    public void mondayClicked(View v) {
        ToggleButton button = (ToggleButton) findViewById(R.id.monToggleButton);
        onDayToggled(Calendar.MONDAY, button);
    }

    /**
     * The checkbox field must be found before syncDisclaimerCheckBox uses it. Both restore steps
     * read stored settings, not the saved instance state.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        this.disclaimerCheckBox = (CheckBox) findViewById(R.id.disclaimerCheckBox);
        this.actionBar = g();
        actionBar.a(getResources().getDrawable(R.drawable.title_background));
        actionBar.a(true);
        syncDisclaimerCheckBox();
        restoreDayToggles();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only track when Google Play services are available
        if (com.google.android.gms.common.c.a(this) == 0) {
            trackScreenView();
        }
    }

    public void saturdayClicked(View v) {
        ToggleButton button = (ToggleButton) findViewById(R.id.satToggleButton);
        onDayToggled(Calendar.SATURDAY, button);
    }

    public void sundayClicked(View v) {
        ToggleButton button = (ToggleButton) findViewById(R.id.sunToggleButton);
        onDayToggled(Calendar.SUNDAY, button);
    }

    public void thursdayClicked(View v) {
        ToggleButton button = (ToggleButton) findViewById(R.id.thurToggleButton);
        onDayToggled(Calendar.THURSDAY, button);
    }

    public void tuesdayClicked(View v) {
        ToggleButton button = (ToggleButton) findViewById(R.id.tuesToggleButton);
        onDayToggled(Calendar.TUESDAY, button);
    }

    /**
     * Writes the checkbox's new state straight to the disclaimer preference that
     * MainActivity.showHideWarning reads at startup.
     */
    public void updateDisclaimerCheckBox(View v) {
        if (disclaimerCheckBox.isChecked()) {
            Preferences.setDisclaimerShown(true);
            trackNotification(1, "Disclaimer Checked");
        } else {
            Preferences.setDisclaimerShown(false);
            trackNotification(0, "Disclaimer Un-Checked");
        }
    }

    public void wednesdayClicked(View v) {
        ToggleButton button = (ToggleButton) findViewById(R.id.wedToggleButton);
        onDayToggled(Calendar.WEDNESDAY, button);
    }
}

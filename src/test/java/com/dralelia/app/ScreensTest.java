/*
 * Tests the settings screen, the weekly reminder broadcast and the FAQ page. settings() builds a
 * new SettingsActivity on each call, so a second instance shows what was saved rather than what
 * the first one's views hold. Turning a day on opens a time dialog; its answer either sets a
 * weekly alarm or turns the day off again.
 */
package com.dralelia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TimePicker;
import android.widget.ToggleButton;

import com.dralelia.app.activities.FaqActivity;
import com.dralelia.app.activities.MainActivity;
import com.dralelia.app.activities.SettingsActivity;
import com.dralelia.app.common.Preferences;
import com.dralelia.app.receiver.NotificationReceiver;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * Settings, the weekly reminder and the FAQ page.
 */
public class ScreensTest extends AppTestBase {

    static SettingsActivity settings() {
        // setup runs create, start and resume, so the returned activity's views already show saved
        // state.
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    static void toggle(SettingsActivity settings, int id) {
        settings.findViewById(id).performClick();
        // settle lets the time dialog show before the test looks it up.
        settle();
    }

    static boolean isChecked(SettingsActivity settings, int id) {
        return ((ToggleButton) settings.findViewById(id)).isChecked();
    }

    // The only test that loads NotificationSettingsHelper, whose context is static.
    @Test
    public void settingsSetWarningAndWeeklyReminders() {
        SettingsActivity settings = settings();
        CheckBox warning = settings.findViewById(R.id.disclaimerCheckBox);
        assertTrue(warning.isChecked());
        warning.performClick();
        assertFalse(Preferences.isDisclaimerShown());
        // A fresh instance reads the saved preference, confirming that the uncheck was stored.
        assertFalse(((CheckBox) settings().findViewById(R.id.disclaimerCheckBox)).isChecked());
        warning.performClick();
        assertTrue(Preferences.isDisclaimerShown());

        toggle(settings, R.id.monToggleButton);
        TimePicker picker = (TimePicker) shadowOf(dialog("Pick a Time")).getView();
        // 9:30 picked for Monday must give a trigger on a Monday at hour 9, minute 30.
        picker.setHour(9);
        picker.setMinute(30);
        clickButton("Pick a Time", DialogInterface.BUTTON_POSITIVE);
        List<ScheduledAlarm> alarms = alarms();
        assertEquals(1, alarms.size());
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(alarms.get(0).triggerAtTime);
        assertEquals(Calendar.MONDAY, time.get(Calendar.DAY_OF_WEEK));
        assertEquals(9, time.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, time.get(Calendar.MINUTE));
        // Repeats weekly: 7 * INTERVAL_DAY = 604,800,000 ms.
        assertEquals(7 * AlarmManager.INTERVAL_DAY, alarms.get(0).interval);
        assertTrue(isChecked(settings(), R.id.monToggleButton));

        toggle(settings, R.id.tuesToggleButton);
        // Cancelling the time dialog turns Tuesday off and sets no alarm, so Monday's is still the
        // only one.
        clickButton("Pick a Time", DialogInterface.BUTTON_NEGATIVE);
        assertFalse(isChecked(settings, R.id.tuesToggleButton));
        assertEquals(1, alarms().size());

        // Turning an active day off removes its alarm straight after the click, with no dialog
        // answered.
        toggle(settings, R.id.monToggleButton);
        assertEquals(0, alarms().size());
        assertFalse(isChecked(settings(), R.id.monToggleButton));

        // Hits are matched as a subset, so other hits may also appear; the failure message prints
        // the full list.
        assertTrue(hits().toString(), hits().containsAll(Arrays.asList(
                "UA-XXXXXXXX-X /SettingsActivity {hitType=screenview}",
                "UA-XXXXXXXX-X /SettingsActivity {hitType=event, category=SettingsActivity, action=Disclaimer Un-Checked, label=0}",
                "UA-XXXXXXXX-X /SettingsActivity {hitType=event, category=SettingsActivity, action=Notification Checked, label=2}",
                "UA-XXXXXXXX-X /SettingsActivity {hitType=event, category=SettingsActivity, action=Notification Unchecked, label=2}")));
        // The up arrow goes to the manifest's parent.
        assertTrue(shadowOf(settings).clickMenuItem(android.R.id.home));
        assertEquals(MainActivity.class.getName(), settings.getParentActivityIntent().getComponent().getClassName());
    }

    @Test
    public void reminderBroadcastPostsNotificationThatOpensTheApp() {
        app().sendBroadcast(new Intent(app(), NotificationReceiver.class));
        settle();
        List<Notification> notifications = shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, notifications.size());
        // The content intent of the notification targets MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(notifications.get(0).contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void faqLoadsItsPage() {
        FaqActivity faq = Robolectric.buildActivity(FaqActivity.class).setup().get();
        // On setup the FAQ WebView loads one fixed page.
        assertEquals("http://help.example/pages/questions.htm", shadowOf((WebView) faq.findViewById(R.id.faqWebView)).getLastLoadedUrl());
    }
}

/*
 * Tests the three ways numbers come back: firing the alarm that a hide set, a broadcast for an id
 * that was never hidden, and the boot broadcast. After each one it checks the provider's numbers,
 * the hidden store and, for boot, the alarms.
 */
package com.dralelia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import com.dralelia.app.common.ContactHelper;
import com.dralelia.app.receiver.RestoreContactReceiver;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The restore alarm and the reboot put hidden numbers back.
 */
public class RestoreTest extends AppTestBase {

    @Test
    public void restoreAlarmPutsNumbersBackAndContactsTabListsThemAgain() throws Exception {
        launch();
        clickRow(0);
        lockMenu("Hide Selected Contact(s)");
        chooseDuration("5 Minutes");
        assertEquals("555-555-5555", numbers().get("Ann Archer"));

        AlarmManager alarmManager = (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
        // Only Ann was hidden, so there is one alarm, and firing it sends the restore broadcast
        // for her.
        shadowOf(alarmManager).fireAlarm(alarms().get(0));
        settle();
        assertEquals("555-0101", numbers().get("Ann Archer"));
        assertEquals(0, hiddenStore().size());
        // After a restore the app reports that its contact list needs a refresh, so returning to
        // the Contacts tab lists Ann again.
        assertTrue(ContactHelper.shouldRefreshContacts(app()));
        tabHost().setCurrentTab(0);
        settle();
        assertEquals(Arrays.asList("Ann Archer", "Bob Baker", "Cid Carter"), rows());
    }

    @Test
    public void restoreOfContactNotHiddenChangesNothing() {
        hide(60, "Ann Archer");
        // Id 2 is Bob, who was never hidden, so Ann's replaced number and her stored entry stay as
        // they are.
        app().sendBroadcast(new Intent(app(), RestoreContactReceiver.class).putExtra("id", "2"));
        settle();
        assertEquals("555-555-5555", numbers().get("Ann Archer"));
        assertEquals("555-0102", numbers().get("Bob Baker"));
        assertEquals(1, hiddenStore().size());
    }

    @Test
    public void rebootRestoresContactsWhoseTimeHasPassedAndSetsAlarmsAgain() {
        // Minus five minutes puts Ann's unhide time in the past, while Bob's is an hour ahead.
        hide(-5, "Ann Archer");
        hide(60, "Bob Baker");
        AlarmManager alarmManager = (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
        for (ScheduledAlarm alarm : alarms()) {
            // Cancelling every alarm first means any alarm found after the boot broadcast was set
            // by the boot handling.
            alarmManager.cancel(alarm.operation);
        }

        app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        settle();
        assertEquals("555-0101", numbers().get("Ann Archer"));
        assertEquals("555-555-5555", numbers().get("Bob Baker"));
        assertEquals(Arrays.asList("Bob Baker -- 555-0102 :: "), hiddenStore());
        List<String> alarmIds = new ArrayList<>();
        for (ScheduledAlarm alarm : alarms()) {
            alarmIds.add(shadowOf(alarm.operation).getSavedIntent().getStringExtra("id"));
        }
        // Checks only that Bob's alarm was set again, not how many alarms there are in all.
        assertTrue(alarmIds.contains("2"));
    }
}

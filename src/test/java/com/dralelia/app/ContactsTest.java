/*
 * Drives the Contacts and Hidden tabs through the UI. It checks the list and its section index,
 * the cached list that holds until the refresh icon is clicked, and the check marks and lock-menu
 * states. It also checks a full hide with its stored copy, backup file and alarms, a hide that
 * fails when storage is missing, and the Hidden tab's time text.
 */
package com.dralelia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.os.Environment;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.dralelia.app.common.Contact;
import com.dralelia.app.common.HiddenContactUtils;
import com.dralelia.app.common.Preferences;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;

/**
 * The Contacts tab, selecting, hiding and the Hidden tab.
 */
public class ContactsTest extends AppTestBase {

    @Test
    public void contactsTabListsProviderContactsByNameLessHiddenCachedUntilRefresh() throws Exception {
        // Bob is hidden before launch, so the first load already leaves him out.
        hide(60, "Bob Baker");
        launch();
        assertEquals(Arrays.asList("Ann Archer", "Cid Carter"), rows());
        // Sections are the first letters of the names left: Ann and Cid give A and C.
        assertEquals(Arrays.asList("A", "C"), Arrays.asList(((SectionIndexer) list().getAdapter()).getSections()));

        Start.addContacts("4|Dee Dalton|555-0104");
        // Switching tabs away and back does not reload, so the contact added above stays out until
        // the icon click.
        tabHost().setCurrentTab(1);
        tabHost().setCurrentTab(0);
        settle();
        assertEquals(Arrays.asList("Ann Archer", "Cid Carter"), rows());

        // With nothing selected the icon shows the refresh drawable, and clicking it reloads from
        // the provider.
        icon().performClick();
        settle();
        assertEquals(Arrays.asList("Ann Archer", "Cid Carter", "Dee Dalton"), rows());
    }

    @Test
    public void selectingTogglesCheckMarkFirstTimeHelpAndLockMenu() throws Exception {
        launch();
        clickRow(0);
        assertTrue(checked(0));
        assertEquals(R.drawable.white_tilt_lock_100_web, iconResource());
        // Dismissing the first-selection help with the negative button leaves the help flag unset.
        clickButton("First Time Help", DialogInterface.BUTTON_NEGATIVE);
        assertFalse(Preferences.isHelpShown());

        clickRow(1);
        // The help dialog does not come back on the second selection, even though the flag is
        // still false.
        assertNull(dialog("First Time Help"));
        PopupMenu popup = openLockMenu();
        // A contact selection gives three lock-menu items, with hide first.
        assertEquals(3, popup.getMenu().size());
        assertEquals("Hide Selected Contact(s)", popup.getMenu().getItem(0).getTitle());

        // Unchecking one of two selected rows keeps the lock icon; clearing the last one brings
        // the refresh icon back.
        clickRow(0);
        assertEquals(R.drawable.white_tilt_lock_100_web, iconResource());
        clickRow(1);
        assertFalse(checked(0) || checked(1));
        assertEquals(R.drawable.refresh_icon, iconResource());
    }

    @Test
    public void hidingStoresBacksUpSetsAlarmsAndBlanksNumbers() throws Exception {
        launch();
        clickRow(0);
        clickRow(1);
        // Taken before the hide so the alarm times can be checked against it within one minute.
        long hiddenAt = System.currentTimeMillis();
        lockMenu("Hide Selected Contact(s)");
        chooseDuration("1 Hour");

        // Each hidden contact's number is overwritten with one fixed value, while Cid, who was not
        // selected, keeps his own.
        assertEquals("555-555-5555", numbers().get("Ann Archer"));
        assertEquals("555-555-5555", numbers().get("Bob Baker"));
        assertEquals("555-0103", numbers().get("Cid Carter"));
        // Each saved line holds the name and the original number. The same lines go to the hidden
        // store and to the backup file under Documents/CL.
        List<String> saved = Arrays.asList("Ann Archer -- 555-0101 :: ", "Bob Baker -- 555-0102 :: ");
        assertEquals(saved, hiddenStore());
        File backup = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "CL/CAFile");
        assertEquals(saved, Files.readAllLines(backup.toPath()));
        assertEquals(2, alarms().size());
        for (ScheduledAlarm alarm : alarms()) {
            // 1 Hour is 60 * 60 * 1000 = 3,600,000 ms after hiddenAt; the 60,000 ms delta covers
            // the time the hide itself took.
            assertEquals(hiddenAt + 60 * 60 * 1000, alarm.triggerAtTime, 60 * 1000);
        }
        // A successful hide switches to the Hidden tab.
        assertEquals("hiddenContactsTab", tabHost().getCurrentTabTag());
        tabHost().setCurrentTab(0);
        assertEquals(Arrays.asList("Cid Carter"), rows());
    }

    @Test
    public void hidingWithoutStorageShowsFailureAndKeepsNumbersAndSelection() throws Exception {
        launch();
        clickRow(0);
        // Marking storage as removed makes the backup step fail.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        lockMenu("Hide Selected Contact(s)");
        chooseDuration("5 Minutes");

        // After the failure, the number, the store, the tab, the check mark and the lock icon all
        // stay as they were before the hide.
        assertNotNull(dialog("CRAP, Something Went Wrong"));
        assertEquals("555-0101", numbers().get("Ann Archer"));
        assertEquals(0, hiddenStore().size());
        assertEquals("contactsTab", tabHost().getCurrentTabTag());
        assertTrue(checked(0));
        assertEquals(R.drawable.white_tilt_lock_100_web, iconResource());

        // The failed hide left Ann with an unhide time; her row, recycled for Bob, keeps no message.
        View recycled = list().getAdapter().getView(1, row(0), list());
        assertEquals("", ((TextView) recycled.findViewById(R.id.hiddenText)).getText().toString());
    }

    @Test
    public void hiddenTabListsHiddenContactsWithTheirTime() throws Exception {
        hide(240, "Cid Carter");
        launch();
        tabHost().setCurrentTab(2);
        settle();
        // The stored copy gives the exact unhide time, so the expected text is built from it
        // rather than from 240 minutes after now.
        Contact cid = HiddenContactUtils.loadHiddenContacts(app()).get(0);
        // The pattern gives the month, a two-digit day and 12-hour time, for example "Jan 05 3:07
        // PM".
        assertEquals(Arrays.asList("Cid Carter / This contact is hidden until "
                + new SimpleDateFormat("MMM dd h:mm a").format(cid.getUnhideTime().getTime())), rows());
    }
}

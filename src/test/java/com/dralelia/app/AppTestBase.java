/*
 * Base of the UI tests. Before each test it resets shared state and seeds three contacts. Its
 * helpers launch MainActivity, drive it through clicks, popup menus and dialogs, and read results
 * back from the contacts provider, the hidden store, the log and the alarm manager. Every helper
 * that acts ends with settle, so background loads and posted work are done before the next
 * assertion. launch must run before any helper that reads activity.
 */
package com.dralelia.app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.os.Looper;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TabHost;

import com.dralelia.app.activities.MainActivity;
import com.dralelia.app.common.Contact;
import com.dralelia.app.common.ContactCache;
import com.dralelia.app.common.ContactHelper;
import com.dralelia.app.common.HiddenContactUtils;
import com.dralelia.app.common.Preferences;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The host of each test: the contacts stand-in with three contacts, mounted storage, and helpers
 * that act on MainActivity's screen as a user does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * Set only by launch; it stays null until then, so instance helpers called before launch
     * throw.
     */
    MainActivity activity;

    @Before
    public void setUpHost() {
        // These statics live on from one test to the next.
        Preferences.prefs.edit().clear().commit();
        // An empty list replaces the cached contacts, so a test never sees rows loaded in an
        // earlier test.
        ContactCache.getInstance().setContacts(new ArrayList());
        // Each line is "id|name|number". Ids 1 to 3 are the values that restore broadcasts carry
        // under "id", as RestoreTest sends "2" for Bob.
        Start.setUpHost("1|Ann Archer|555-0101", "2|Bob Baker|555-0102", "3|Cid Carter|555-0103");
    }

    MainActivity launch() throws Exception {
        activity = (MainActivity) Start.launch();
        settle();
        return activity;
    }

    /**
     * Lets background loads, posted work and animations finish.
     */
    static void settle() {
        // Background work finishes first so that whatever it posted is queued on the main looper
        // before the idle below runs it.
        Start.finishBackgroundWork();
        // idleFor also moves the looper clock ahead by one second, so delayed posts and short
        // animations get to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * The provider's numbers by contact name.
     */
    static Map<String, String> numbers() {
        Map<String, String> numbers = new HashMap<>();
        // With no projection and no filter, the query returns every phone row; try-with-resources
        // closes the cursor.
        try (Cursor cursor = app().getContentResolver().query(Phone.CONTENT_URI, null, null, null, null)) {
            while (cursor.moveToNext()) {
                // Keyed by display name, so a contact with two phone rows keeps only the number
                // read last.
                numbers.put(cursor.getString(cursor.getColumnIndex(Phone.DISPLAY_NAME)), cursor.getString(cursor.getColumnIndex(Phone.NUMBER)));
            }
        }
        return numbers;
    }

    /**
     * Hides the provider's contacts with the names, for the minutes, as the app does.
     */
    static void hide(int minutes, String... names) {
        List<Contact> contacts = new ArrayList<>();
        for (Object contact : ContactHelper.getContacts(app())) {
            // Only the named contacts are kept. A name that matches no contact is dropped
            // silently, and hideContacts then gets fewer contacts than names.
            if (Arrays.asList(names).contains(((Contact) contact).getName())) {
                contacts.add((Contact) contact);
            }
        }
        // The duration is set on each contact before the hide. RestoreTest passes -5 to get a
        // contact whose time has already passed.
        ContactHelper.setDurations(contacts, minutes);
        assertTrue(ContactHelper.hideContacts(app(), contacts));
    }

    static List<String> hiddenStore() {
        List<String> hidden = new ArrayList<>();
        for (Contact contact : HiddenContactUtils.loadHiddenContacts(app())) {
            // toString gives the "name -- number :: " lines that the tests compare against.
            hidden.add(contact.toString());
        }
        return hidden;
    }

    /**
     * The analytics hits that the tracker stand-in logged.
     */
    static List<String> hits() {
        List<String> hits = new ArrayList<>();
        // Only log items tagged Analytics count, and each one's message is the whole hit text.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
            hits.add(item.msg);
        }
        return hits;
    }

    static List<ScheduledAlarm> alarms() {
        return shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
    }

    TabHost tabHost() {
        return activity.findViewById(android.R.id.tabhost);
    }

    boolean checked(int position) {
        // A row counts as checked when its selected view is visible. row builds a fresh view, so
        // this reads the adapter's selection state rather than an on-screen view.
        return row(position).findViewById(R.id.selected).getVisibility() == View.VISIBLE;
    }

    ListView list() {
        return Start.list(activity);
    }

    List<String> rows() {
        return Start.rows(activity);
    }

    View row(int position) {
        // A null convertView makes the adapter inflate a new view on each call, so clicks land on
        // a view that is not attached to the list.
        return list().getAdapter().getView(position, null, list());
    }

    void clickRow(int position) {
        row(position).performClick();
        settle();
    }

    ImageView icon() {
        return activity.findViewById(R.id.refreshIcon);
    }

    int iconResource() {
        // The resource the icon's drawable came from, which tests compare with the lock and
        // refresh icons.
        return shadowOf(icon().getDrawable()).getCreatedFromResId();
    }

    /**
     * Clicks the lock icon; the popup menu that it shows.
     */
    PopupMenu openLockMenu() {
        icon().performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Fails here if the click showed no menu, instead of acting on an older popup.
        assertTrue(shadowOf(popup).isShowing());
        return popup;
    }

    /**
     * Clicks the lock icon and the popup menu's item with the title.
     */
    void lockMenu(String title) {
        PopupMenu popup = openLockMenu();
        // Every item whose title matches is clicked. If no title matches, nothing is clicked, and
        // the test fails later on its own assertions.
        for (int i = 0; i < popup.getMenu().size(); i++) {
            if (popup.getMenu().getItem(i).getTitle().equals(title)) {
                shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(i));
            }
        }
        settle();
    }

    /**
     * Picks the duration from the context menu that the hide opened.
     */
    static void chooseDuration(String title) {
        // Takes the latest alert dialog, so this must run straight after the hide that opened the
        // duration menu.
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        for (int i = 0; i < menu.getListView().getAdapter().getCount(); i++) {
            if (((MenuItem) menu.getListView().getAdapter().getItem(i)).getTitle().equals(title)) {
                shadowOf(menu).clickOnItem(i);
            }
        }
        settle();
    }

    /**
     * The showing dialog with the title, or null.
     */
    static AlertDialog dialog(String title) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Only dialogs still showing count. String.valueOf turns a null title into "null", so
            // a dialog without a title is skipped rather than throwing.
            if (dialog.isShowing() && dialog instanceof AlertDialog && title.equals(String.valueOf(shadowOf(dialog).getTitle()))) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    static void clickButton(String title, int button) {
        AlertDialog dialog = dialog(title);
        // The title doubles as the failure message, so a missing dialog names itself in the
        // report.
        assertNotNull(title, dialog);
        dialog.getButton(button).performClick();
        settle();
    }
}

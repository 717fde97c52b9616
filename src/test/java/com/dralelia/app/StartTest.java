/*
 * Tests for the launcher activity under Robolectric: each test calls launch() and checks the
 * activity's tabs, bar icons, warning dialog, list scrolling and drawer entries. The last test
 * checks the screen-view and event hits the tracker logs. Contacts added through Start.addContacts
 * before launch() are what the list shows.
 */
package com.dralelia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.dralelia.app.activities.FaqActivity;
import com.dralelia.app.activities.SettingsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The launcher screen, its bar, its drawer and its tracking.
 */
public class StartTest extends AppTestBase {

    /**
     * The title text by which clickButton and dialog find the warning dialog.
     */
    static final String WARNING = "READ THIS BEFORE USING THE APP!";

    @Test
    public void launcherShowsTabsBarIconsAndWarningUntilNo() throws Exception {
        launch();
        assertEquals(Arrays.asList("Contacts", "Groups", "Contacts Hidden"), Start.tabTitles(activity));
        for (int id : new int[]{R.id.actionBarSliderIcon, R.id.title_logo, R.id.refreshIcon}) {
            assertTrue(activity.findViewById(id).isShown());
        }
        assertEquals(R.drawable.refresh_icon, iconResource());

        // The positive button leaves the warning in place, so the second launch shows it again.
        // The negative button stops it, so the third launch must show no dialog.
        clickButton(WARNING, DialogInterface.BUTTON_POSITIVE);
        launch();
        clickButton(WARNING, DialogInterface.BUTTON_NEGATIVE);
        launch();
        assertNull(dialog(WARNING));
    }

    @Test
    public void titleLogoScrollsListToTop() throws Exception {
        // Thirty contacts, i from 10 to 39, give enough rows for the list to scroll.
        for (int i = 10; i < 40; i++) {
            Start.addContacts(i + "|Zed " + i + "|555-01" + i);
        }
        launch();
        list().setSelection(30);
        settle();
        // Checks that the list really scrolled, so the check after the logo click cannot pass on
        // an unmoved list.
        assertTrue(list().getFirstVisiblePosition() > 0);
        activity.findViewById(R.id.title_logo).performClick();
        settle();
        assertEquals(0, list().getFirstVisiblePosition());
    }

    @Test
    public void drawerOpensClosesAndEachEntryDoesWhatItSays() throws Exception {
        launch();
        View slider = activity.findViewById(R.id.actionBarSliderIcon);
        ListView drawer = activity.findViewById(R.id.left_drawer);
        slider.performClick();
        assertTrue(drawer.isShown());
        slider.performClick();
        assertFalse(drawer.isShown());

        List<Intent> started = new ArrayList<>();
        // Positions 0 to 4 are settings, FAQ, mail, store page and share; the asserts below expect
        // that order.
        for (int position = 0; position < 5; position++) {
            // Each pick closes the drawer, so it must be opened again before the next pick.
            slider.performClick();
            drawer.performItemClick(drawer.getAdapter().getView(position, null, drawer), position, position);
            assertFalse(drawer.isShown());
            // getNextStartedActivity takes each intent off the queue, so each turn reads only the
            // intent its own click started.
            started.add(shadowOf(activity.getApplication()).getNextStartedActivity());
        }
        assertEquals(SettingsActivity.class.getName(), started.get(0).getComponent().getClassName());
        assertEquals(FaqActivity.class.getName(), started.get(1).getComponent().getClassName());
        assertEquals(Intent.ACTION_SENDTO, started.get(2).getAction());
        assertEquals("mailto:help@mailbox.example", started.get(2).getDataString());
        assertEquals(Intent.ACTION_VIEW, started.get(3).getAction());
        assertEquals("market://details?id=com.dralelia.app", started.get(3).getDataString());
        // The share entry starts a wrapper intent that carries the ACTION_SEND intent in
        // EXTRA_INTENT.
        Intent share = started.get(4).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("market://details?id=com.dralelia.app"));
    }

    @Test
    public void screenViewsAndLockClicksReachTheTracker() throws Exception {
        launch();
        clickRow(0);
        lockMenu("Add contact(s) to New Group");
        // Setting up the FAQ activity makes its screen-view hit.
        Robolectric.buildActivity(FaqActivity.class).setup();
        // The logged hits serve as the failure message, so a mismatch shows what was actually
        // sent.
        assertTrue(hits().toString(), hits().containsAll(Arrays.asList(
                "UA-XXXXXXXX-X /MainActivity {hitType=screenview}",
                "UA-XXXXXXXX-X /MainActivity {hitType=event, category=MainActivity, action=Lock Click, label=Add To New Group}",
                "UA-XXXXXXXX-X /FaqActivity {hitType=screenview}")));
    }
}

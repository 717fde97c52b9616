/*
 * Covers groups of contacts: creating one from selected contacts, adding to an existing one,
 * selecting and renaming on the Groups tab, hiding every member of the selected groups, and
 * deleting groups. Groups come either from the lock menu or from group(), which writes them
 * through ContactGroupStore before launch. Rows read as "name / count" followed by COUNT.
 */
package com.dralelia.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.PopupMenu;

import com.dralelia.app.common.Contact;
import com.dralelia.app.common.ContactGroupStore;
import com.dralelia.app.common.ContactHelper;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Groups of contacts.
 */
public class GroupsTest extends AppTestBase {

    /**
     * The text after the member count in each group row, as in "Family / 2" + COUNT.
     */
    static final String COUNT = " contacts in this group. Long press to see details";

    /**
     * Stores a group of the provider's contacts at the positions, as the app does.
     */
    static void group(String name, int... positions) {
        // Positions index into getContacts' order, which the assertions here show to be Ann, Bob,
        // Cid.
        List all = ContactHelper.getContacts(app());
        List<Contact> contacts = new ArrayList<>();
        for (int position : positions) {
            // A position past the end throws IndexOutOfBoundsException and fails the test.
            contacts.add((Contact) all.get(position));
        }
        ContactGroupStore.createGroup(name, contacts);
    }

    void showGroups() {
        // Index 1 is the Groups tab; the three tabs run contacts, groups, hidden.
        tabHost().setCurrentTab(1);
        settle();
    }

    @Test
    public void newGroupFromSelectedContacts() throws Exception {
        launch();
        clickRow(0);
        clickRow(1);
        lockMenu("Add contact(s) to New Group");
        ((EditText) shadowOf(dialog("Name The Group")).getView()).setText("Family");
        // The name typed into the dialog's EditText becomes the group's name.
        clickButton("Name The Group", DialogInterface.BUTTON_POSITIVE);

        assertEquals("groupsTab", tabHost().getCurrentTabTag());
        assertEquals(Arrays.asList("Family / 2" + COUNT), rows());
    }

    @Test
    public void addingToExistingGroupSkipsContactsAlreadyInIt() throws Exception {
        group("Family", 0, 1);
        launch();
        // Bob is already in Family and Cid is not, so only Cid is added: 2 + 1 = 3 members.
        clickRow(1);
        clickRow(2);
        lockMenu("Add contact(s) to Existing Group");
        // Item 0 is Family, the only group that exists.
        shadowOf(dialog("Choose a Group:")).clickOnItem(0);
        settle();

        assertEquals("groupsTab", tabHost().getCurrentTabTag());
        assertEquals(Arrays.asList("Family / 3" + COUNT), rows());
    }

    @Test
    public void groupTapSelectsAndLongPressShowsContactsAndRenames() throws Exception {
        group("Family", 0, 1);
        launch();
        showGroups();
        clickRow(0);
        assertTrue(checked(0));
        PopupMenu popup = openLockMenu();
        // Selecting a group gives two menu items, where a contact selection gives three.
        assertEquals(2, popup.getMenu().size());
        assertEquals("Hide Selected Group(s)", popup.getMenu().getItem(0).getTitle());
        assertEquals("Delete Selected Group(s)", popup.getMenu().getItem(1).getTitle());

        // A long press opens the details dialog. Its list shows the members in stored order and
        // its EditText holds the current name.
        row(0).performLongClick();
        AlertDialog details = dialog("Contacts In Group:");
        assertEquals("Ann Archer", ((Contact) details.getListView().getAdapter().getItem(0)).getName());
        assertEquals("Bob Baker", ((Contact) details.getListView().getAdapter().getItem(1)).getName());
        EditText name = (EditText) shadowOf(details).getView();
        assertEquals("Family", name.getText().toString());
        name.setText("Friends");
        // The positive button saves the edited name, and the count stays at 2.
        clickButton("Contacts In Group:", DialogInterface.BUTTON_POSITIVE);
        assertEquals(Arrays.asList("Friends / 2" + COUNT), rows());
    }

    @Test
    public void hidingSelectedGroupsHidesEveryGroupsContacts() throws Exception {
        // Two one-member groups, so hiding both covers Ann and Bob but leaves Cid alone.
        group("Family", 0);
        group("Work", 1);
        launch();
        showGroups();
        clickRow(0);
        clickRow(1);
        lockMenu("Hide Selected Group(s)");
        chooseDuration("15 Minutes");

        assertEquals("555-555-5555", numbers().get("Ann Archer"));
        assertEquals("555-555-5555", numbers().get("Bob Baker"));
        assertEquals("555-0103", numbers().get("Cid Carter"));
        assertEquals(Arrays.asList("Ann Archer -- 555-0101 :: ", "Bob Baker -- 555-0102 :: "), hiddenStore());
        // One alarm is set for each hidden contact.
        assertEquals(2, alarms().size());
        assertEquals("hiddenContactsTab", tabHost().getCurrentTabTag());
    }

    @Test
    public void deletingSelectedGroups() throws Exception {
        group("Family", 0);
        group("Work", 1, 2);
        launch();
        showGroups();
        clickRow(0);
        // Only Family was selected, so Work remains with its two members.
        lockMenu("Delete Selected Group(s)");
        assertEquals(Arrays.asList("Work / 2" + COUNT), rows());
    }

    @Test
    public void groupsTabLeavesAnUnreadableGroupFileAsItIs() throws Exception {
        group("Family", 0);
        File file = app().getFileStreamPath("CL_Group_File");
        // Cuts the stored group file to half its bytes so that it can no longer be read.
        byte[] partial = Arrays.copyOf(Files.readAllBytes(file.toPath()), (int) file.length() / 2);
        Files.write(file.toPath(), partial);
        launch();
        showGroups();
        // The unreadable file gives an empty list, and loading it leaves its bytes exactly as
        // written.
        assertEquals(0, rows().size());
        assertArrayEquals(partial, Files.readAllBytes(file.toPath()));
    }
}

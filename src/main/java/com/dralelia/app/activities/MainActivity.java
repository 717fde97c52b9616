/*
 * Main screen with three tabs (Contacts, Groups, Contacts Hidden), each backed by a
 * ContactListFragment that is created on its first selection. addSelected and removeSelected keep
 * the selection lists and swap the top-bar refresh icon into a lock whose popup offers the actions
 * for the current selection. Hiding takes two steps: a popup choice sets a pending flag and opens
 * the context menu registered on the drawer layout, where item ids are minutes, and
 * onContextItemSelected then completes the hide. The activity also wires the navigation drawer and
 * dialogs, and it records analytics when Play services are available.
 */
package com.dralelia.app.activities;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.ae;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.ad;
import android.support.v7.widget.af;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.dralelia.app.R;
import com.dralelia.app.adapters.ContactImageAdapter;
import com.dralelia.app.adapters.GroupPickerAdapter;
import com.dralelia.app.common.Contact;
import com.dralelia.app.common.ContactGroup;
import com.dralelia.app.common.ContactGroupStore;
import com.dralelia.app.common.ContactHelper;
import com.dralelia.app.common.DraleLiaApplication;
import com.dralelia.app.common.DrawableSwapAnimator;
import com.dralelia.app.common.DrawerRotationListener;
import com.dralelia.app.common.DrawerToggleListener;
import com.dralelia.app.common.FlipHideListener;
import com.dralelia.app.common.NavItemClickListener;
import com.dralelia.app.common.Preferences;
import com.dralelia.app.common.TrackerType;
import com.dralelia.app.fragments.ContactListFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity
        extends android.support.v7.app.e
        implements af, TabHost.OnTabChangeListener {

    private TabHost tabHost;
    /**
     * Tab state keyed by tab tag ("contactsTab", "groupsTab", "hiddenContactsTab"). It is filled
     * once in setupTabs and read by onTabChanged.
     */
    private Map<String, TabInfo> tabsByTag = new HashMap<>();
    /**
     * Null until the first onTabChanged call at the end of setupTabs. After that, the methods that
     * cast currentTab.fragment to ContactListFragment rely on it being set.
     */
    TabInfo currentTab = null;
    /**
     * Package-private because GroupNameConfirmListener reads it when it creates a group. It is a
     * raw List that holds Contact objects.
     */
    List selectedContacts = new ArrayList<>();
    private List selectedGroups = new ArrayList<>();
    /**
     * These flags record which action opened the duration context menu, because
     * onCreateContextMenu builds the same menu for both. onContextItemSelected reads and clears
     * them.
     */
    private boolean hidePendingContacts = false;
    private boolean hidePendingGroups = false;
    private DrawerLayout drawerLayout;
    private ListView drawerList;
    private android.support.v7.app.a actionBar;
    private ImageView sliderIcon;
    private ImageView refreshIcon;
    private ImageView titleLogo;
    /**
     * Set only by trackScreenView, which onResume calls only when Play services are available, so
     * this can stay null. trackLockClick checks for that.
     */
    public com.google.android.gms.b.m tracker;
    /**
     * Anchored to refreshIcon. Its items are replaced by showContactMenu or showGroupMenu,
     * depending on what is selected.
     */
    ad popupMenu;
    /**
     * Created in onCreate. showLoadingContacts and hideLoadingContacts assume it already exists.
     */
    ProgressDialog progressDialog;

    /**
     * Must run after initRefreshIcon, because the popup is built with whatever refreshIcon view is
     * held at that moment.
     */
    private void setupPopupMenu() {
        this.popupMenu = new ad(this, refreshIcon);
        popupMenu.a(this);
    }

    private void setupTitleLogo() {
        titleLogo = (ImageView) findViewById(R.id.title_logo);
        titleLogo.setOnClickListener(new ScrollToTopClickListener(this));
    }

    /**
     * Static helper that gives the spec a dummy content factory and registers the spec with the
     * TabHost. The real content comes from the fragments that onTabChanged swaps in.
     */
    private static void addTab(MainActivity activity, TabHost tabHost, TabHost.TabSpec tabSpec, TabInfo tabInfo) {
        // Attach a Tab view factory to the spec
        tabSpec.setContent(new DummyTabContentFactory(activity, activity));
        String tag = tabSpec.getTag();

        // Check to see if we already have a fragment for this tab, probably
        // from a previously saved state.  If so, deactivate it, because our
        // initial state is that a tab isn't shown.
        tabInfo.fragment = activity.f().a(tag);
        if (tabInfo.fragment != null &&
                !tabInfo.fragment.g()) {
            ae ft = activity.f().a();
            ft.a(tabInfo.fragment);
            ft.a();
            activity.f().b();
        }

        tabHost.addTab(tabSpec);
    }

    /**
     * Creates the three tabs in a fixed order, so their indices are 0 for Contacts, 1 for Groups
     * and 2 for Contacts Hidden. showGroupsTab and showHiddenTab rely on these indices.
     */
    private void setupTabs(Bundle savedInstanceState) {
        // A null state becomes an empty bundle so it can carry each tab's findListType argument.
        // Only the local parameter is reassigned, so onCreate's later null check still sees the
        // original value.
        if (savedInstanceState == null) {
            savedInstanceState = new Bundle();
        }
        tabHost = (TabHost) findViewById(android.R.id.tabhost);
        tabHost.setup();

        String viewType = "contacts";
        savedInstanceState.putString("findListType", viewType);
        // Each TabInfo gets a clone taken right after its findListType is written. This way the
        // later putString calls on the shared bundle don't change the arguments of tabs already
        // created; for example, the Groups clone keeps "groups" after "hidden" is written.
        TabInfo contactsTabInfo = new TabInfo(this, "contactsTab", (Bundle) savedInstanceState.clone());
        MainActivity.addTab(this, this.tabHost, this.tabHost.newTabSpec("contactsTab").setIndicator("Contacts"), contactsTabInfo);
        tabsByTag.put(contactsTabInfo.tag, contactsTabInfo);
        viewType = "groups";
        savedInstanceState.putString("findListType", viewType);
        TabInfo groupsTabInfo = new TabInfo(this, "groupsTab", (Bundle) savedInstanceState.clone());
        MainActivity.addTab(this, this.tabHost, this.tabHost.newTabSpec("groupsTab").setIndicator("Groups"), groupsTabInfo);
        tabsByTag.put(groupsTabInfo.tag, groupsTabInfo);
        viewType = "hidden";
        savedInstanceState.putString("findListType", viewType);
        TabInfo hiddenContactsTabInfo = new TabInfo(this, "hiddenContactsTab", (Bundle) savedInstanceState.clone());
        MainActivity.addTab(this, this.tabHost, this.tabHost.newTabSpec("hiddenContactsTab").setIndicator("Contacts Hidden"), hiddenContactsTabInfo);
        tabsByTag.put(hiddenContactsTabInfo.tag, hiddenContactsTabInfo);

        // Styles each tab's title view. When Preferences.isOldAndroid() is true, the tab
        // background is also set to a fixed colour.
        for (int i=0; i < tabHost.getTabWidget().getChildCount(); i++) {
            TextView tv = (TextView) tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title);
            tv.setTextColor(getResources().getColor(R.color.input_black));
            tv.setTextAppearance(getApplicationContext(), R.style.boldText);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(14);
            if (Preferences.isOldAndroid()) {
                tabHost.getTabWidget().getChildAt(i).setBackgroundColor(Color.parseColor("#e8e8e8"));
            }
        }

        // Called directly so the Contacts fragment is created and shown at startup. The listener
        // is attached only after this, and later tab switches go through the same onTabChanged
        // method.
        onTabChanged("contactsTab");
        tabHost.setOnTabChangedListener(this);
    }

    /**
     * Non-cancelable notice shown when ContactHelper.hideContacts reports failure. Its only button
     * does nothing beyond closing the dialog.
     */
    public void showUpdateFailedDialog() {
        android.app.AlertDialog.Builder alertBuilder = new android.app.AlertDialog.Builder(this);
        alertBuilder.setTitle("CRAP, Something Went Wrong");
        alertBuilder.setMessage("We couldn't save the numbers before updating them, so we didn't hide the numbers you requested. Please try again. If the problem persists please email help@mailbox.example or use the contact us option in the navigation menu.");
        alertBuilder.setCancelable(false);
        alertBuilder.setNegativeButton("Okay", new DismissClickListener(this));
        android.app.AlertDialog alert = alertBuilder.create();
        alert.show();
    }

    public void clearSelectedGroups() {
        this.selectedGroups.clear();
    }

    public void showLoadingContacts() {
        progressDialog.setMessage("Loading Contacts");
        progressDialog.show();
    }

    /**
     * Dismisses only when the dialog is showing, so it can be called without a matching
     * showLoadingContacts.
     */
    public void hideLoadingContacts() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Same flow as FaqActivity.trackScreenView, but with the path "/MainActivity". This is the
     * only place the tracker field is assigned.
     */
    public void trackScreenView() {
        com.google.android.gms.b.c analytics = com.google.android.gms.b.c.a(this);
        analytics.a("UA-00000000-0");
        DraleLiaApplication application = (DraleLiaApplication) getApplication();
        tracker = application.getTracker(TrackerType.APP_TRACKER);
        tracker.a("/MainActivity");
        tracker.a(new com.google.android.gms.b.g().a());
    }

    public void showFirstTimeHelp() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle("First Time Help");
        builder.setMessage("Great! You've selected a contact. You can continue to select contacts and then use the the lock in the top right of the screen to hide the contacts or create groups");
        builder.setCancelable(false);
        builder.setNegativeButton("Got It!", new FirstTimeHelpListener(this));
        android.app.AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * The popup is rebuilt only when the list grows from zero to one entry. Further selections
     * leave the lock menu as it is.
     */
    public void addSelectedContact(Contact selectedContact) {
        this.selectedContacts.add(selectedContact);
        if (this.selectedContacts.size() == 1) {
            showContactMenu();
        }
    }

    /**
     * Same rule for groups: only the first selected group switches the icon and popup to the group
     * actions.
     */
    public void addSelectedGroup(ContactGroup selectedGroup) {
        this.selectedGroups.add(selectedGroup);
        if (this.selectedGroups.size() == 1) {
            showGroupMenu();
        }
    }

    /**
     * Handles the popup item ids added in showContactMenu (1 to 3) and showGroupMenu (4 and 5).
     * Any other id is ignored, but the method still returns true.
     */
    @Override
    @SuppressLint("InlinedApi")
    public boolean a(MenuItem item) {
        switch (item.getItemId()) {
            case 1:
                // Hiding takes a second step here. The flag is set and the duration context menu,
                // registered on drawerLayout in onCreate, is opened; onContextItemSelected
                // finishes the hide.
                this.hidePendingContacts = true;
                openContextMenu(drawerLayout);
                trackLockClick("Hide Contacts");
                break;
            case 2:
                showNewGroupDialog();
                trackLockClick("Add To New Group");
                break;
            case 3:
                showExistingGroupDialog();
                trackLockClick("Add To Existing Group");
                break;
            case 4:
                this.hidePendingGroups = true;
                openContextMenu(this.drawerLayout);
                trackLockClick("HIDE GROUPS");
                break;
            case 5:
                trackLockClick("DELETE GROUPS");
                deleteSelectedGroups();
                break;
        }
        return true;
    }

    /**
     * Runs after a duration is picked. The item id is the number of minutes, so choosing "4 Hours"
     * passes 240 to ContactHelper.setDurations before the contacts are hidden.
     */
    public void confirmHideContacts(MenuItem numberOfMinutes) {
        ContactHelper.setDurations(this.selectedContacts, numberOfMinutes.getItemId());
        boolean success = ContactHelper.hideContacts(getApplicationContext(), this.selectedContacts);
        // On success, the contacts are removed from the current tab's list before the selection is
        // cleared, since removeContacts receives that list. Then the icon returns to refresh and
        // the Hidden tab at index 2 is shown. On failure, the selection is kept.
        if (success) {
            ((ContactListFragment) currentTab.fragment).removeContacts(this.selectedContacts);
            this.selectedContacts.clear();
            resetRefreshIcon();
            showHiddenTab();
        } else {
            showUpdateFailedDialog();
        }
    }

    /**
     * When the last contact is deselected, the lock icon flips back to the refresh icon.
     */
    public void removeSelectedContact(Contact contactToRemove) {
        this.selectedContacts.remove(contactToRemove);
        if (this.selectedContacts.isEmpty()) {
            resetRefreshIcon();
        }
    }

    /**
     * When the last group is deselected, the icon is faded out through fadeOutIcon instead of
     * being turned back into the refresh icon.
     */
    public void removeSelectedGroup(ContactGroup groupToRemove) {
        this.selectedGroups.remove(groupToRemove);
        if (this.selectedGroups.isEmpty()) {
            hideRefreshIcon();
        }
    }

    /**
     * Builds an event from "MainActivity", "Lock Click" and the given item name, then passes it to
     * the tracker. Skipped when trackScreenView has not set a tracker.
     */
    public void trackLockClick(String itemClicked) {
        if (tracker != null) {
            tracker.a(new com.google.android.gms.b.h().a("MainActivity").b("Lock Click").c(itemClicked).a());
        }
    }

    /**
     * Unlike confirmHideContacts, there is no success result here. Group durations are set from
     * the minutes id, the groups are hidden, the current tab's groups are reloaded, the selection
     * is cleared and the Hidden tab is shown.
     */
    public void confirmHideGroups(MenuItem numberOfMinutes) {
        ContactGroupStore.setDurations(this.selectedGroups, numberOfMinutes.getItemId());
        ContactGroupStore.hideGroups(this.selectedGroups);
        ((ContactListFragment) currentTab.fragment).loadGroups();
        this.selectedGroups.clear();
        showHiddenTab();
    }

    /**
     * Lists the group's contacts in a dialog whose text field starts with the group name. The same
     * EditText is passed to RenameGroupListener, so the rename can read whatever the user typed.
     */
    public void showGroupContacts(ContactGroup groupToView) {
        final List<Contact> contacts = groupToView.getContacts();
        Contact[] contactArray = contacts.toArray(new Contact[contacts.size()]);
        ContactImageAdapter adapter = new ContactImageAdapter(contactArray, this);
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle("Contacts In Group:");
        builder.setCancelable(false);
        final EditText input = new EditText(this);
        if (Preferences.isOldAndroid()) {
            input.setBackgroundColor(Color.WHITE);
        }
        input.setText(groupToView.getName());
        builder.setView(input);
        builder.setAdapter(adapter, new GroupContactClickListener(this));
        builder.setNegativeButton("Cancel", new GroupContactsCancelListener(this));
        builder.setPositiveButton("Update Group Name", new RenameGroupListener(this, groupToView, input));
        android.app.AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Starts the activity through the base context rather than the activity itself, which is why
     * FLAG_ACTIVITY_NEW_TASK is set. openFaq follows the same pattern.
     */
    public void openSettings() {
        Intent settingsIntent = new Intent(getBaseContext(), SettingsActivity.class);
        settingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getBaseContext().startActivity(settingsIntent);
    }

    public void openFaq() {
        Intent faqIntent = new Intent(getBaseContext(), FaqActivity.class);
        faqIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getBaseContext().startActivity(faqIntent);
    }

    /**
     * The popup is cleared first so it holds only the three contact actions. showGroupMenu does
     * the same with its two group actions.
     */
    public void showContactMenu() {
        transitionToContactLock();

        // clear the menu
        popupMenu.a().clear();
        popupMenu.a().add(Menu.NONE, 1, Menu.NONE, "Hide Selected Contact(s)");
        popupMenu.a().add(Menu.NONE, 2, Menu.NONE, "Add contact(s) to New Group");
        popupMenu.a().add(Menu.NONE, 3, Menu.NONE, "Add contact(s) to Existing Group");
    }

    public void showGroupMenu() {
        transitionToGroupLock();

        // clear the menu
        popupMenu.a().clear();
        popupMenu.a().add(Menu.NONE, 4, Menu.NONE, "Hide Selected Group(s)");
        popupMenu.a().add(Menu.NONE, 5, Menu.NONE, "Delete Selected Group(s)");
    }

    public void resetRefreshIcon() {
        transitionToRefresh();
    }

    public void hideRefreshIcon() {
        fadeOutIcon();
    }

    /**
     * Each flag is cleared before the confirm call, so a later context-menu selection won't repeat
     * the same hide. With neither flag set, the item is not handled and false is returned.
     */
    @Override
    public boolean onContextItemSelected(MenuItem numberOfMinutes) {
        if (this.hidePendingContacts) {
            this.hidePendingContacts = false;
            this.confirmHideContacts(numberOfMinutes);
            return true;
        }
        if (this.hidePendingGroups) {
            this.hidePendingGroups = false;
            this.confirmHideGroups(numberOfMinutes);
            return true;
        }
        return false;
    }

    /**
     * Order matters here. setupTabs needs the content view, the saved tab is restored only after
     * the tabs exist, and initRefreshIcon runs before setupPopupMenu because the popup is anchored
     * to refreshIcon.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        setupTabs(savedInstanceState);

        this.actionBar = g();
        actionBar.a(getResources().getDrawable(R.drawable.title_background));
        actionBar.b(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.a(R.layout.top_bar);

        // Reselects the tab whose tag onSaveInstanceState stored under "tab".
        if (savedInstanceState != null) {
            this.tabHost.setCurrentTabByTag(savedInstanceState.getString("tab"));
        }

        this.drawerLayout = (DrawerLayout)findViewById(R.id.drawer_layout);
        this.drawerList = (ListView) findViewById(R.id.left_drawer);
        ArrayAdapter adapter = new ArrayAdapter<>(this, R.layout.nav_list_item,
                Preferences.buildMenuLabels(getBaseContext()));
        drawerList.setAdapter(adapter);
        drawerList.setOnItemClickListener(new NavItemClickListener(drawerLayout, drawerList, this));
        this.sliderIcon = (ImageView) findViewById(R.id.actionBarSliderIcon);
        this.sliderIcon.setOnClickListener(new DrawerToggleListener(drawerLayout, drawerList));
        this.drawerLayout.setDrawerListener(new DrawerRotationListener((ImageView) findViewById(R.id.actionBarSliderIcon)));
        // Registers the drawer layout as the context-menu host that openContextMenu(drawerLayout)
        // later opens for the hide-duration choice.
        registerForContextMenu(drawerLayout);
        progressDialog = new ProgressDialog(this);

        initRefreshIcon();
        setupTitleLogo();
        setupPopupMenu();
        showHideWarning();
    }

    /**
     * The same eight durations are offered for both contact and group hiding. The hidePending
     * flags decide which one the choice applies to.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Item ids are the hide durations in minutes
        menu.add(Menu.NONE, 5, Menu.NONE, "5 Minutes");
        menu.add(Menu.NONE, 15, Menu.NONE, "15 Minutes");
        menu.add(Menu.NONE, 60, Menu.NONE, "1 Hour");
        menu.add(Menu.NONE, 240, Menu.NONE, "4 Hours");
        menu.add(Menu.NONE, 480, Menu.NONE, "8 Hours");
        menu.add(Menu.NONE, 1440, Menu.NONE, "1 Day");
        menu.add(Menu.NONE, 2880, Menu.NONE, "2 Days");
        menu.add(Menu.NONE, 4320, Menu.NONE, "3 Days");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only track when Google Play services are available
        if (com.google.android.gms.common.c.a(this) == 0) {
            trackScreenView();
        }
    }

    /**
     * Saves the current tab tag so onCreate can reselect it after the activity is recreated.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("tab", this.tabHost.getCurrentTabTag());
        super.onSaveInstanceState(outState);
    }

    /**
     * Swaps fragments in one transaction that handles both the outgoing and the incoming fragment.
     * A tab's ContactListFragment is created only on its first selection, from its findListType
     * argument, registered with R.id.realtabcontent under the tab tag, and reused on later visits.
     * Selecting the tab that is already current does nothing. For example, the first call with
     * "contactsTab" creates a fragment for "contacts".
     */
    @Override
    public void onTabChanged(String tabId) {
        TabInfo newTab = tabsByTag.get(tabId);
        if (currentTab != newTab) {
            ae ft = f().a();
            if (currentTab != null && currentTab.fragment != null) {
                ft.a(currentTab.fragment);
            }
            if (newTab != null) {
                if (newTab.fragment == null) {
                    newTab.fragment = ContactListFragment.newInstance(newTab.arguments.getString("findListType"));
                    ft.a(R.id.realtabcontent, newTab.fragment, newTab.tag);
                } else {
                    ft.b(newTab.fragment);
                }
            }

            currentTab = newTab;
            ft.a();
            f().b();
        }
    }

    /**
     * Also restores the refresh click listener, which is why transitionToRefresh calls it after
     * the lock listeners have replaced it.
     */
    public void initRefreshIcon() {
        refreshIcon = (ImageView) findViewById(R.id.refreshIcon);
        refreshIcon.setOnClickListener(new RefreshClickListener(this));
    }

    /**
     * The typed name is read only when Ok is pressed. GroupNameConfirmListener then creates the
     * group from selectedContacts.
     */
    public void showNewGroupDialog() {
        android.app.AlertDialog.Builder alertBuilder = new android.app.AlertDialog.Builder(this);
        alertBuilder.setMessage("Please Enter a Name for the New Group You Are Creating").setTitle("Name The Group");
        alertBuilder.setCancelable(false);
        final EditText input = new EditText(this);
        if (Preferences.isOldAndroid()) {
            input.setBackgroundColor(Color.WHITE);
        }
        alertBuilder.setView(input);
        alertBuilder.setPositiveButton("Ok", new GroupNameConfirmListener(this, input));
        alertBuilder.setNegativeButton("Cancel", new CancelClickListener(this));
        alertBuilder.show();
    }

    /**
     * Loads the stored groups into an array-backed adapter. The same adapter instance is also
     * handed to GroupChoiceListener.
     */
    public void showExistingGroupDialog() {
        List<ContactGroup> groups = ContactGroupStore.loadGroups();
        ContactGroup[] groupArray = groups.toArray(new ContactGroup[groups.size()]);
        GroupPickerAdapter adapter = new GroupPickerAdapter(groupArray, this);
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle("Choose a Group:");
        builder.setCancelable(false);
        builder.setAdapter(adapter, new GroupChoiceListener(this, adapter));
        builder.setNegativeButton("Cancel", new GroupChoiceCancelListener(this));
        android.app.AlertDialog dialog = builder.create();
        dialog.show();
    }

    public void showGroupsTab() {
        tabHost.setCurrentTab(1);
    }

    /**
     * Scrolls whichever tab is current, with its fragment cast to ContactListFragment.
     */
    public void scrollToTop(View v) {
        ((ContactListFragment) currentTab.fragment).scrollToTop();
    }

    public void showHiddenTab() {
        tabHost.setCurrentTab(2);
    }
    /**
     * Each transition first checks refreshIcon, which stays null until initRefreshIcon runs. It
     * then makes the icon visible, flips it between two drawables and sets the click listener for
     * the new mode: OpenClickListener here, MenuClickListener for groups, and RefreshClickListener
     * through initRefreshIcon in transitionToRefresh.
     */
    public void transitionToContactLock() {
        if (refreshIcon != null) {
            refreshIcon.setVisibility(View.VISIBLE);
            new DrawableSwapAnimator(
                    refreshIcon,
                    getResources().getDrawable(R.drawable.refresh_icon),
                    getResources().getDrawable(R.drawable.white_tilt_lock_100_web)
            ).startFlip();
            refreshIcon.setOnClickListener(new OpenClickListener(this));
        }
    }

    public void transitionToGroupLock() {
        if (refreshIcon != null) {
            refreshIcon.setVisibility(View.VISIBLE);
            new DrawableSwapAnimator(
                    refreshIcon,
                    getResources().getDrawable(R.drawable.white_tilt_lock_100_web),
                    getResources().getDrawable(R.drawable.white_tilt_lock_100_web)
            ).startFlip();
            refreshIcon.setOnClickListener(new MenuClickListener(this));
        }
    }

    public void transitionToRefresh() {
        if (refreshIcon != null) {
            refreshIcon.setVisibility(View.VISIBLE);
            new DrawableSwapAnimator(
                    refreshIcon,
                    getResources().getDrawable(R.drawable.white_tilt_lock_100_web),
                    getResources().getDrawable(R.drawable.refresh_icon)
            ).startFlip();
            initRefreshIcon();
        }
    }

    /**
     * Hides the icon through FlipHideListener instead of swapping drawables. removeSelectedGroup
     * reaches this when the last group is deselected.
     */
    public void fadeOutIcon() {
        if (refreshIcon != null) {
            new FlipHideListener(refreshIcon).flipHalf();
        }
    }

    /**
     * Deletes the selected groups, reloads the current tab's group list and empties the selection.
     */
    public void deleteSelectedGroups() {
        ContactGroupStore.deleteGroups(selectedGroups);
        ((ContactListFragment) this.currentTab.fragment).loadGroups();
        selectedGroups.clear();
    }

    /**
     * Shown only while the disclaimer preference is true. The dialog can't be cancelled, so one of
     * its buttons decides whether it appears on the next start: YES keeps the preference true and
     * NO sets it false.
     */
    public void showHideWarning() {
        if (Preferences.isDisclaimerShown()) {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
            builder.setTitle("READ THIS BEFORE USING THE APP!");
            builder.setMessage("When a contact is hidden, do not delete the application or clear the data in the 'App Info' screen. If you do this the phone numbers that are hidden WILL BE GONE. \n\nWould you like to see this message the next time the app is started?");
            builder.setCancelable(false);
            builder.setNegativeButton("NO", new DisclaimerDeclineListener(this));
            builder.setPositiveButton("YES", new DisclaimerAcceptListener(this));
            builder.create().show();
        }
    }
}

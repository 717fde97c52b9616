/*
 * Shows one of three lists in a ListView, chosen by the findListType argument: visible contacts,
 * hidden contacts or contact groups. refreshForType picks the path; contacts come from the list
 * held in memory unless the shared refresh flag says stale, and then a LoadContactsTask loads them
 * and hands them back through setContacts. Hidden contacts and groups are reloaded synchronously
 * on every refresh.
 */
package com.dralelia.app.fragments;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dralelia.app.R;
import com.dralelia.app.adapters.ContactListAdapter;
import com.dralelia.app.adapters.GroupListAdapter;
import com.dralelia.app.adapters.PlainContactListAdapter;
import com.dralelia.app.activities.MainActivity;
import com.dralelia.app.common.Contact;
import com.dralelia.app.common.ContactGroup;
import com.dralelia.app.common.ContactGroupStore;
import com.dralelia.app.common.ContactHelper;
import com.dralelia.app.common.HiddenContactUtils;
import com.dralelia.app.tasks.LoadContactsTask;

import java.util.List;

public class ContactListFragment extends Fragment{

    Activity activity;
    ListView listView;
    String listType;
    LoadContactsTask loadTask;
    List contacts = null;

    /**
     * onCreateView reads findListType back with b().getString.
     */
    public static ContactListFragment newInstance( String findListType ) {
        ContactListFragment contactListFragment = new ContactListFragment();
        Bundle bundle = new Bundle();
        bundle.putString( "findListType", findListType );
        contactListFragment.b( bundle );

        return contactListFragment;
    }

    public void refreshForType() {
        if(listType.equals("contacts")) {
            // The memory copy is used only when it exists and the flag is false; LoadContactsTask
            // clears the flag after a load, and ContactHelper.restoreNumbers sets it again.
            if (contacts != null && !ContactHelper.shouldRefreshContacts(activity.getApplicationContext())) {
                showCachedContacts();
            }
            else {
                loadContactsAsync();
                updateLockIcon(false);
                ((MainActivity) activity).transitionToRefresh();
            }

        }
        else if(listType.equals("hidden")){
            loadHiddenContacts();
        }
        else if(listType.equals("groups")) {
            loadGroups();
        }

    }

    public void loadGroups() {
        ((MainActivity) activity).resetRefreshIcon();
        List<ContactGroup> contactGroupList = ContactGroupStore.loadGroups();
        ContactGroup[] groupArray = contactGroupList.toArray(new ContactGroup[contactGroupList.size()]);

        // A fresh adapter on each refresh discards earlier row state.
        listView.setAdapter(new GroupListAdapter(groupArray, listView, activity));
        ((GroupListAdapter) listView.getAdapter()).notifyDataSetChanged();
        ((MainActivity)activity).fadeOutIcon();
        ((MainActivity)activity).clearSelectedGroups();
    }

    public void loadHiddenContacts() {
        // Read synchronously from HiddenContactUtils on each call.
        List<Contact> contactList = HiddenContactUtils.loadHiddenContacts(c().getApplicationContext());
        Contact[] contactArray = contactList.toArray(new Contact[contactList.size()]);

        listView.setAdapter(new PlainContactListAdapter(contactArray, listView, listView, activity, listType));
        ((PlainContactListAdapter)listView.getAdapter()).notifyDataSetChanged();
        ((MainActivity)activity).fadeOutIcon();
    }

    /**
     * Passes the current list, possibly null, to the task; the result arrives later through
     * setContacts and the adapter the task installs.
     */
    public void loadContactsAsync() {
        loadTask = new LoadContactsTask(this, listView, contacts, (MainActivity)activity, listType);

        //Handle older devices with default AysncTask
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        else {
            loadTask.execute();
        }
    }

    public void showCachedContacts() {
        Contact[] contactArray = (Contact[])contacts.toArray(new Contact[contacts.size()]);
        listView.setAdapter(new ContactListAdapter(contactArray, listView, listView, activity, listType));
        ((ContactListAdapter)listView.getAdapter()).notifyDataSetChanged();
        // The lock icon follows whether the new adapter reports a selection.
        updateLockIcon(((ContactListAdapter) listView.getAdapter()).hasSelection());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no container there is nothing to inflate into, so no view is made and nothing is
        // loaded.
        if (container == null) {
            return null;
        }

        listType = b().getString("findListType");
        activity = (MainActivity) c();
        listView = (ListView) inflater.inflate(R.layout.frag_contacts, container, false);
        listView.setFastScrollEnabled(true);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

        refreshForType();

        return listView;
    }

    /**
     * Acts only when a contacts list exists and expects a ContactListAdapter on the list; removal
     * uses Contact.equals, so contacts match by id.
     */
    public void removeContacts(List contacts) {
        if(this.contacts != null) {
            for (Object contact: contacts) {
                this.contacts.remove(contact);
            }

            Contact[] contactArray = (Contact[])this.contacts.toArray(new Contact[this.contacts.size()]);
            ((ContactListAdapter)listView.getAdapter()).setContacts(contactArray);
            ((ContactListAdapter)listView.getAdapter()).notifyDataSetChanged();

        }
    }

    public void setContacts(List contacts) {
        this.contacts = contacts;
    }

    public void updateLockIcon(boolean hasSelection) {
        if(hasSelection) {
            ((MainActivity) activity).showContactMenu();
        }
        else {
            ((MainActivity) activity).resetRefreshIcon();
        }
    }

    @Override
    public void o() {
        // cancel(true) may interrupt the background thread, and a cancelled AsyncTask skips
        // onPostExecute, so a load still running will not install its adapter or call setContacts.
        if(loadTask != null) {
            loadTask.cancel(true);
        }

        super.o();
    }

    public void scrollToTop() {
        listView.setSelectionAfterHeaderView();
    }
}

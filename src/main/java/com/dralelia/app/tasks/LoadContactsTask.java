/*
 * Loads visible contacts off the main thread. onPreExecute shows the list in ContactCache if there
 * is one, or else the loading indicator; doInBackground reads all phone contacts, drops those in
 * the hidden list and stores the result in the cache; onPostExecute installs it in the list view
 * and the fragment and clears the refresh flag.
 */
package com.dralelia.app.tasks;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Build;
import android.widget.ListView;

import com.dralelia.app.adapters.ContactListAdapter;
import com.dralelia.app.activities.MainActivity;
import com.dralelia.app.common.Contact;
import com.dralelia.app.common.ContactCache;
import com.dralelia.app.common.ContactHelper;
import com.dralelia.app.common.HiddenContactUtils;
import com.dralelia.app.fragments.ContactListFragment;

import java.util.List;

public class LoadContactsTask extends AsyncTask {

    ProgressDialog progressDialog;
    ContactListFragment fragment;
    ListView listView;
    List contacts;
    MainActivity activity;
    String listType;

    public LoadContactsTask(ContactListFragment fragment, ListView listView, List contacts, MainActivity activity, String listType) {
        this.fragment = fragment;
        this.listView = listView;
        this.contacts = contacts;
        this.activity = activity;
        this.listType = listType;
        progressDialog = new ProgressDialog(fragment.c());
    }

    public List loadContacts(Object... list) {
        List contactList = ContactHelper.getContacts(this.activity);
        // Contact.equals matches by id, so a hidden contact is removed even though its saved copy
        // is a different object.
        List<Contact> hiddenContactList = HiddenContactUtils.loadHiddenContacts(this.activity);

        for(Contact contact: hiddenContactList) {
            contactList.remove(contact);
        }
        ContactCache.getInstance().setContacts(contactList);

        return contactList;
    }

    protected void showContacts(List contactList) {
        Contact[] contactArray = (Contact[])contactList.toArray(new Contact[contactList.size()]);
        fragment.setContacts(contactList);
        listView.setAdapter(new ContactListAdapter(contactArray, listView, listView, activity, listType));
        ((ContactListAdapter)listView.getAdapter()).notifyDataSetChanged();
        // Clearing the flag lets ContactListFragment.refreshForType reuse the fragment's list
        // until something marks it stale again.
        ContactHelper.setShouldRefreshContacts(activity.getApplicationContext(),false);
        // Loading indicator calls are limited to Honeycomb and later, matching onPreExecute.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            activity.hideLoadingContacts();
        }
    }

    @Override
    public Object doInBackground(Object[] list) {
        return this.loadContacts(list);
    }

    @Override
    protected void onPostExecute(Object result) {
        showContacts((List)result);
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();

        // A list cached by an earlier run appears at once; the loading indicator appears only when
        // there is no cache.
        if(ContactCache.getInstance().hasContacts()) {
            listView.setAdapter(new ContactListAdapter(ContactCache.getInstance().getContactsArray(),
                    listView, listView, activity, listType));
            ((ContactListAdapter)listView.getAdapter()).notifyDataSetChanged();
        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            activity.showLoadingContacts();
        }
    }

}

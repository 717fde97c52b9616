/*
 * Process-wide singleton holding the last loaded contact list, created lazily in the synchronized
 * getInstance; LoadContactsTask stores each load here and shows it at the start of the next one.
 */
package com.dralelia.app.common;

import java.util.ArrayList;
import java.util.List;

public class ContactCache {

    private List contacts = new ArrayList();

    private static ContactCache instance;

    private ContactCache() {
    }

    public static synchronized ContactCache getInstance() {
        if (ContactCache.instance == null) {
            ContactCache.instance = new ContactCache();
        }
        return ContactCache.instance;
    }

    public void setContacts(List list) {
        this.contacts = list;
    }

    public Contact[] getContactsArray() {
        // Needs a non-null list; hasContacts accepts null as empty, but this call does not.
        return (Contact[])this.contacts.toArray(new Contact[this.contacts.size()]);
    }

    public boolean hasContacts() {
        if(this.contacts == null || this.contacts.size() == 0) {
            return false;
        }
        return true;
    }
}

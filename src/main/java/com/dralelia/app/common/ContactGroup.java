/*
 * Serializable named group of contacts with a hidden flag and a long id taken from
 * ContactGroupStore.nextGroupId at construction. Equality, ordering and hash all use that id
 * alone, and addContacts merges contacts by Contact.equals, which compares contact ids.
 */
package com.dralelia.app.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ContactGroup implements Serializable,Comparable {

    private long id;
    private boolean hidden = false;
    private String name;
    private List contacts = new ArrayList();

    public ContactGroup(String groupName, List groupContactList) {
        this.setContacts(groupContactList);
        this.setName(groupName);
        this.assignId();
    }

    public List<Contact> getContacts() {
        return contacts;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Stores the given list itself; addContacts later adds to that same list object.
     */
    public void setContacts(List contacts) {
        this.contacts = contacts;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public String getName() {
        return name;
    }

    /**
     * Duplicates inside the argument list are dropped too, because each contact added is seen by
     * the later contains checks.
     */
    public void addContacts(List contacts) {
        for(Object ct: contacts) {
            if(!this.contacts.contains(ct)) {
                this.contacts.add(ct);
            }
        }
    }

    public long getId() {
        return this.id;
    }

    public int compareTo(Object o) {
        if (o instanceof ContactGroup) {
            Long thisId = this.getId();
            Long otherId = ((ContactGroup) o).getId();
            return thisId.compareTo(otherId);
        }
        return -1;

    }

    public void assignId() {
        long nextId = ContactGroupStore.nextGroupId();

        // A nextGroupId of 1 is skipped: the id keeps its current value, 0 on a new group, or its
        // previous value if assignId is called again.
        if(nextId != 1) {
            this.setId(nextId);
        }
    }

    public boolean isSpecial() {
        return false;
    }

    @Override
    public boolean equals (Object o) {
        if (o != null && o instanceof ContactGroup) {
            return (this.getId() == ((ContactGroup) o).getId());
        }
        return false;
    }

    public boolean isHidden() {
        return this.hidden;
    }

    public int hashCode() {
        // Casts the long id to int, so ids that differ by a multiple of 2^32 share a hash; equals
        // still tells them apart.
        return (int)this.getId();

    }



}

/*
 * Serializable model of a phone contact: name, string id, photo and lookup URIs, a map of phone
 * entries, a hide flag, a duration and a time to unhide. Equality, ordering and hashing all go
 * through the id, so two contacts with the same id count as one in contains, indexOf and remove,
 * whatever their other fields hold.
 */
package com.dralelia.app.common;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Map;

public class Contact implements Serializable, Comparable {

    protected String name;
    protected String id;
    protected boolean hidden = false;
    /**
     * Raw map as filled by ContactHelper.getPhoneNumbers: phone row id to number text.
     */
    protected Map phones;
    /**
     * Starts at 0; ContactHelper.setUnhideTimeFromDuration reads it as minutes.
     */
    protected Integer duration = 0;
    protected String photoUri;
    protected String uri;
    protected Calendar unhideTime;

    public String getName() {
        return this.name;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUnhideTime(Calendar unhideTime) {
        this.unhideTime = unhideTime;
    }

    public void setPhones(Map phones) {
        this.phones = phones;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public String getPhotoUri() {return this.photoUri; }

    public void setPhotoUri(String photoUri) {
        this.photoUri = photoUri;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Compares ids as strings, so "10" sorts before "9"; any non-Contact compares as less.
     */
    public int compareTo(Object o) {
        if (o instanceof Contact) {
            return (this.getId()).compareTo(((Contact)o).getId());

        }
        return -1;

    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public boolean isHidden() {
        return this.hidden;
    }

    public Map getPhones() {
        return this.phones;
    }

    @Override
    public boolean equals (Object o) {
        if (o != null && o instanceof Contact) {
            return ((Contact) o).getId().equals(this.getId());
        }
        return false;
    }

    public Integer getDuration() {
        return duration;
    }

    public Calendar getUnhideTime() {
        return unhideTime;
    }

    /**
     * Parses the id as an int so that equal ids hash alike, matching equals; an id that is not a
     * decimal number makes this throw NumberFormatException.
     */
    public int hashCode() {
        return Integer.parseInt(this.getId());

    }

    public String toString() {
        StringBuilder s = new StringBuilder();
        s.append(this.name);
        s.append(" -- ");
        // Appends each phone number followed by " :: "; phones must be set before this is called.
        Iterator it = this.phones.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry pairs = (Map.Entry)it.next();
            s.append(pairs.getValue());
            s.append(" :: ");
        }
        return s.toString();
    }

}

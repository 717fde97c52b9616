/*
 * Hides and restores phone numbers through the Android contacts provider. getContacts turns phone
 * rows into Contact objects; hideContacts, once HiddenContactUtils.hideContacts returns true,
 * batch-overwrites every phone row of the given contacts with one fixed string; restoreNumbers
 * finds a contact in the saved hidden list and writes its stored numbers back. A boolean in
 * CA_SHARED_PREF marks the contact list stale, and reconfigureAfterReboot restores expired
 * contacts and reschedules alarms.
 */
package com.dralelia.app.common;

import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.util.Log;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ContactHelper {

    public static List getContacts(Context c) {

        // One row per phone number, sorted by display name, so a contact with several numbers
        // shows up in several rows.
        Cursor dataCursor = c.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
        List allContacts = new ArrayList();

        if (dataCursor.getCount() > 0) {
            while (dataCursor.moveToNext()) {
                String id = dataCursor.getString(dataCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
                String key = dataCursor.getString(dataCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.LOOKUP_KEY));
                Uri uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_LOOKUP_URI, key);

                Contact contact = new Contact();
                contact.setName(dataCursor.getString(dataCursor.getColumnIndex(Phone.DISPLAY_NAME)));
                contact.setId(id);
                contact.setUri(uri.toString());

                // PHOTO_URI is read only on Honeycomb or later; earlier devices leave photoUri
                // null.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    contact.setPhotoUri(dataCursor.getString(dataCursor.getColumnIndex(Phone.PHOTO_URI)));
                }

                // Only the first row for a contact id is kept, because Contact.equals compares
                // ids; later rows for that id build a Contact that is dropped.
                if(!allContacts.contains(contact)) {
                    allContacts.add(contact);
                }

                // Called for every row, kept or not; the query by CONTACT_ID already returns all
                // of a contact's numbers, so a contact with three numbers is queried three times.
                contact.setPhones(getPhoneNumbers(id, c));
            }
        }

        dataCursor.close();
        return allContacts;
    }

    /**
     * Maps each phone row _ID to its number for one contact id, both lower-cased and trimmed; a
     * null cursor gives an empty map.
     */
    public static Map getPhoneNumbers(String id, Context c) {
        Cursor cp = c.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                new String[]{id}, null);
        Map phoneNumbers = new HashMap();
        if (cp != null) {
            String phoneId = null, phoneNumber = null;
            while (cp.moveToNext()) {
                phoneNumber = cp.getString(cp.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)).toLowerCase().trim();
                phoneId = cp.getString(cp.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID)).toLowerCase().trim();

                //Check to make sure this doesn't exist in case a contact is entered into the system twice
                if(!phoneNumbers.containsKey(phoneId)) {
                    phoneNumbers.put(phoneId, phoneNumber);
                }
            }
            cp.close();
        }
        return phoneNumbers;
    }

    /**
     * Does nothing unless contactId is in the saved hidden list; a bare Contact holding only the
     * id works as the probe because equals compares ids.
     */
    public static void restoreNumbers(Context context, String contactId) {
        Contact contact = new Contact();
        contact.setId(contactId);

        List<Contact> hiddenContacts = HiddenContactUtils.loadHiddenContacts(context);

        if(hiddenContacts.contains(contact)) {
            // Swaps the probe for the saved copy, which carries the phone map to write back.
            contact = hiddenContacts.get(hiddenContacts.indexOf(contact));

            try {
                ArrayList ops = new ArrayList();

                Iterator it = contact.getPhones().entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry pairs = (Map.Entry)it.next();
                    ContentProviderOperation.Builder builder = ContentProviderOperation.newUpdate(ContactsContract.Data.CONTENT_URI);
                    String where = ContactsContract.Data.RAW_CONTACT_ID + " = ?";

                    builder.withSelection(where, new String[]{contact.getId()});
                    // The selection in effect is the one set here, replacing the previous call's:
                    // phone row _ID from the map key plus the phone MIME type.
                    builder.withSelection(ContactsContract.CommonDataKinds.Phone._ID + "=? AND "
                            + ContactsContract.CommonDataKinds.Phone.MIMETYPE + "=?", new String[]{String.valueOf((pairs.getKey())),
                            ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE});
                    builder.withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, pairs.getValue());
                    ops.add(builder.build());
                    //Restoring Phone Numbers
                    Log.d("Phone Number Replaced", " -- " + pairs.getValue());
                }
                // All updates go in one batch; on any exception the catch only logs, and the
                // removal from the hidden list below is skipped.
                context.getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
                HiddenContactUtils.removeHiddenContact(context, contact);
                // Marks the list stale so the next contacts tab load queries the provider again.
                setShouldRefreshContacts(context,true);
            } catch (Exception e) {
                Log.d("Exception :", "" + e.getMessage(), e);
            }
        }
    }

    public static void setShouldRefreshContacts(Context context, boolean refresh) {
        SharedPreferences prefs = context.getSharedPreferences("CA_SHARED_PREF", Context.MODE_PRIVATE);
        prefs.edit().putBoolean("SHOULD_REFRESH_CONTACTS",refresh).apply();
    }

    /**
     * Sets unhideTime to now plus the duration in minutes; for example, a duration of 90 at 10:00
     * gives 11:30.
     */
    public static void setUnhideTimeFromDuration(Contact contact) {
        Calendar expiration = Calendar.getInstance();
        expiration.setTimeInMillis(System.currentTimeMillis());

        expiration.add(Calendar.MINUTE, contact.getDuration());
        contact.setUnhideTime(expiration);
    }

    /**
     * Gives every element the same duration; each must be a Contact or the cast throws.
     */
    public static void setDurations(List contactList, int duration) {
        for(Object contact: contactList) {
            ((Contact) contact).setDuration(duration);
        }
    }

    /**
     * Appends one update per phone entry, setting that row's NUMBER to the same fixed string; the
     * ops are only collected here, and hideContacts applies them.
     */
    public static void addPhoneResetOps(Map phones, Contact c, List ops) {
        Iterator it = phones.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry pairs = (Map.Entry) it.next();
            ContentProviderOperation.Builder builder = ContentProviderOperation.newUpdate(ContactsContract.Data.CONTENT_URI);

            String where = ContactsContract.Data.RAW_CONTACT_ID + " = ?";
            builder.withSelection(where, new String[]{c.getId()});
            builder.withSelection(ContactsContract.CommonDataKinds.Phone._ID + "=? AND "
                    + ContactsContract.CommonDataKinds.Phone.MIMETYPE + "=?", new String[]{String.valueOf((pairs.getKey())),
                    ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE});
            builder.withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, "555-555-5555");
            ops.add(builder.build());

            Log.d("Phone Number Replaced", " -- " + pairs.getValue());
        }
    }

    /**
     * Returns true only when HiddenContactUtils.hideContacts returned true and the batch applied
     * without throwing.
     */
    public static boolean hideContacts(Context context, List contactList) {
        boolean success = false;
        try {

            if(HiddenContactUtils.hideContacts(context.getApplicationContext(), contactList)) {

                ArrayList ops = new ArrayList();

                for(Object contact: contactList) {
                    addPhoneResetOps(((Contact)contact).getPhones(), ((Contact)contact), ops);
                }
                // If applyBatch throws, success stays false even though
                // HiddenContactUtils.hideContacts already returned true.
                context.getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
                success = true;
            }
        } catch (Exception e) {
                Log.d("Exception :", "" + e.getMessage(), e);
        }

        return success;
    }

    public static Boolean shouldRefreshContacts(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("CA_SHARED_PREF", Context.MODE_PRIVATE);
        // Defaults to true, so while the flag has never been written, a load goes to the provider.
        return prefs.getBoolean("SHOULD_REFRESH_CONTACTS",true);
    }

    public static boolean isHidden(Contact contact) {

        return HiddenContactUtils.loadHiddenContacts(DraleLiaApplication.getAppContext()).contains(contact);
    }

    public static void reconfigureAfterReboot(Context context) {
        List<Contact> contacts = HiddenContactUtils.loadHiddenContacts(context);
        //Restore Any Contacts Who's hidden time expired during reboot
        Log.d("ContactHelper.reconfigureAfterReboot: ", contacts.size() + " contacts to set up after reboot");
        for(Contact contact: contacts) {

            // A passed unhide time triggers a restore; a null unhideTime makes after return false,
            // so that contact is skipped.
            if(Calendar.getInstance().after(contact.getUnhideTime())){
                Log.d("ContactHelper.reconfigureAfterReboot: ", "Contact Being Restored -- After Hidden Until Time " + contact.getId());
                ContactHelper.restoreNumbers(context, contact.getId());
            }
        }

        Log.d("ContactHelper.reconfigureAfterReboot: ", "Resetting Alarms");
        // Gets the list loaded before the restores, so contacts restored above are still in it.
        HiddenContactUtils.scheduleRestoreAlarms(context, contacts);

    }
}

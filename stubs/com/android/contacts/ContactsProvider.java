/*
 * Stand-in for the phone's contacts provider, the host's, which Robolectric does not have: one
 * in-memory SQLite table of phone data rows behind ContactsContract's data URIs, with query, insert
 * and update. The app's manifest does not declare it; the start and the tests register it for the
 * com.android.contacts authority.
 */
package com.android.contacts;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;

public class ContactsProvider extends ContentProvider {

    private static final String TABLE = "data";

    private SQLiteDatabase database;

    @Override
    public boolean onCreate() {
        database = SQLiteDatabase.create(null);
        database.execSQL("CREATE TABLE " + TABLE + " (" + Phone._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + Phone.RAW_CONTACT_ID + " INTEGER, " + Phone.CONTACT_ID + " INTEGER, " + Phone.LOOKUP_KEY + " TEXT, "
                + Phone.DISPLAY_NAME + " TEXT, " + Phone.PHOTO_URI + " TEXT, " + Phone.MIMETYPE + " TEXT, "
                + Phone.NUMBER + " TEXT)");
        return true;
    }

    /**
     * Every row is a phone number, so the phone and the data URIs read the same rows.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The URI is ignored here; the platform provider answers each URI from its own table or
        // view.
        return database.query(TABLE, projection, selection, selectionArgs, null, null, sortOrder);
    }

    /**
     * Adds a phone row; values name the contact, its display name and the number.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        values.put(Phone.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
        return ContentUris.withAppendedId(uri, database.insert(TABLE, null, values));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return database.update(TABLE, values, selection, selectionArgs);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return database.delete(TABLE, selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        // Always the phone type, for any URI.
        return Phone.CONTENT_ITEM_TYPE;
    }
}

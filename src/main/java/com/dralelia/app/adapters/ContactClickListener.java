/*
 * Toggles a contact's hidden flag when its row is tapped, mirrors the change into the activity's
 * selected contacts, and redraws the list; the adapter's activity must be a MainActivity or the
 * casts throw ClassCastException.
 */
package com.dralelia.app.adapters;

import android.view.View;

import com.dralelia.app.activities.MainActivity;
import com.dralelia.app.common.Contact;
import com.dralelia.app.common.Preferences;

class ContactClickListener implements View.OnClickListener {
    final ContactListAdapter adapter;
    final Contact contact;

    ContactClickListener(ContactListAdapter adapter, Contact contact) {
        this.adapter = adapter;
        this.contact = contact;
    }

    @Override
    public void onClick(View v) {
        if (contact.isHidden()) {
            contact.setHidden(false);
            ((MainActivity) adapter.activity).removeSelectedContact(contact);
        } else {
            contact.setHidden(true);
            ((MainActivity) adapter.activity).addSelectedContact(contact);

            // The first-time help is offered only when a contact is being selected, never when one
            // is deselected.
            if (Preferences.isHelpShown()) {
                ((MainActivity) adapter.activity).showFirstTimeHelp();
            }
        }

        // Redraw after the flag change so getView shows or hides the selected marker for this
        // contact.
        adapter.notifyDataSetChanged();
    }
}

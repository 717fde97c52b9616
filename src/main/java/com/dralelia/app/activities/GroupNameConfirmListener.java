/*
 * OK-button handler of the new-group dialog. It creates a group named by the typed text that holds
 * the activity's selected contacts, then switches MainActivity to the Groups tab at index 1.
 */
package com.dralelia.app.activities;

import android.content.DialogInterface;
import android.widget.EditText;

import com.dralelia.app.common.ContactGroupStore;

class GroupNameConfirmListener implements DialogInterface.OnClickListener {
    final EditText text;
    final MainActivity activity;
    GroupNameConfirmListener(MainActivity mainActivity, EditText input) {
        activity = mainActivity;
        text = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ContactGroupStore.createGroup(
                text.getText().toString(),
                activity.selectedContacts
        );
        activity.showGroupsTab();
    }
}

/*
 * Applies a rename from a dialog: the typed text becomes the group's name, and
 * ContactGroupStore.moveGroupToEnd is given the renamed group.
 */
package com.dralelia.app.activities;

import android.content.DialogInterface;
import android.widget.EditText;

import com.dralelia.app.common.ContactGroup;
import com.dralelia.app.common.ContactGroupStore;

class RenameGroupListener implements DialogInterface.OnClickListener {
        final MainActivity activity;
        final ContactGroup group;
        final EditText nameInput;

        RenameGroupListener(MainActivity activity, ContactGroup group, EditText nameInput) {
          this.activity = activity;
          this.group = group;
          this.nameInput = nameInput;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
          group.setName(nameInput.getText().toString());
          ContactGroupStore.moveGroupToEnd(group);
          // Showing the hidden tab first and the groups tab last leaves the groups tab on screen.
          activity.showHiddenTab();
          activity.showGroupsTab();
        }
      }

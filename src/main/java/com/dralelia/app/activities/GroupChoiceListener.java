/*
 * Handles a pick in the group chooser dialog: it saves the activity's selected contacts into the
 * chosen group, then switches to the groups tab.
 */
package com.dralelia.app.activities;

import android.content.DialogInterface;

import com.dralelia.app.adapters.GroupPickerAdapter;
import com.dralelia.app.common.ContactGroup;
import com.dralelia.app.common.ContactGroupStore;

class GroupChoiceListener implements DialogInterface.OnClickListener {
      final MainActivity activity;
      final GroupPickerAdapter groupPicker;

      GroupChoiceListener(MainActivity activity, GroupPickerAdapter gp) {
        this.activity = activity;
        this.groupPicker = gp;
      }

      @Override public void onClick(DialogInterface dialog, int which) {
        // which is the clicked row's position, resolved to a group by the picker adapter.
        ContactGroup g = groupPicker.getGroup(which);
        ContactGroupStore.saveGroupWithContacts(activity.selectedContacts, g);
        activity.showGroupsTab();
      }
    }

/*
 * On long press asks the MainActivity behind the adapter to show the group's contacts, returning
 * true so the event is consumed and no click follows.
 */
package com.dralelia.app.adapters;

import android.view.View;

import com.dralelia.app.activities.MainActivity;
import com.dralelia.app.common.ContactGroup;

class GroupLongClickListener implements View.OnLongClickListener {
    final GroupListAdapter adapter;
    final ContactGroup group;

    GroupLongClickListener(GroupListAdapter adapter, ContactGroup group) {
        this.adapter = adapter;
        this.group = group;
    }

    @Override
    public boolean onLongClick(View v) {
        ((MainActivity) adapter.activity).showGroupContacts(group);
        return true;
    }
}

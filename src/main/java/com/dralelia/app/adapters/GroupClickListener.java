/*
 * Toggles a group's hidden flag on tap, adds it to or removes it from the activity's selected
 * groups to match, then calls notifyDataSetChanged so GroupListAdapter redraws the marker; the
 * adapter's activity must be a MainActivity.
 */
package com.dralelia.app.adapters;

import android.view.View;

import com.dralelia.app.activities.MainActivity;
import com.dralelia.app.common.ContactGroup;

class GroupClickListener implements View.OnClickListener {
    final GroupListAdapter adapter;
    final ContactGroup group;

    GroupClickListener(GroupListAdapter adapter, ContactGroup group) {
        this.adapter = adapter;
        this.group = group;
    }

    @Override
    public void onClick(View v) {
        if (group.isHidden()) {
            group.setHidden(false);
            ((MainActivity) adapter.activity).removeSelectedGroup(group);
        } else {
            group.setHidden(true);
            ((MainActivity) adapter.activity).addSelectedGroup(group);
        }

        adapter.notifyDataSetChanged();
    }
}

/*
 * Default click handler of the refresh icon. It tells the current tab's ContactListFragment to
 * reload contacts asynchronously and assumes that fragment already exists.
 */
package com.dralelia.app.activities;

import android.view.View;

import com.dralelia.app.fragments.ContactListFragment;

class RefreshClickListener implements View.OnClickListener {
    final MainActivity activity;
     RefreshClickListener(MainActivity mainActivity) {
         activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        ((ContactListFragment) activity.currentTab.fragment).loadContactsAsync();
    }


}

/*
 * Click handler that refreshIcon gets in group-selection mode. It calls b() on the popup menu
 * built in setupPopupMenu.
 */
package com.dralelia.app.activities;

import android.view.View;

class MenuClickListener implements View.OnClickListener {
    final MainActivity activity;
    MenuClickListener(MainActivity mainActivity) {
         activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        activity.popupMenu.b();
    }
}

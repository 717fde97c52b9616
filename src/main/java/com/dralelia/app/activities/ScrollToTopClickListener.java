/*
 * Click handler for the title logo that forwards to MainActivity.scrollToTop, which scrolls the
 * current tab's list.
 */
package com.dralelia.app.activities;

import android.view.View;

class ScrollToTopClickListener implements View.OnClickListener {
    final MainActivity activity;
    ScrollToTopClickListener(MainActivity mainActivity) {
         activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        activity.scrollToTop(v);
    }
}

/*
 * Maps the clicked drawer position to an action on MainActivity. Positions 0 and 1 call the
 * activity's own openers, and 2 to 4 start intents for mail, the store page and a share chooser.
 * The drawer call after the switch runs for every position, whether or not a case matched.
 */
package com.dralelia.app.common;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dralelia.app.activities.MainActivity;

/**
 * Runs the drawer entry at the clicked position, in the order of Preferences.buildMenuLabels, then
 * closes the drawer.
 */
public class NavItemClickListener implements AdapterView.OnItemClickListener {

    private DrawerLayout drawerLayout;
    private ListView drawerList;
    private MainActivity activity;

    public NavItemClickListener(DrawerLayout drawerLayout, ListView drawerList, MainActivity activity) {
        this.drawerLayout = drawerLayout;
        this.drawerList = drawerList;
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String storePage = "market://details?id=" + activity.getPackageName();
        // A position outside 0 to 4 matches no case, so nothing starts, but the drawer call below
        // still runs.
        switch (position) {
            case 0:
                activity.openSettings();
                break;
            case 1:
                activity.openFaq();
                break;
            case 2:
                // The same help address that showUpdateFailedDialog names.
                activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:help@mailbox.example")));
                break;
            case 3:
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storePage)));
                break;
            case 4:
                // ACTION_SEND with type text/plain offers the message to any app that accepts
                // plain text. createChooser makes the system ask every time instead of using a
                // default app.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Hide your contacts' numbers for a while with this app: " + storePage);
                activity.startActivity(Intent.createChooser(shareIntent, "Share The App"));
                break;
        }
        drawerLayout.i(drawerList);
    }
}

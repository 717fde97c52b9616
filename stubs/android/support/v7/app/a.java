/*
 * Stand-in for the support library's action bar, outside code that no registry serves under this
 * name: it hands on to android.app.ActionBar.
 */
package android.support.v7.app;

import android.app.ActionBar;
import android.graphics.drawable.Drawable;

public class a {

    private final ActionBar actionBar;

    a(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public void a(Drawable background) {
        actionBar.setBackgroundDrawable(background);
    }

    /**
     * Shows the up arrow.
     */
    public void a(boolean showHomeAsUp) {
        actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    /**
     * Inflates the layout as the bar's custom view.
     */
    public void a(int layoutId) {
        actionBar.setCustomView(layoutId);
    }

    public void b(int displayOptions) {
        actionBar.setDisplayOptions(displayOptions);
    }
}

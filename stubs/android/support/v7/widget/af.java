/*
 * Stand-in for the support library's popup menu item listener, outside code that no registry
 * serves under this name.
 */
package android.support.v7.widget;

import android.view.MenuItem;

public interface af {

    boolean a(MenuItem item);
}

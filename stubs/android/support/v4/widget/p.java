/*
 * Stand-in for the support library's drawer listener, outside code that no registry serves under
 * this name.
 */
package android.support.v4.widget;

import android.view.View;

public interface p {

    /**
     * The drawer has opened.
     */
    void a(View drawerView);

    /**
     * The drawer has moved to the offset, from 0 (closed) to 1 (open).
     */
    void a(View drawerView, float slideOffset);

    void a(int newState);

    /**
     * The drawer has closed.
     */
    void b(View drawerView);
}

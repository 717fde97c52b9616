/*
 * Stand-in for the support library's activity base, outside code that no registry serves under this
 * name: it hands on to android.app.Activity.
 */
package android.support.v7.app;

import android.app.Activity;
import android.support.v4.app.FragmentManager;

public class e extends Activity {

    /**
     * The fragment manager.
     */
    public FragmentManager f() {
        return new FragmentManager(getFragmentManager());
    }

    /**
     * The action bar.
     */
    public a g() {
        return new a(getActionBar());
    }
}

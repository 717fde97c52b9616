/*
 * Stand-in for the support library's fragment, outside code that no registry serves under these
 * member names: it hands on to android.app.Fragment.
 */
package android.support.v4.app;

import android.app.Activity;
import android.os.Bundle;

public class Fragment extends android.app.Fragment {

    public void b(Bundle arguments) {
        setArguments(arguments);
    }

    public Bundle b() {
        return getArguments();
    }

    public Activity c() {
        return getActivity();
    }

    public boolean g() {
        return isDetached();
    }

    /**
     * Called as the fragment is destroyed.
     */
    public void o() {
        super.onDestroy();
    }

    @Override
    public void onDestroy() {
        o();
    }
}

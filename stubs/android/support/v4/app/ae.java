/*
 * Stand-in for the support library's fragment transaction, outside code that no registry serves
 * under this name: it hands on to android.app.FragmentTransaction.
 */
package android.support.v4.app;

import android.app.FragmentTransaction;

public class ae {

    private final FragmentTransaction transaction;

    ae(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    /**
     * Detaches the fragment.
     */
    public ae a(Fragment fragment) {
        transaction.detach(fragment);
        return this;
    }

    /**
     * Attaches the fragment again.
     */
    public ae b(Fragment fragment) {
        transaction.attach(fragment);
        return this;
    }

    public ae a(int containerId, Fragment fragment, String tag) {
        transaction.add(containerId, fragment, tag);
        return this;
    }

    /**
     * Commits the transaction.
     */
    public int a() {
        return transaction.commit();
    }
}

/*
 * Stand-in for the support library's fragment manager, outside code that no registry serves: it
 * hands on to android.app.FragmentManager.
 */
package android.support.v4.app;

public class FragmentManager {

    private final android.app.FragmentManager manager;

    public FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }

    /**
     * The fragment added under the tag, or null.
     */
    public Fragment a(String tag) {
        return (Fragment) manager.findFragmentByTag(tag);
    }

    /**
     * Begins a transaction.
     */
    public ae a() {
        return new ae(manager.beginTransaction());
    }

    /**
     * Runs the committed transactions now.
     */
    public boolean b() {
        return manager.executePendingTransactions();
    }
}

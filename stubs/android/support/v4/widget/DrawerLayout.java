/*
 * Stand-in for the support library's drawer layout, outside code that no registry serves under
 * these member names: a framework FrameLayout that shows its drawer child over the content when
 * opened and hides it when closed.
 */
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {

    private p drawerListener;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawerListener(p drawerListener) {
        this.drawerListener = drawerListener;
    }

    /**
     * Opens the drawer.
     */
    public void h(View drawerView) {
        // Opens at once; the library slides it and reports state changes.
        drawerView.setVisibility(View.VISIBLE);
        drawerView.bringToFront();
        if (drawerListener != null) {
            drawerListener.a(drawerView, 1f);
            drawerListener.a(drawerView);
        }
    }

    /**
     * Closes the drawer.
     */
    public void i(View drawerView) {
        drawerView.setVisibility(View.GONE);
        if (drawerListener != null) {
            drawerListener.a(drawerView, 0f);
            drawerListener.b(drawerView);
        }
    }

    /**
     * Whether the drawer is open.
     */
    public boolean j(View drawerView) {
        return drawerView.getVisibility() == View.VISIBLE;
    }
}

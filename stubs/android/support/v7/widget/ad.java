/*
 * Stand-in for the support library's popup menu, outside code that no registry serves under this
 * name: it hands on to android.widget.PopupMenu.
 */
package android.support.v7.widget;

import android.content.Context;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

public class ad {

    private final PopupMenu popupMenu;

    public ad(Context context, View anchor) {
        popupMenu = new PopupMenu(context, anchor);
    }

    public void a(af listener) {
        popupMenu.setOnMenuItemClickListener(listener::a);
    }

    public Menu a() {
        return popupMenu.getMenu();
    }

    /**
     * Shows the menu.
     */
    public void b() {
        popupMenu.show();
    }
}

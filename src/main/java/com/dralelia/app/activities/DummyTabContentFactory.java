/*
 * Supplies tab bodies for a TabHost: every request gets a fresh, empty View with zero minimum
 * size, whatever tag is asked for.
 */
package com.dralelia.app.activities;

import android.content.Context;
import android.view.View;
import android.widget.TabHost;

class DummyTabContentFactory implements TabHost.TabContentFactory {
      final MainActivity activity;
      private final Context context;

      public DummyTabContentFactory(MainActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
      }

      @Override
      public View createTabContent(String tag) {
        // Zero minimums mean the placeholder forces no size of its own.
        View v = new View(context);
        v.setMinimumWidth(0);
        v.setMinimumHeight(0);
        return v;
      }
    }

/*
 * Holds one tab's tag, its argument bundle and its fragment; the constructor does not set the
 * fragment, so it stays null until assigned.
 */
package com.dralelia.app.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
   * Maintains extrinsic info of a tab's construct
   */
  class TabInfo {
    final MainActivity activity;
    Bundle          arguments;
    Fragment          fragment;
    String            tag;

    TabInfo( MainActivity activity, String _tag, Bundle _arguments ) {
      this.activity = activity;
      tag = _tag;
      arguments = _arguments;
    }
  };

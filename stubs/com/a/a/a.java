/*
 * Stand-in for an animation library's animator base, outside code that no registry serves under
 * this name: it holds the android.animation.Animator that does the work.
 */
package com.a.a;

import android.animation.Animator;

public class a {

    final Animator animator;

    a(Animator animator) {
        this.animator = animator;
    }
}

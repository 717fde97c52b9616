/*
 * Stand-in for an animation library's property animator, outside code that no registry serves under
 * this name: it hands on to android.animation.ObjectAnimator.
 */
package com.a.a;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.animation.Interpolator;

public class i extends a {

    private i(ObjectAnimator animator) {
        super(animator);
    }

    /**
     * Animates the target's float property through the values.
     */
    public static i a(Object target, String propertyName, float... values) {
        return new i(ObjectAnimator.ofFloat(target, propertyName, values));
    }

    public void a(Interpolator interpolator) {
        animator.setInterpolator(interpolator);
    }

    public void a(int repeatCount) {
        ((ObjectAnimator) animator).setRepeatCount(repeatCount);
    }

    public void a(long duration) {
        animator.setDuration(duration);
    }

    public void a(final b listener) {
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                listener.a(i.this);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                listener.b(i.this);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                listener.c(i.this);
            }
        });
    }

    /**
     * Starts the animation.
     */
    public void a() {
        animator.start();
    }
}

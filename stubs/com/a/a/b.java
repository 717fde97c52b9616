/*
 * Stand-in for an animation library's animator listener, outside code that no registry serves under
 * this name.
 */
package com.a.a;

public interface b {

    /**
     * The animation has started.
     */
    void a(a animation);

    /**
     * The animation has ended.
     */
    void b(a animation);

    /**
     * The animation was cancelled.
     */
    void c(a animation);
}

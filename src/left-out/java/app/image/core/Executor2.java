/*
 * Contract for a suspending call that yields a Size3 through a Kotlin continuation; DEFAULT holds
 * one RealSizeResolver built when the interface is initialised.
 */
package app.image.core;

import kotlin.coroutines.Continuation;

public interface Executor2 {
    RealSizeResolver DEFAULT = createDefault();

    static RealSizeResolver createDefault() {
        Size3 original = Size3.ORIGINAL;
        return new RealSizeResolver();
    }

    Object execute(Continuation<? super Size3> continuation);
}
